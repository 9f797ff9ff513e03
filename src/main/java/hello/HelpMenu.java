package hello;

/** Selector of the help topics */
public final class HelpMenu extends MenuScreen
{
	//~ Constructors ------------------------------------------------------------------------------

	public HelpMenu()
	{
		// Populates it
		this.addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "HELP_MENU_CONTROLS"), unsetValue);
		this.addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "HELP_MENU_SINGLE_COMPETITION"), unsetValue);
		this.addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "HELP_MENU_CHAMPIONSHIPS"), unsetValue);
		this.addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "HELP_MENU_HOTSEAT"), unsetValue);
		this.addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "HELP_MENU_OTHERS"), unsetValue);

		setSoftLabels(Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_SELECT"), Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_BACK"));
		setShowTitle(true);
		setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_SELECT_HELP_MENU"));
	}

	//~ Methods -----------------------------------------------------------------------------------

	public final void onSelectionChanged(int old, int currentItem)
	{
	}

	/** Item was actually selected (fire pressed) in the menu */
	public final void onItemActivated(int id)
	{
		// Generates a new scroll list
		ScrollList scroll = new ScrollList(true, this);
		// An id outside 0 to 4 leaves the list empty but still opens it.
		String data = "";
		scroll.setShowTitle(true);

		// Points to the returned data on a case-by-case mannual basis
		switch (id)
		{
			case 0:

				// Gets the controls
				data = Midlet.texts.lookup(OptionsMenu.languageIndex, "HELP_CONTROLS");

				// Sets the screen title
				scroll.setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, "HELP_MENU_CONTROLS"));

				break;
			case 1:

				data = Midlet.texts.lookup(OptionsMenu.languageIndex, "HELP_SINGLE_COMPETITION");

				scroll.setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, "HELP_MENU_SINGLE_COMPETITION"));

				break;
			case 2:

				data = Midlet.texts.lookup(OptionsMenu.languageIndex, "HELP_CHAMPIONSHIPS");

				scroll.setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, "HELP_MENU_CHAMPIONSHIPS"));

				break;
			case 3:

				data = Midlet.texts.lookup(OptionsMenu.languageIndex, "HELP_HOTSEAT");
				scroll.setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, "HELP_MENU_HOTSEAT"));

				break;
			case 4:

				data = Midlet.texts.lookup(OptionsMenu.languageIndex, "HELP_OTHERS");

				scroll.setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, "HELP_MENU_OTHERS"));

				break;
		}

		// The left label is empty, yet onLeftSoftKey still reaches the base class, which does nothing.
		scroll.setSoftLabels("", Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_BACK"));

		// update() runs before setItems so the scroll check uses the laid-out panel height.
		scroll.update();
		scroll.setItems(data, "+");

		// Goes into the scrollable
		Midlet.getInstance().getSceneManager().setScreen(scroll);
	}

	/** Called when the right soft button is pressed */
	protected final void onRightSoftKey()
	{
		// Goes back to the main menu when no game is running
		if (!Midlet.getInstance().isRunning())
		{
			MenuScreen parent = new MainMenu();
			Midlet.getInstance().getSceneManager().setScreen(parent);

			// Layout is done after the screen is set, so it sees the assigned canvas.
			parent.update();
		}
		else
		{
			// Comes back to last pause menu
			Midlet.getInstance().getSceneManager().setScreen(new PauseMenu());
		}
	}

	/** Called when the left soft button is pressed */
	protected final void onLeftSoftKey()
	{
		// The cursor is cast to int before use as the item id.
		onItemActivated((int) cursor);
	}
}
