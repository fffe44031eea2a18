/*
 * Callback through which the game canvas reports its final score and last frame.
 */
import javax.microedition.lcdui.Image;

/**
 * Interface CanvasReturn </p>
 * 
 */

public interface CanvasReturn {

	public abstract void gameOver(int theScore, Image theImage);

	public abstract String getGameName();

}
