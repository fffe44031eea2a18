/*
 * Shows the saved last frame full-screen; any key returns to the menu.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Class FinalScreen </p>
 *
 */

public class FinalScreen extends com.nokia.mid.ui.FullCanvas {

	Image itsFinalScreen;
	MenuReturn itsMenuReturn;

	public FinalScreen(MenuReturn theReturn, Image theFinalScreen) {
		super();
		itsFinalScreen = theFinalScreen;
		itsMenuReturn = theReturn;
		// Paints once when built.
		repaint();
		serviceRepaints();
	}

	public void paint(Graphics g) {
		g.drawImage(itsFinalScreen, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	public void keyPressed(int keyCode) {
		itsMenuReturn.showMenu();
	}

}
