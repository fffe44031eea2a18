/*
 * Shows the logo centred at the top of a full-screen canvas for about two seconds. showScreen
 * starts a thread that paints once, waits the pause, clears its thread field and calls showMenu.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Class SplashScreen </p>
 *
 */

public class SplashScreen extends com.nokia.mid.ui.FullCanvas implements java.lang.Runnable {

	private Display itsDisplay = null;
	private SplashScreenReturn itsSplashScreenReturn = null;
	private Image itsImage = null;

	private volatile Thread itsThread = null;

	public SplashScreen(SplashScreenReturn theSplashScreenReturn, Display theDisplay, Image theImage) {
		super();
		itsDisplay = theDisplay;
		itsSplashScreenReturn = theSplashScreenReturn;
		itsImage = theImage;
	}

	public void paint(Graphics g) {
		// The HCENTER anchor at half the width centres the logo horizontally.
		g.drawImage(itsImage, getWidth() / 2, 0, Graphics.TOP | Graphics.HCENTER);
	}

	public void showScreen() {
		itsThread = new Thread(this);
		itsThread.start();
	}

	public void hideScreen() {
		itsThread = null;
	}

	public void run() {
		long pause = 2000;
		long taken;
		Thread thisThread = Thread.currentThread();
		try {
			while (thisThread == itsThread) {
				taken = System.currentTimeMillis();
				repaint();
				serviceRepaints();
				taken = System.currentTimeMillis() - taken;
				// The wait is skipped only if painting took 2000 ms or more.
				if (taken < pause) {
					synchronized (this) {
						wait(pause);
					}
				}
				// Clearing the thread field ends the loop after this one pass.
				hideScreen();
				itsSplashScreenReturn.showMenu();
			}
		} catch (InterruptedException exception) {
		}
	}
}
