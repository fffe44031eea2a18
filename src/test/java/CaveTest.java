/*
 * Drives the running Cave MIDlet through Phone to check each path the menu offers: start and
 * resume, a game that ends by itself, both game-over outcomes, the info screens, the last-view
 * screen and Exit. Each test gets its own Phone, which starts the MIDlet with a fresh memory
 * record store, so every game begins with no stored score and plays the same 13 frames. Tests wait
 * for screens by class instead of sleeping, and the After method needs the menu back before it
 * ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.List;

import org.junit.After;
import org.junit.Test;

/**
 * Class CaveTest </p>
 * One test for each job of the game, through the running MIDlet.
 */

public class CaveTest {

	private final Phone itsPhone = new Phone();

	@After
	public void exit() throws InterruptedException {
		itsPhone.exit();
	}

	/**
	 * Joins the labels, each followed by a semicolon, so a menu of New game and About gives "New
	 * game;About;" and an empty menu gives an empty string.
	 */
	private static String entries(List theMenu) {
		StringBuffer theEntries = new StringBuffer();
		for (int theIndex = 0; theIndex < theMenu.size(); theIndex++) {
			theEntries.append(theMenu.getString(theIndex)).append(';');
		}
		return theEntries.toString();
	}

	@Test
	public void startShowsTheSplashThenTheMenu() throws Exception {
		long theStart = System.currentTimeMillis();
		itsPhone.waitFor(SplashScreen.class);
		List theMenu = itsPhone.waitFor(List.class);
		// Timed from before the splash shows, so the menu came up at least 1.5 s after the test
		// began.
		assertTrue(System.currentTimeMillis() - theStart >= 1500);
		assertEquals("Cave!", theMenu.getTitle());
		assertEquals("New game;Instructions;Top score;About;", entries(theMenu));
	}

	@Test
	public void resumeShowsTheMenu() throws Exception {
		itsPhone.select("Instructions");
		itsPhone.waitFor(InfoScreen.class);
		itsPhone.itsCave.pauseApp();
		long theResume = System.currentTimeMillis();
		itsPhone.itsCave.startApp();
		itsPhone.waitFor(List.class);
		// The splash would hold the menu back for 2 s.
		assertTrue(System.currentTimeMillis() - theResume < 1000);
	}

	@Test
	public void newGameEndsByItselfWhenTheWormFalls() throws Exception {
		itsPhone.select("New game");
		CaveCanvas theCanvas = itsPhone.waitFor(CaveCanvas.class);
		// The game-over screen is the full-canvas alert here because 13 beats the 0 that a fresh
		// store reads; waiting for it also lets the game finish before the canvas's fields are
		// read.
		itsPhone.waitFor(FullCanvasAlert.class);
		// With no key held the worm leaves the gap's bottom edge in the 13th frame.
		assertTrue(theCanvas.wormY > theCanvas.map[1][8]);
		assertEquals(13, CaveTopScore.getTopScore());
	}

	@Test
	public void gameOverWithANewTopScoreStoresIt() throws Exception {
		CaveTopScore.setTopScore(5);
		itsPhone.select("New game");
		FullCanvasAlert theAlert = itsPhone.waitFor(FullCanvasAlert.class);
		assertEquals("[Top score, 13]", Phone.texts(theAlert));
		assertEquals(13, CaveTopScore.getTopScore());
		assertEquals("Last view", itsPhone.waitFor(List.class).getString(0));
	}

	@Test
	public void gameOverWithoutATopScoreKeepsTheStoredOne() throws Exception {
		// A tie can't beat the stored score.
		CaveTopScore.setTopScore(13);
		itsPhone.select("New game");
		Alert theAlert = itsPhone.waitFor(Alert.class);
		// When the score is no new top, a plain Alert reports it instead of the full-canvas one.
		assertEquals("Game over:\n13", theAlert.getString());
		assertEquals(13, CaveTopScore.getTopScore());
		assertEquals("Last view", itsPhone.waitFor(List.class).getString(0));
	}

	@Test
	public void instructionsAndAboutGoBackToTheMenu() throws Exception {
		assertTrue(itsPhone.text("Instructions").startsWith("Guide the worm through the ever narrowing cave"));
		assertEquals("Cave! (v1.0)\n", itsPhone.text("About"));
		// Both info screens must lead back to the menu after Back.
		itsPhone.waitFor(List.class);
	}

	@Test
	public void topScoreShowsTheStoredScore() throws Exception {
		CaveTopScore.setTopScore(42);
		itsPhone.select("Top score");
		assertEquals("[Top score, 42]", Phone.texts(itsPhone.waitFor(FullCanvasAlert.class)));
		itsPhone.waitFor(List.class);
	}

	@Test
	public void lastViewShowsTheFinalFrameUntilAKey() throws Exception {
		itsPhone.select("New game");
		CaveCanvas theCanvas = itsPhone.waitFor(CaveCanvas.class);
		// select first waits for the menu, so this runs only once the game has ended.
		itsPhone.select("Last view");
		FinalScreen theFinalScreen = itsPhone.waitFor(FinalScreen.class);
		// The screen must show the very image the canvas kept at the end of the game.
		assertSame(theCanvas.getFinalScreen(), theFinalScreen.itsFinalScreen);
		itsPhone.itsDisplayAccess.keyPressed(Canvas.KEY_NUM5);
		itsPhone.waitFor(List.class);
	}

	@Test
	public void exitDestroysTheMIDlet() throws Exception {
		itsPhone.waitFor(List.class);
		itsPhone.press("Exit");
		// After Exit the MIDlet has no context, so the After method skips its wait for the menu.
		assertTrue(itsPhone.destroyed());
	}

}
