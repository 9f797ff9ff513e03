package hello;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * First application Canvas, used to preview an image frame. Uses a TimerTask for timing.
 */
public final class SplashCanvas extends Canvas
{
	//~ Instance/static variables -----------------------------------------------------------------

	/** To track the slideshow */
	private int frameIndex = 0;
	private Timer timer;

	/** Current / Next image to draw */
	private Image logoImage;

	/**
	 * Each path entry pairs by index with the background colour in colors.
	 */
	private String logoPaths[] =
		{
		"/128x128_developed.png"
		};

	private int colors[] =
		{
		0xFFFFFF
		};

	//~ Constructors ------------------------------------------------------------------------------

	public SplashCanvas()
	{
		setFullScreenMode(true);

		// Preloads the first frame
		loadLogo();

		// Starts the timer
		timer = new Timer();

		timer.schedule(new TimerTask()
			{
				private Canvas canvas = SplashCanvas.this;

				public final void run()
				{
					nextFrame();
					canvas.repaint();
				}

				// Frames advance every 3000 ms after a first delay of 3000 ms.
				;
			}, // sets frames duration
		3000, 3000);
	}

	//~ Methods -----------------------------------------------------------------------------------

	/** Called when the Canvas needs to be drawn */
	protected final void paint(Graphics g)
	{
		// The splash has already ended and handed on; a late repaint does nothing.
		if (timer == null)
		{
			return;
		}

		if (frameIndex < logoPaths.length)
		{
			// Failed to load the image, show next screen
			if (logoImage == null)
			{
				// A failed load ends the splash at once, with the same next screen as the normal
				// end.
				timer.cancel();
				timer = null;

				if (Midlet.firstLaunch)
				{
					Midlet.getInstance().showLanguageMenu();
				}
				else
				{
					Midlet.getInstance().showSoundPrompt();
				}

				return;
			}

			g.setColor(colors[frameIndex]);
			g.fillRect(0, 0, getWidth(), getHeight());

			// Loads the image again on every paint, so a frame change takes effect on the next
			// repaint.
			loadLogo();
			g.drawImage(logoImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
		else
		{
			// Destroys the timer
			timer.cancel();
			timer = null;

			// Leaves this splash in favor of the language menu or the sound prompt
			if (Midlet.firstLaunch)
			{
				Midlet.getInstance().showLanguageMenu();
			}
			else
			{
				Midlet.getInstance().showSoundPrompt();
			}

			// Doesn't draws the next one
			return;
		}
	}

	private final void loadLogo()
	{
		try
		{
			// On failure the old image is kept, which for the first frame is null.
			logoImage = Image.createImage(logoPaths[frameIndex]);
		}
		catch (Exception e)
		{
			// Keeps the previous image
		}
	}

	//~ Methods -----------------------------------------------------------------------------------
	/** Moves one frame further */
	final int nextFrame()
	{
		return frameIndex++;
	}
}
