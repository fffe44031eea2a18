/*
 * Builds the implicit menu list titled with the game name and turns selections into MenuReturn
 * calls. initialize creates a fresh List each time, so setFinalScreenOption replaces the list, and
 * callers must fetch it again through getScreen. commandAction dispatches by the text of the
 * selected entry, not its index, so adding "Last view" at the top doesn't shift the other choices.
 * The Exit command is checked first, before the selected entry's text.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Class GameMenu </p>
 *
 */

public class GameMenu implements CommandListener {

	private Display itsDisplay = null;
	private MenuReturn itsMenuReturn = null;
	private List itsStartList = null;
	/**
	 * When true the list begins with "Last view".
	 */
	private boolean itsShowFinalScreen = false;

	private String itsFinalScreenOption = "Last view";
	private String itsNewGameOption = "New game";
	private String itsInstructionsOption = "Instructions";
	private String itsTopScoreOption = "Top score";
	private String itsAboutOption = "About";
	private Command itsExitCommand = new Command("Exit", Command.EXIT, 1);

	public GameMenu(MenuReturn theMenuReturn, Display theDisplay) {
		super();
		itsDisplay = theDisplay;
		itsMenuReturn = theMenuReturn;
		initialize();
	}

	private void initialize() {
		// A new List replaces the old one, which keeps no listener from here.
		itsStartList = new List(itsMenuReturn.getGameName(), List.IMPLICIT);
		if (itsShowFinalScreen) {
			itsStartList.append(itsFinalScreenOption, null);
		}
		itsStartList.append(itsNewGameOption, null);
		itsStartList.append(itsInstructionsOption, null);
		itsStartList.append(itsTopScoreOption, null);
		itsStartList.append(itsAboutOption, null);
		itsStartList.addCommand(itsExitCommand);
		itsStartList.setCommandListener(this);
	}

	public void setFinalScreenOption(boolean theShowFinalScreen) {
		itsShowFinalScreen = theShowFinalScreen;
		initialize();
	}

	public List getScreen() {
		return itsStartList;
	}

	public void commandAction(Command c, Displayable s) {
		// Reads the selection from the current displayable, which is cast to List.
		List curView = (List) itsDisplay.getCurrent();
		String curOption = curView.getString(curView.getSelectedIndex());
		// For any command other than Exit, the selected text decides the action.
		if (c == itsExitCommand) {
			itsMenuReturn.exitSelected();
		} else if (curOption.equals(itsNewGameOption)) {
			itsMenuReturn.newGameSelected();
		} else if (curOption.equals(itsInstructionsOption)) {
			itsMenuReturn.instructionsSelected();
		} else if (curOption.equals(itsTopScoreOption)) {
			itsMenuReturn.topScoreSelected();
		} else if (curOption.equals(itsFinalScreenOption)) {
			itsMenuReturn.finalScreenSelected();
		} else if (curOption.equals(itsAboutOption)) {
			itsMenuReturn.aboutSelected();
		}
	}
}
