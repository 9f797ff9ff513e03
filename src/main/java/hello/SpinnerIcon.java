package hello;

import javax.microedition.lcdui.Graphics;

/** Wind direction and speed indicator */
public final class SpinnerIcon
{
	//~ Instance/static variables -----------------------------------------------------------------

	/* Base angle in degrees */
	int baseAngle = 0;
	int angle = 0;

	/** Wind speed */
	int speed = 3;

	/** Position */
	int x = GameConfig.windIndicatorX;
	int y = GameConfig.windIndicatorY;

	/** Current animation phase */
	private float phase = 0.0f;

	private boolean visible = true;

	//~ Constructors ------------------------------------------------------------------------------

	public SpinnerIcon(int startAngle, int speed)
	{
		baseAngle = startAngle;
		this.speed = speed;
	}

	//~ Methods -----------------------------------------------------------------------------------

	public final void update(float seconds)
	{
		// Swings the angle by up to 30 degrees around the base angle
		phase += 0.5f * seconds;
		// The swing spans ±30 degrees. Example: base 350 at phase 0 gives 380, which wraps to 20.
		angle = baseAngle + (int) (30.0 * Math.cos(phase));

		// Keeps angles in 0..360
		angle %= 360;

		// Java % keeps the sign of the dividend, so negative angles need this correction.
		if (angle < 0)
		{
			angle += 360;
		}
	}

	public final void paint(Graphics g)
	{
		try
		{
			if (visible)
			{
				int i = Math.abs(angle % 360);

				// Convert degrees to 8 possible visual values. 45 represents 360 degreees divided by the 8 images
				i = i / 45;

				// Draws the respective wind drawing
				g.drawImage(GameCanvas2.windImages[i], x, y, (Graphics.BOTTOM | Graphics.HCENTER));

				String text = speed + " M/S";

				Menu.drawText(g, Midlet.gameFont.mapString(text), x, y, (Graphics.TOP | Graphics.HCENTER), 0);
			}
		}
		catch (Exception e)
		{
			// Fails quietly
		}
	}
}
