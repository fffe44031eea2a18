/**
 * Interface SplashScreenReturn </p>
 *
 */

public interface SplashScreenReturn {

	public abstract void showMenu();

	public abstract String getGameName();

}
