import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;

/**
 * Class CaveCanvasTest </p>
 * The worm's flight and the crash check, with frames painted on an image.
 */

public class CaveCanvasTest {

	private Phone itsPhone = new Phone();
	private CaveCanvas itsCanvas = new CaveCanvas(itsPhone.itsCave, itsPhone.itsDisplay);
	private final Graphics itsGraphics = Image.createImage(96, 65).getGraphics();

	@After
	public void exit() throws InterruptedException {
		itsPhone.exit();
	}

	/**
	 * Paints one frame with the worm starting at height 33, and returns how far it rose.
	 */
	private int frame() {
		itsCanvas.wormY = 33;
		itsCanvas.itsCrashed = false;
		itsCanvas.paint(itsGraphics);
		return 33 - itsCanvas.wormY;
	}

	@Test
	public void heldKeyRaisesTheWormAndReleasedKeyLetsItFall() {
		frame();
		itsCanvas.keyPressed(Canvas.KEY_NUM5);
		for (int theFrame = 0; theFrame < 10; theFrame++) {
			assertTrue(frame() > 0);
			assertTrue(itsCanvas.wormVerticalSpeed >= -8);
		}
		assertEquals(-8, itsCanvas.wormVerticalSpeed);
		itsCanvas.keyReleased(Canvas.KEY_NUM5);
		for (int theFrame = 0; theFrame < 20; theFrame++) {
			frame();
			assertTrue(itsCanvas.wormVerticalSpeed <= 8);
		}
		assertEquals(8, itsCanvas.wormVerticalSpeed);
		assertEquals(-8, frame());
	}

	/**
	 * Paints a frame whose crash column holds a gap from 10 to 50, the given block, and the worm
	 * at the given height.
	 */
	private boolean crashes(int theWormY, int theBlockY) {
		itsCanvas.itsCrashed = false;
		// Column 9 scrolls into the crash column 8 during the frame.
		itsCanvas.map[0][9] = 10;
		itsCanvas.map[1][9] = 50;
		itsCanvas.map[2][9] = theBlockY;
		itsCanvas.wormY = theWormY;
		itsCanvas.wormVerticalSpeed = -1;
		itsCanvas.paint(itsGraphics);
		return itsCanvas.itsCrashed;
	}

	@Test
	public void leavingTheGapOrTouchingABlockCrashes() {
		frame();
		assertFalse(crashes(30, -1));
		assertFalse(crashes(10, -1));
		assertFalse(crashes(50, -1));
		assertTrue(crashes(9, -1));
		assertTrue(crashes(51, -1));
		assertTrue(crashes(24, 20));
		assertFalse(crashes(30, 20));
	}

	private boolean open(int theX, int theY) {
		int[] thePixel = new int[1];
		Image theFrame = Image.createImage(128, 65);
		theFrame.getGraphics().drawImage(itsCanvas.getFinalScreen(), 0, 0, Graphics.TOP | Graphics.LEFT);
		theFrame.getRGB(thePixel, 0, 1, theX, theY, 1, 1);
		return (thePixel[0] & 0xffffff) != 0;
	}

	@Test
	public void onAWiderScreenTheCaveFillsItAndTheCrashColumnIsTheOneDrawnUnderTheWorm() throws Exception {
		itsPhone.exit();
		itsPhone = new Phone("128");
		itsCanvas = new CaveCanvas(itsPhone.itsCave, itsPhone.itsDisplay);
		itsCanvas.itsRandom = new Random(0);
		frame();
		for (int theX = 0; theX < 128; theX++) {
			assertFalse(open(theX, 0));
		}
		itsCanvas.caveDrift = 1;
		for (int theFrame = 0; theFrame < 30; theFrame++) {
			frame();
		}
		// The worm's head is at x 34, in the column drawn from x 32 to 35.
		assertFalse(open(35, itsCanvas.map[0][8] - 1));
		assertTrue(open(35, itsCanvas.map[0][8]));
		assertTrue(open(35, itsCanvas.map[1][8] - 1));
		assertFalse(open(35, itsCanvas.map[1][8]));
	}

}
