import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.List;

import org.junit.After;
import org.junit.Test;

/**
 * Class GameMenuTest </p>
 * The menu's entries once a game has put Last view at the top of the list.
 */

public class GameMenuTest {

	private final Phone itsPhone = new Phone();

	@After
	public void exit() throws InterruptedException {
		itsPhone.exit();
	}

	@Test
	public void eachEntryReachesItsScreenAfterLastViewShiftsTheList() throws Exception {
		// A phone's list may hand back a copy of each label.
		List theMenu = itsPhone.waitFor(List.class);
		for (int theIndex = 0; theIndex < theMenu.size(); theIndex++) {
			theMenu.set(theIndex, new String(theMenu.getString(theIndex)), null);
		}
		itsPhone.select("New game");
		itsPhone.waitFor(CaveCanvas.class);
		assertEquals("Last view", itsPhone.waitFor(List.class).getString(0));
		itsPhone.select("Last view");
		itsPhone.waitFor(FinalScreen.class);
		itsPhone.itsDisplayAccess.keyPressed(Canvas.KEY_NUM1);
		assertTrue(itsPhone.text("Instructions").startsWith("Guide the worm"));
		itsPhone.select("Top score");
		assertEquals("[Top score, 13]", Phone.texts(itsPhone.waitFor(FullCanvasAlert.class)));
		assertEquals("Cave! (v1.0)\n", itsPhone.text("About"));
		itsPhone.select("New game");
		itsPhone.waitFor(CaveCanvas.class);
		// Exit works whatever entry is selected.
		itsPhone.waitFor(List.class).setSelectedIndex(3, true);
		itsPhone.press("Exit");
		assertTrue(itsPhone.destroyed());
	}

}
