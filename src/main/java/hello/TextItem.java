package hello;

import javax.microedition.lcdui.Graphics;

/** Text item in a menu */
public final class TextItem extends ToggleView
{
	//~ Instance/static variables -----------------------------------------------------------------

	/** Text to draw */
	public String text;

	//~ Constructors ------------------------------------------------------------------------------

	public TextItem(String data)
	{
		text = data;
	}

	//~ Methods -----------------------------------------------------------------------------------

	/** Flag 1 centers the text in the given width */
	public final void draw(Graphics graphics, int x, int y, int width, int height, int flag)
	{
		// Any flag other than 1 draws left-aligned at x.
		if (flag == 1)
		{
			Menu.drawText(graphics, text, x + width / 2, y, (Graphics.TOP | Graphics.HCENTER), 0);
		}
		else
		{
			Menu.drawText(graphics, text, x, y, (Graphics.TOP | Graphics.LEFT), 0);
		}
	}
}
