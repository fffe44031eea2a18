/*
 * Shows text the caller appends, under the given title, with a Back command that returns to the
 * menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Class InfoScreen </p>
 *
 */

public class InfoScreen extends Form implements CommandListener {

	private Command itsBackCommand = new Command("Back", Command.BACK, 1);
	private MenuReturn itsMenuReturn;

	public InfoScreen(MenuReturn theMenuReturn, String theMenuTitle) {
		super(theMenuTitle);
		itsMenuReturn = theMenuReturn;
		addCommand(itsBackCommand);
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable s) {
		if (c == itsBackCommand) {
			itsMenuReturn.showMenu();
		}
	}

}
