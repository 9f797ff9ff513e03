package hello;

/**
 * In-game "Abort Game?" dialog.
 *
 * <p>Controls:
 * <ul>
 *   <li>Yes ({@code onLeftSoftKey}) → {@link Midlet#quit()}
 *   <li>No ({@code onRightSoftKey}) → {@link MainMenu}
 * </ul>
 */
public final class AbortGameMenu extends ScrollList {

    /**
     * Builds a yes/no dialog with no list rows. The Yes soft key runs onLeftSoftKey and the No soft key
     * runs onRightSoftKey.
     */
    public AbortGameMenu() {
        super(false);
        update();
        // No list items — just a modal dialog with title + body text
        setTextItems(Midlet.texts.lookup(OptionsMenu.languageIndex, "ABORT_GAME_TEXT"));
        setSoftLabels(
                Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_YES"),
                Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_NO"));
        setShowTitle(true);
        setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, "ABORT_GAME_HEADER"));
    }

    /**
     * No — open the main menu.
     */
    protected final void onRightSoftKey() {
        MainMenu mainMenu = new MainMenu();
        Midlet.getInstance().getSceneManager().setScreen(mainMenu);
    }

    /**
     * Yes — confirm.
     */
    protected final void onLeftSoftKey() {
        Midlet.quit();
    }
}
