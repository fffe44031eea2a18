/*
 * Runs the game as a MIDlet and moves the user between its screens. The constructor loads the two
 * logos and builds the game canvas, splash screen and menu once; the instruction, about, top-score
 * and final views are built anew each time they are chosen. startApp shows the splash on the first
 * start, and its timer then calls showMenu. Menu choices arrive through the MenuReturn methods.
 * When the canvas calls gameOver, the score and last frame are kept here, and the stored top score
 * is compared and updated through CaveTopScore.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Class Cave </p>
 *
 */

public class Cave extends MIDlet implements MenuReturn, SplashScreenReturn, CanvasReturn {

	private CaveCanvas itsCaveCanvas = null;
	private SplashScreen itsCaveSplashScreen = null;
	private GameMenu itsCaveMenu = null;
	private InfoScreen itsCaveInstructions = null;
	private InfoScreen itsCaveAbout = null;
	private FinalScreen itsCaveFinalScreen = null;
	private String itsGameName = "Cave!";
	private Image itsFinalScreen = null;
	private int itsFinalScore = 0;

	private Image itsSplashLogo;
	private Image itsTrophyLogo;
	private Display itsDisplay = null;

	public Cave() {
		super();
		itsDisplay = Display.getDisplay(this);
		// A failed image load is swallowed, so the logo fields then stay null.
		try {
			itsSplashLogo = Image.createImage("/worm.png");
			itsTrophyLogo = Image.createImage("/trophy.png");
		} catch (Exception e) {
		}
		// Each of these objects gets this MIDlet as its callback, so every screen returns here to
		// switch displays.
		itsCaveCanvas = new CaveCanvas(this, itsDisplay);
		itsCaveSplashScreen = new SplashScreen(this, itsDisplay, itsSplashLogo);
		itsCaveMenu = new GameMenu(this, itsDisplay);
	}

	public String getGameName() {
		return itsGameName;
	}

	public void newGameSelected() {
		itsDisplay.setCurrent(itsCaveCanvas);
		// startGame resets the canvas counters and starts the thread whose repaints drive each
		// frame.
		itsCaveCanvas.startGame();
	}

	public void instructionsSelected() {
		itsCaveInstructions = new InfoScreen(this, itsGameName);
		itsCaveInstructions.append("Guide the worm through the ever narrowing cave, avoiding the blocks. Hold "
				+ "any key to make the worm rise, and release all keys to "
				+ "let the worm fall.");
		itsDisplay.setCurrent(itsCaveInstructions);
	}

	public void aboutSelected() {
		itsCaveAbout = new InfoScreen(this, itsGameName);
		itsCaveAbout.append(itsGameName + " (v1.0)\n");
		itsCaveAbout.append("For non-commercial use only. info@studio.example Copyright studio.example 2002");
		itsDisplay.setCurrent(itsCaveAbout);
	}

	public void topScoreSelected() {
		int theScore = CaveTopScore.getTopScore();
		FullCanvasAlert theTopScore = new FullCanvasAlert(this, itsDisplay);
		// Places the trophy 5 px in from the bottom-right corner, e.g. width 128, logo width 30
		// gives x = 93.
		theTopScore.setImage(theTopScore.getWidth() - itsTrophyLogo.getWidth() - 5, theTopScore.getHeight() - itsTrophyLogo.getHeight() - 5, itsTrophyLogo, Graphics.TOP | Graphics.LEFT);
		theTopScore.setText(2, 2, "Top score", Graphics.TOP | Graphics.LEFT);
		// The score goes on a second line at y 18, below the heading at y 2.
		theTopScore.setText(2, 18, "" + theScore, Graphics.TOP | Graphics.LEFT);
		theTopScore.setTimeout(2000);
		// The alert's thread waits the 2000 ms timeout and then calls showMenu back on this
		// MIDlet.
		theTopScore.showScreen();
		itsDisplay.setCurrent(theTopScore);
	}

	public void finalScreenSelected() {
		// Shows the frame kept by the last gameOver; the menu offers this option only after that
		// call.
		itsCaveFinalScreen = new FinalScreen(this, itsFinalScreen);
		itsDisplay.setCurrent(itsCaveFinalScreen);
	}

	public void showMenu() {
		itsDisplay.setCurrent(itsCaveMenu.getScreen());
	}

	public void exitSelected() {
		try {
			// Any state-change exception is ignored, so notifyDestroyed still runs.
			destroyApp(false);
		} catch (MIDletStateChangeException msce) {
		}
		notifyDestroyed();
	}

	public void gameOver(int theScore, Image theImage) {
		itsFinalScore = theScore;
		itsFinalScreen = theImage;
		// Rebuilds the menu list so that "Last view" appears at its top.
		itsCaveMenu.setFinalScreenOption(true);
		Alert theGameOver = null;
		int topScore = CaveTopScore.getTopScore();
		// Only a strictly higher score replaces the record: with a top score of 120, a score of
		// 120 gets the plain alert.
		if (itsFinalScore > topScore) {
			CaveTopScore.setTopScore(itsFinalScore);
			FullCanvasAlert theFullAlert = new FullCanvasAlert(this, itsDisplay);
			theFullAlert.setImage(theFullAlert.getWidth() - itsTrophyLogo.getWidth() - 5, theFullAlert.getHeight() - itsTrophyLogo.getHeight() - 5, itsTrophyLogo, Graphics.TOP | Graphics.LEFT);
			theFullAlert.setText(2, 2, "Top score", Graphics.TOP | Graphics.LEFT);
			theFullAlert.setText(2, 18, "" + theScore, Graphics.TOP | Graphics.LEFT);
			theFullAlert.setTimeout(2000);
			theFullAlert.showScreen();
			itsDisplay.setCurrent(theFullAlert);
		} else {
			theGameOver = new Alert(itsGameName, "Game over:\n" + itsFinalScore, null, AlertType.INFO);
			theGameOver.setTimeout(2000);
			// After the 2000 ms timeout the display moves on to the menu list.
			itsDisplay.setCurrent(theGameOver, itsCaveMenu.getScreen());
		}
	}

	protected void pauseApp() {
	}

	protected void startApp() throws MIDletStateChangeException {
		// getCurrent is null only before anything has been shown, so a resumed MIDlet goes to the
		// menu instead of the splash.
		if (itsDisplay.getCurrent() == null) {
			itsDisplay.setCurrent(itsCaveSplashScreen);
			itsCaveSplashScreen.showScreen();
		} else {
			itsDisplay.setCurrent(itsCaveMenu.getScreen());
		}
	}

	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
	}

}
