/*
 * Pause screen listing Resume, Help, Options and Main menu. onItemActivated maps the row index to
 * an action, and the Select soft key passes the cursor row to it. Resuming goes through
 * onRightSoftKey, which resumes the game canvas and clears the scene manager's screen.
 */
package hello;

/**
 * In-game pause menu.
 */
public final class PauseMenu extends MenuScreen {

    public PauseMenu() {
        setShowTitle(true);
        setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_PAUSE_MENU"));
        // Row order fixes the indices handled in onItemActivated: 0 resume, 1 help, 2 options, 3
        // main menu.
        addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_MENU_RESUME"),     Menu.unsetValue);
        addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_HELP"),            Menu.unsetValue);
        addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_OPTIONS"),         Menu.unsetValue);
        addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_MAIN_MENU"),       Menu.unsetValue);
        setSoftLabels(
                Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_SELECT"),
                Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_EXIT"));
    }

    /**
     * Restores the soft key labels.
     */
    protected final void onReturn() {
        setSoftLabels(
                Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_SELECT"),
                Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_EXIT"));
    }

    public final void onSelectionChanged(int column, int row) {
    }

    public final void onItemActivated(int index) {
        switch (index) {
            case 0:
                // Resume the game
                onRightSoftKey();
                break;
            case 1:
                // Open the Help screen
                HelpMenu helpMenu = new HelpMenu();
                Midlet.getInstance().getSceneManager().setScreen(helpMenu);
                break;
            case 2:
                // Open the Options screen
                OptionsMenu optionsMenu = new OptionsMenu();
                Midlet.getInstance().getSceneManager().setScreen(optionsMenu);
                break;
            case 3:
                // Ask whether to abort the game
                AbortGameDialog abortDialog = new AbortGameDialog();
                Midlet.getInstance().getSceneManager().setScreen(abortDialog);
                break;
            default:
                break;
        }
        // Runs after every choice, including indices that match no row.
        Midlet.collectGarbage();
    }

    /**
     * Resume the paused game.
     */
    protected final void onRightSoftKey() {
        GameCanvas gc = Midlet.getGameCanvas();
        gc.resume();
        // Clearing the screen after resuming takes the pause menu off the scene manager.
        Midlet.getInstance().getSceneManager().setScreen(null);
        Midlet.collectGarbage();
    }

    /**
     * Activates the highlighted item.
     */
    protected final void onLeftSoftKey() {
        onItemActivated(cursor);
    }
}
