package hello;

import javax.microedition.lcdui.Graphics;

/**
 * Lifecycle and input callbacks for one game scene.
 */
public interface GameView
{
	//~ Methods -----------------------------------------------------------------------------------

	/** Starts the view */
	abstract void start();

	/** Stops the view */
	abstract void stop();

	/** Updates the playing engine */
	abstract void update(float t);

	/** Paints itself */
	abstract void render(Graphics g);

	/** When a key was released */
	abstract void keyReleased(int keyCode);

	/** When a key was pressed */
	abstract void keyPressed(int keyCode);
}
