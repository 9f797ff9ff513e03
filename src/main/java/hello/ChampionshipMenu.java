package hello;

/** Championship start / continue menu */
public final class ChampionshipMenu extends MenuScreen
{
	//~ Constructors ------------------------------------------------------------------------------

	public ChampionshipMenu()
	{
		setShowTitle(true);

		setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, "GAME_TYPE_CHAMPIONSHIPS"));

		this.addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_START"), unsetValue);
		this.addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_CONTINUE"), unsetValue);

		setSoftLabels(Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_SELECT"), Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_BACK"));
	}

	//~ Methods -----------------------------------------------------------------------------------

	protected final void onReturn()
	{
		// Resets soft labels
		setSoftLabels(Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_SELECT"), Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_BACK"));
	}

	public final void onSelectionChanged(int old, int currentItem)
	{
	}

	/** Called when an item has been activated */
	public final void onItemActivated(int id)
	{
		switch (id)
		{
			case 0:
				// Start asks for a reset confirmation before anything else happens.
				Midlet.getInstance().getSceneManager().setScreen(new ResetConfirmScreen());
				break;

			case 1:
				// Continue starts a training run directly.
				Midlet.getInstance().startTrainingRun();
				break;

			default:
				break;
		}
	}

	/** Called when the right soft button is pressed */
	protected final void onRightSoftKey()
	{
		// Goes back to the game mode menu
		Midlet.getInstance().getSceneManager().setScreen(new GameModeMenu());
	}

	/** Called when the left soft button is pressed */
	protected final void onLeftSoftKey()
	{
		onItemActivated(cursor);
	}
}
