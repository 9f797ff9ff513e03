package hello;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Key events are queued and handled on update, so screen callbacks run on the game loop, not the
 * event thread.
 */
public final class InputHandler
{
	//~ Inner Classes -----------------------------------------------------------------------------

	private static final class QueuedKey
	{
		//~ Fields --------------------------------------------------------------------------------

		public int keyCode;
		public boolean released;

		//~ Constructors -------------------------------------------------------------------------

		QueuedKey(int keyCode, boolean released)
		{
			this.keyCode = keyCode;
			this.released = released;
		}
	}

	//~ Fields ------------------------------------------------------------------------------------

	private Canvas canvas;

	/** Keeps track of the key actions */
	private Vector events = new Vector();

	/** The screen receiving the input */
	private Menu screen = null;

	//~ Methods -----------------------------------------------------------------------------------

	public final void setCanvas(Canvas c)
	{
		canvas = c;
	}

	public final Menu getScreen()
	{
		return screen;
	}

	public final void setScreen(Menu newScreen)
	{
		this.screen = newScreen;

		if (screen != null)
		{
			// Makes sure canvas is assigned before update is called
			screen.setCanvas(canvas);

			// Calculates the various coordinates
			screen.update();
		}
	}

	public final void paint(Graphics g)
	{
		if (screen != null)
		{
			// Draws the current screen
			screen.render(g);

			screen.paintSoftLabels(g);
		}
	}

	public final void update(float t)
	{
		if (screen != null)
		{
			// Flush and handle all keys processed
			// until this point of the actual frame
			processEvents();
		}
	}

	/** Asyncronous keystate updater */
	public final void queueKey(int keyCode, boolean released)
	{
		events.addElement(new QueuedKey(keyCode,released));
	}

	/** Called to handle the keys */
	public final void processEvents()
	{
		QueuedKey key;

		while (events.size() > 0)
		{
			key = (QueuedKey) events.elementAt(0);
			// Takes events first-in first-out and removes each before handling it, so a key queued
			// during handling is still processed in this loop.
			events.removeElementAt(0);

			// Skips releases
			if (key.released)
			{
				continue;
			}

			// Eventually handles the soft buttons
			if (key.keyCode == Midlet.softButton1Code)
			{
				// The left soft button calls onLeftSoftKey and the right one calls onRightSoftKey.
				screen.onLeftSoftKey();
			}
			else if (key.keyCode == Midlet.softButton2Code)
			{
				screen.onRightSoftKey();
			}
			else
			{
				// This screen is handling the event from there (numeric keys, etc).
				screen.onKeyPressed(key.keyCode);

				// Moves the cursor if key matches one of the canvas operations
				screen.onKey(canvas.getGameAction(key.keyCode));
			}
		}
	}

	public final void pointerPressed(int gameX, int gameY)
	{
		int screenWidth = canvas.getWidth();
		int screenHeight = canvas.getHeight();

		// Soft buttons capture
		if (gameY > (screenHeight - 16))
		{
			// Right soft button
			if (gameX > (3 * (screenWidth / 4)))
			{
				// Pointer input runs at once and assumes a screen is set, unlike keys, which are
				// queued only when one exists.
				screen.onRightSoftKey();
			}
			// Left soft button
			else if (gameX < (screenWidth / 4))
			{
				screen.onLeftSoftKey();
			}
			// Middle acts as fire
			else
			{
				this.screen.onKeyPressed(this.canvas.getKeyCode(Canvas.FIRE));
			}
		}
		else
		{
			// Emulates the direction keys
			if (gameY < (screenHeight / 4))
			{
				this.screen.onKeyPressed(this.canvas.getKeyCode(Canvas.UP));
				this.screen.onKey(Canvas.UP);
				Midlet.setKeyState(Canvas.UP, true);
			}
			else if (gameY > (3 * (screenHeight / 4)))
			{
				this.screen.onKeyPressed(this.canvas.getKeyCode(Canvas.DOWN));
				this.screen.onKey(Canvas.DOWN);
				Midlet.setKeyState(Canvas.DOWN, true);
			}
			else if (gameX < (screenWidth / 4))
			{
				this.screen.onKeyPressed(this.canvas.getKeyCode(Canvas.LEFT));
				this.screen.onKey(Canvas.LEFT);
				Midlet.setKeyState(Canvas.LEFT, true);
			}
			else if (gameX > (3 * (screenWidth / 4)))
			{
				this.screen.onKeyPressed(this.canvas.getKeyCode(Canvas.RIGHT));
				this.screen.onKey(Canvas.RIGHT);
				Midlet.setKeyState(Canvas.RIGHT, true);
			}
		}
	}

	public final void pointerReleased(int x, int y)
	{
		// Releases all keys
		Midlet.releaseKeys();
	}

	protected final void keyPressed(int keyCode)
	{
		if (screen != null)
		{
			// Queues this action for later
			queueKey(keyCode, false);
		}
	}

	protected final void keyReleased(int keyCode)
	{
		if (screen != null)
		{
			// Queues this action for later
			queueKey(keyCode, true);
		}
	}
}
