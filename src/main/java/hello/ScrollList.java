package hello;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class ScrollList extends Menu
{
	//~ Instance/static variables -----------------------------------------------------------------
	/** Contains all items to render */
	private Vector data = new Vector();
	private int textColor2 = 0xFFFFFFFF;
	private int totalHeight = 0;

	/** Offset of the scrolable area in pixels */
	private float scrollOffset = 0.0f;
	private boolean scrollable = false;
	private Menu backScreen = null;

	//~ Constructors ------------------------------------------------------------------------------

	public ScrollList(boolean scrollable)
	{
		this.scrollable = scrollable;
		this.setShowArrows(this.scrollable);
	}

	public ScrollList(boolean scrollable, Menu backScreen)
	{
		this.scrollable = scrollable;
		this.backScreen = backScreen;
		this.setShowArrows(this.scrollable);
	}

	//~ Methods -----------------------------------------------------------------------------------

	public final void update()
	{
		Vector items = this.data;

		// Defines the panel rectangle
		anchor = GameConfig.marginLeft;
		panelWidth = width - GameConfig.marginLeft - GameConfig.marginRight;

		spacing = GameConfig.marginTop;

		panelHeight = height - GameConfig.marginTop - GameConfig.marginBottom;

		if (!tiled)
		{
			// Sets the panel size from there
			panelHeight = Midlet.gameFont.getLineHeight() * items.size();

			// Rounds the height up to whole windows. Example: 5 lines of 12 px with a window of 50
			// gives 60, which becomes 100.
			if ((panelHeight % GameCanvas2.windowHeight) != 0)
			{
				panelHeight = (1 + panelHeight / GameCanvas2.windowHeight) * GameCanvas2.windowHeight;
			}

			// In the non-tiled case the screen height grows to the rounded panel height.
			height = panelHeight;
			spacing = 0;
		}
	}

	//~ Methods ---------------------------------------------------

	protected final void onKeyPressed(int key)
	{
		switch (canvas.getGameAction(key))
		{
			case Canvas.UP:

				if (scrollable)
				{
					// Offsets are 0 or less; going up stops once the top line is back at 0.
					if (scrollOffset < 0)
					{
						scrollOffset += Midlet.gameFont.getLineHeight();
					}
				}

				break;

			case Canvas.DOWN:

				if (scrollable)
				{
					// The lowest offset puts the last line at the bottom. Example: 10 lines of 12
					// px on a 60 px panel gives -60.
					int bottom = -Midlet.gameFont.getLineHeight() * (data.size() - panelHeight / Midlet.gameFont.getLineHeight());

					if (scrollOffset > bottom)
					{
						scrollOffset -= Midlet.gameFont.getLineHeight();
					}
				}

				break;

			case Canvas.FIRE:
				if (backScreen != null)
				{
					Midlet.getInstance().getSceneManager().setScreen(backScreen);
					// The screen is set before onReturn is called on it, in both places.
					backScreen.onReturn();
				}

				break;

			default:
				break;
		}
	}

	/** Called when the right soft button is pressed */
	@Override
	protected void onRightSoftKey()
	{
		if (backScreen != null)
		{
			Midlet.getInstance().getSceneManager().setScreen(backScreen);
			backScreen.onReturn();
		}
	}

	public final void setItems(String text, String separator)
	{
		this.data = Utils.splitByToken(text, separator);
		this.totalHeight = this.data.size() * Midlet.gameFont.getLineHeight();

		updateScrollable();
	}

	public final void setTextItems(String text)
	{
		System.out.println(text);

		// Split by a well known character
		this.data = Utils.splitByToken(text, "+");
		this.totalHeight = this.data.size() * Midlet.gameFont.getLineHeight();

		// Defines if the scrolling is needed
		updateScrollable();
	}

	/** Defines if the scrolling is needed */
	private final void updateScrollable()
	{
		// Defines if the scrolling is needed
		scrollable = (totalHeight > panelHeight) ? true : false;

		// Arrows are shown only when scrolling is possible
		this.showArrows = scrollable;
	}

	/** Draws the visible lines of text, centered horizontally */
	public final void paint(Graphics g)
	{
		final int itemHeight = Midlet.gameFont.getLineHeight();
		int yPosition;

		// Vertical offset used to center the text when it does not scroll
		int yOffset = 0;

		if (!tiled)
		{
			// Centers against the full height; this can be negative when the text is taller.
			yOffset = (this.height - (itemHeight * data.size())) / 2;
		}
		else
		{
			if (!scrollable)
			{
				yOffset = (this.panelHeight - (itemHeight * data.size())) / 2;
			}
		}

		g.setColor(textColor2);

		// Clips to the area inside the margins
		g.setClip(this.x + GameConfig.marginLeft,
			this.y + GameConfig.marginTop,
			this.width - GameConfig.marginLeft - GameConfig.marginRight,
			this.height - GameConfig.marginTop - GameConfig.marginBottom);

		// Draws all menu entries slot by slot
		for (int i = 0; i < data.size(); i++)
		{
			// Adds the middle alignment
			yPosition = y + spacing + i * itemHeight + (int) scrollOffset + yOffset;

			// Skips entries outside the display
			if ((yPosition >= 0) && (yPosition <= Midlet.gameHeight))
			{
				Menu.drawText(g,
					(String) data.elementAt(i),
					this.x + this.width / 2,
					yPosition,
					Graphics.TOP | Graphics.HCENTER,
					Menu.unsetValue);
			}
		}
	}

	/** Called when the left soft button is pressed */
	protected void onLeftSoftKey()
	{
	}

}
