/*
 * Plays a side-scrolling cave game on a full-screen canvas. startGame launches a thread that
 * repaints about every 100 ms, and each paint draws one frame. A frame shifts the previous image 4
 * px left, moves the worm according to the key flag, narrows and drifts the cave, and draws a new
 * 4-px column at the right edge. The top, bottom and blocker of each column are kept in map, and
 * collisions are checked against it. Once a crash is flagged, the next paint reports the score and
 * last image through CanvasReturn and stops the thread.
 */
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Class CaveCanvas </p>
 *
 */

public class CaveCanvas extends com.nokia.mid.ui.FullCanvas implements java.lang.Runnable {

	private Display itsDisplay = null;
	private CanvasReturn itsCanvasReturn = null;
	private int itsWidth;
	private int itsHeight;
	/**
	 * Set by any key press and cleared on release; paint reads it once per frame.
	 */
	private boolean itsKeyDown = false;
	private int itsScore = 0;
	/**
	 * Frames since startGame; frame 1 initialises the cave, and the count also times the narrowing
	 * and the blockers.
	 */
	private int itsGameCount = 0;

	/**
	 * Screen y grows downward, so a negative wormVerticalSpeed moves the worm up; pixelsFromTop
	 * and caveGapSpace describe the newest column's gap.
	 */
	int pixelsFromTop, caveGapSpace, caveDrift, wormY, previousWormY, wormVerticalSpeed;

	Random itsRandom = new Random();
	/**
	 * Row 0 holds the gap top, row 1 the gap bottom and row 2 the blocker top, or -1 for none;
	 * there is one column per 4 px, e.g. 32 for a width of 128.
	 */
	int[][] map;

	boolean itsCrashed = false;
	int blockerHeight = 8;

	private volatile Thread itsThread = null;
	/**
	 * Copy of the last frame, used as the next frame's background and as the final screen.
	 */
	Image screenImage = null;

	public CaveCanvas(CanvasReturn theReturn, Display theDisplay) {
		super();
		itsDisplay = theDisplay;
		itsCanvasReturn = theReturn;
		itsWidth = getWidth();
		itsHeight = getHeight();
		map = new int[3][itsWidth / 4];
	}

	public void paint(Graphics g) {
		// The crash was flagged at the end of the previous paint, so no new frame is drawn.
		if (itsCrashed) {
			itsCanvasReturn.gameOver(itsScore, screenImage);
			stopGame();
			return;
		}
		itsGameCount++;
		Image workImage = Image.createImage(itsWidth, itsHeight);
		Graphics theGraphics = workImage.getGraphics();
		if (screenImage != null) {
			// Drawing the old frame at x -4 scrolls the scene by one column.
			theGraphics.drawImage(screenImage, -4, 0, Graphics.TOP | Graphics.LEFT);
		}

		// Initialise the start view
		if (itsGameCount == 1) {
			itsScore = 0;
			pixelsFromTop = 6;
			// The first frame fills every column with a white gap from y 6, 20 px shorter than the
			// screen; the worm starts at y 33 rising at 5 px per frame.
			caveGapSpace = itsHeight - 20;
			caveDrift = 0;
			previousWormY = 33;
			wormY = 33;
			wormVerticalSpeed = -5;
			for (int xPos = 0; xPos < map[0].length; xPos++) {
				theGraphics.setColor(0);
				theGraphics.fillRect(xPos * 4, 0, 4, itsHeight);
				theGraphics.setColor(0x00ffffff);
				theGraphics.fillRect(xPos * 4, pixelsFromTop, 4, caveGapSpace);
				map[0][xPos] = pixelsFromTop;
				map[1][xPos] = pixelsFromTop + caveGapSpace;
				map[2][xPos] = -1;
			}
		}

		itsScore++;

		// Update worm position
		if (itsKeyDown) {
			// A held key accelerates the worm upward by 1 each frame and a released key downward,
			// clamped to ±8.
			wormVerticalSpeed--;
		} else {
			wormVerticalSpeed++;
		}
		if (wormVerticalSpeed < -8) {
			wormVerticalSpeed = -8;
		} else if (wormVerticalSpeed > 8) {
			wormVerticalSpeed = 8;
		}
		wormY += wormVerticalSpeed;

		// Update cave narrowness
		int levelFactor = 20;
		// Narrower gaps shrink more slowly: above 30 px by 1 every 20 frames, 27–30 every 30,
		// 24–26 every 40, below 24 every 50.
		if (caveGapSpace >= 27 && caveGapSpace <= 30) {
			levelFactor = 30;
		} else if (caveGapSpace >= 24 && caveGapSpace <= 26) {
			levelFactor = 40;
		} else if (caveGapSpace < 24) {
			levelFactor = 50;
		}

		if (itsGameCount % levelFactor == 0) {
			caveGapSpace--;
		}

		// Update cave drift
		int randomNumber = getRandom();
		// getRandom returns -99..99, and only 1..9 changes the drift, to randomNumber / 3: 1–2
		// give 0, 3–5 give 1, 6–8 give 2 and 9 gives 3.
		if (randomNumber > 0 && randomNumber < 10) {
			caveDrift = randomNumber / 3;
		}
		pixelsFromTop += caveDrift;
		// The top is kept at 1 or more and the bottom inside the screen; at either limit the drift
		// reverses. E.g. height 128 with gap 30 gives a maximum top of 97.
		if (pixelsFromTop < 1) {
			pixelsFromTop = 1;
			if (caveDrift < 0) {
				caveDrift *= -1;
			}
		}
		if (pixelsFromTop > itsHeight - caveGapSpace - 1) {
			pixelsFromTop = itsHeight - caveGapSpace - 1;
			if (caveDrift > 0) {
				caveDrift *= -1;
			}
		}

		// Scroll the view
		for (int xPos = 0; xPos < map[0].length - 1; xPos++) {
			for (int yPos = 0; yPos < 3; yPos++) {
				map[yPos][xPos] = map[yPos][xPos + 1];
			}
		}

		// Draw the worm
		theGraphics.setColor(0);
		// Three one-pixel lines make a 3-px-thick worm segment from x 30 to 34.
		theGraphics.drawLine(30, previousWormY - 1, 34, wormY - 1);
		theGraphics.drawLine(30, previousWormY, 34, wormY);
		theGraphics.drawLine(30, previousWormY + 1, 34, wormY + 1);

		// Draw new part of cave
		theGraphics.setColor(0);
		theGraphics.fillRect(itsWidth - 4, 0, 4, itsHeight);
		theGraphics.setColor(0x00ffffff);
		theGraphics.fillRect(itsWidth - 4, pixelsFromTop, 4, caveGapSpace);
		map[0][map[0].length - 1] = pixelsFromTop;
		map[1][map[0].length - 1] = pixelsFromTop + caveGapSpace;

		// Draw a blocker
		if (itsGameCount % 14 == 0) {
			int theY = getRandom();
			if (theY < 0) {
				theY = theY * -1;
			}
			int localY = theY * (caveGapSpace - blockerHeight) / 100;
			theY = pixelsFromTop + localY;
			theGraphics.setColor(0);
			theGraphics.fillRect(itsWidth - 4, theY, 4, blockerHeight);
			map[2][map[0].length - 1] = theY;
		} else {
			map[2][map[0].length - 1] = -1;
		}

		previousWormY = wormY;

		// Draw the whole scene
		g.drawImage(workImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		// The copy is kept before the score is drawn, so the score never scrolls with the scene.
		screenImage = Image.createImage(workImage);
		g.setColor(0x00ffffff);
		g.drawString("" + itsScore, itsWidth, 0, Graphics.TOP | Graphics.RIGHT);

		// Check if the worm has hit the sides or a blocker
		if (wormY < map[0][8] || wormY > map[1][8] || (map[2][8] != -1 && wormY > map[2][8] && wormY < map[2][8] + blockerHeight)) {
			itsCrashed = true;
		}
	}

	public Image getFinalScreen() {
		return screenImage;
	}

	public int getRandom() {
		// The remainder keeps the sign of nextInt, giving -99..99.
		return itsRandom.nextInt() % 100;
	}

	public void startGame() {
		itsKeyDown = false;
		itsCrashed = false;
		// A zero count makes the next paint rebuild the start view.
		itsGameCount = 0;
		itsThread = new Thread(this);
		itsThread.start();
	}

	public void stopGame() {
		// Clearing the thread field ends the run loop after its current pass.
		itsThread = null;
	}

	public void run() {
		long pause = 100;
		long taken;
		Thread thisThread = Thread.currentThread();
		try {
			// The loop runs only while itsThread is this thread, so stopGame or a new startGame
			// ends it.
			while (thisThread == itsThread) {
				taken = System.currentTimeMillis();
				repaint(0, 0, itsWidth, itsHeight);
				// serviceRepaints blocks until paint returns, so frames never overlap.
				serviceRepaints();
				taken = System.currentTimeMillis() - taken;
				// The full pause is waited whenever drawing took less, so a frame lasts its draw
				// time plus 100 ms.
				if (taken < pause) {
					synchronized (this) {
						wait(pause);
					}
				}
			}
		} catch (InterruptedException exception) {
		}
	}

	public void keyPressed(int keyCode) {
		itsKeyDown = true;
	}

	protected void keyReleased(int keyCode) {
		itsKeyDown = false;
	}
}
