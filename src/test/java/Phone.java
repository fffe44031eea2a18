import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Class Phone </p>
 * Starts the real Cave in MicroEmulator's windowless host, with a fresh memory record store, and
 * drives it as the phone's menu, soft keys and keys do.
 */

public class Phone {

	final Cave itsCave;
	final Display itsDisplay;
	final DisplayAccess itsDisplayAccess;

	public Phone() {
		this("96");
	}

	/**
	 * Starts the game on a screen of the given width, 65 pixels high.
	 */
	public Phone(String theWidth) {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "--resizableDevice", theWidth, "65", "Cave" });
		itsCave = (Cave) MIDletBridge.getCurrentMIDlet();
		itsDisplay = Display.getDisplay(itsCave);
		itsDisplayAccess = MIDletBridge.getMIDletAccess(itsCave).getDisplayAccess();
	}

	public Displayable current() {
		return itsDisplay.getCurrent();
	}

	/**
	 * Waits at most 10 s for a screen of the given class to be shown.
	 */
	public <T> T waitFor(Class<T> theScreen) throws InterruptedException {
		for (long theEnd = System.currentTimeMillis() + 10000; System.currentTimeMillis() < theEnd; Thread.sleep(20)) {
			if (theScreen.isInstance(current())) {
				return theScreen.cast(current());
			}
		}
		fail("no " + theScreen.getName() + " shown, but " + current());
		return null;
	}

	/**
	 * Selects the menu entry as Enter on it does.
	 */
	public void select(String theEntry) throws InterruptedException {
		List theMenu = waitFor(List.class);
		for (int theIndex = 0; theIndex < theMenu.size(); theIndex++) {
			if (theMenu.getString(theIndex).equals(theEntry)) {
				theMenu.setSelectedIndex(theIndex, true);
				dispatch(List.SELECT_COMMAND, theMenu);
				return;
			}
		}
		fail("no menu entry " + theEntry);
	}

	/**
	 * Presses the soft key that carries the command with this label on the current screen.
	 */
	public void press(String theLabel) throws InterruptedException {
		Vector theCommands = itsDisplayAccess.getCurrentUI().getCommandsUI();
		for (int theIndex = 0; theIndex < theCommands.size(); theIndex++) {
			Command theCommand = ((CommandUI) theCommands.elementAt(theIndex)).getCommand();
			if (theCommand.getLabel().equals(theLabel)) {
				dispatch(theCommand, current());
				return;
			}
		}
		fail("no command " + theLabel);
	}

	/**
	 * Opens the info screen of the menu entry, and returns its text after pressing Back.
	 */
	public String text(String theEntry) throws InterruptedException {
		select(theEntry);
		String theText = ((StringItem) waitFor(InfoScreen.class).get(0)).getText();
		press("Back");
		return theText;
	}

	/**
	 * Runs the command on the phone's event thread, as its keys do, and waits for it.
	 */
	private void dispatch(Command theCommand, Displayable theScreen) throws InterruptedException {
		CountDownLatch theDone = new CountDownLatch(1);
		itsDisplay.callSerially(() -> {
			try {
				itsDisplayAccess.commandAction(theCommand, theScreen);
			} finally {
				theDone.countDown();
			}
		});
		assertTrue(theDone.await(10, TimeUnit.SECONDS));
	}

	public boolean destroyed() {
		return MIDletBridge.getMIDletContext(itsCave) == null;
	}

	/**
	 * Ends the MIDlet once its menu is back, so that no timer of it is left to change the screen.
	 */
	public void exit() throws InterruptedException {
		if (!destroyed()) {
			waitFor(List.class);
			itsCave.notifyDestroyed();
		}
	}

	/**
	 * The lines of text a full-screen alert draws.
	 */
	public static String texts(FullCanvasAlert theAlert) throws Exception {
		Field theStrings = FullCanvasAlert.class.getDeclaredField("itsStrings");
		theStrings.setAccessible(true);
		return theStrings.get(theAlert).toString();
	}

}
