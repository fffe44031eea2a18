/*
 * Shows a full-screen message for a fixed time, then returns to the menu. Callers set one image
 * and any number of text lines with positions and anchors, then call showScreen. Its thread paints
 * once, waits the timeout, clears its own thread field and calls showMenu. Text is drawn over the
 * image in a large bold system font.
 */
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Class FullCanvasAlert </p>
 *
 */

public class FullCanvasAlert extends com.nokia.mid.ui.FullCanvas implements java.lang.Runnable {

	private Display itsDisplay = null;
	private SplashScreenReturn itsSplashScreenReturn = null;
	private Image itsImage = null;

	private int itsImageX, itsImageY;
	private int itsImageAnchor;
	/**
	 * Four parallel vectors: the same index holds one string with its x, y and anchor, and setText
	 * appends to all four together.
	 */
	private Vector itsStrings = new Vector();
	private Vector itsStringXs = new Vector();
	private Vector itsStringYs = new Vector();
	private Vector itsStringAnchors = new Vector();
	/**
	 * Defaults to 2000 ms and must be set before showScreen, since run reads it only at the start.
	 */
	private int itsTimeout = 2000;

	private volatile Thread itsThread = null;

	public FullCanvasAlert(SplashScreenReturn theSplashScreenReturn, Display theDisplay) {
		super();
		itsDisplay = theDisplay;
		itsSplashScreenReturn = theSplashScreenReturn;
	}

	public void paint(Graphics g) {
		g.drawImage(itsImage, itsImageX, itsImageY, itsImageAnchor);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
		// Lines are drawn in the order setText added them.
		for (int theElement = 0; theElement < itsStrings.size(); theElement++) {
			g.drawString((String) itsStrings.elementAt(theElement), ((Integer) itsStringXs.elementAt(theElement)).intValue(), ((Integer) itsStringYs
					.elementAt(theElement)).intValue(), ((Integer) itsStringAnchors.elementAt(theElement)).intValue());
		}
	}

	public void showScreen() {
		itsThread = new Thread(this);
		itsThread.start();
	}

	public void hideScreen() {
		itsThread = null;
	}

	public void setTimeout(int theMillis) {
		itsTimeout = theMillis;
	}

	public void setImage(int theXpos, int theYpos, Image theImage, int theAnchor) {
		itsImageX = theXpos;
		itsImageY = theYpos;
		itsImage = theImage;
		itsImageAnchor = theAnchor;
	}

	public void setText(int theXpos, int theYpos, String theContent, int theAnchor) {
		itsStringXs.addElement(new Integer(theXpos));
		itsStringYs.addElement(new Integer(theYpos));
		itsStrings.addElement(theContent);
		itsStringAnchors.addElement(new Integer(theAnchor));
	}

	public void run() {
		long pause = itsTimeout;
		long taken;
		Thread thisThread = Thread.currentThread();
		try {
			while (thisThread == itsThread) {
				taken = System.currentTimeMillis();
				repaint();
				serviceRepaints();
				taken = System.currentTimeMillis() - taken;
				if (taken < pause) {
					synchronized (this) {
						wait(pause);
					}
				}
				// Clearing the thread field makes the loop end after a single pass.
				hideScreen();
				itsSplashScreenReturn.showMenu();
			}
		} catch (InterruptedException exception) {
		}
	}
}
