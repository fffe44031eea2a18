/**
 * Interface MenuReturn </p>
 *
 */

public interface MenuReturn {

	/**
	 * Each method is called by the game menu for the option or command the user chose.
	 */
	public abstract void newGameSelected();

	public abstract void instructionsSelected();

	public abstract void topScoreSelected();

	public abstract void aboutSelected();

	public abstract void exitSelected();

	/**
	 * Called for "Last view", which is listed only after setFinalScreenOption(true).
	 */
	public abstract void finalScreenSelected();

	/**
	 * Called by screens that lead back to the menu, such as the Back command of the info screen
	 * and a key on the final screen.
	 */
	public abstract void showMenu();

	public abstract String getGameName();

}
