/*
 * Stand-in for the Nokia UI API's FullCanvas, which no registry serves: a Canvas that takes the
 * whole screen, with only what this game's canvases use.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Class FullCanvas </p>
 *
 */

public abstract class FullCanvas extends Canvas {

	protected FullCanvas() {
		super();
		setFullScreenMode(true);
	}

}
