/*
 * Confirms leaving a running game: the left soft key, labelled yes, clears the screen and shows
 * the intro, and the right, labelled no, goes back to the pause menu.
 */
package hello;

public final class AbortGameDialog extends ScrollList {
    public AbortGameDialog() {
        super(false);
        update();
        setTextItems(Midlet.texts.lookup(OptionsMenu.languageIndex, "ABORT_GAME_TEXT"));
        setSoftLabels(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_YES"), Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_NO"));
        setShowTitle(true);
        setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, "ABORT_GAME_HEADER"));
    }

    @Override // hello.MenuScreen
    protected final void onRightSoftKey() {
        Midlet.getInstance().getSceneManager().setScreen(new PauseMenu());
    }

    @Override // hello.MenuScreen
    protected final void onLeftSoftKey() {
        // Mode 3 also resets the canvas jumper before the screen is cleared.
        if (GameModeMenu.selectedMode == 3) {
            Midlet.getGameCanvas().resetJumper();
        }
        Midlet.getInstance().getSceneManager().setScreen(null);
        Midlet.getInstance().showIntro();
    }
}
