/*
 * Builds the localized six-entry main menu and sends each activation to the matching screen.
 * Entries 0 to 3 open the game-mode, records, options and help screens. Entry 4 builds a credits
 * list on the spot. Entry 5 opens the abort menu, as the right soft key does. onReturn re-applies
 * the Select/Exit soft labels that the constructor sets.
 */
package hello;

public final class MainMenu extends MenuScreen {
    public MainMenu() {
        this.setShowTitle(true);
        this.setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_MAIN_MENU"));
        // Item order must match the cases in onItemActivated, because the first text added is
        // index 0.
        this.addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_START"), Menu.unsetValue);
        this.addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_BEST_RESULTS"), Menu.unsetValue);
        this.addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_OPTIONS"), Menu.unsetValue);
        this.addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_HELP"), Menu.unsetValue);
        this.addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_CREDITS"), Menu.unsetValue);
        this.addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_QUIT"), Menu.unsetValue);
        this.setSoftLabels(Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_SELECT"), Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_EXIT"));
    }

    protected final void onReturn() {
        this.setSoftLabels(Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_SELECT"), Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_EXIT"));
    }

    public final void onSelectionChanged(int index, int state) {
    }

    public final void onItemActivated(int index) {
        switch(index) {
        case 0:
            Midlet.getInstance().getSceneManager().setScreen(new GameModeMenu());
            break;
        case 1:
            Midlet.getInstance().getSceneManager().setScreen(new RecordsScreen());
            break;
        case 2:
            Midlet.getInstance().getSceneManager().setScreen(new OptionsMenu());
            break;
        case 3:
            Midlet.getInstance().getSceneManager().setScreen(new HelpMenu());
            break;
        case 4:
            this.showCredits();
            break;
        case 5:
            // Quit and the right soft key both go to the abort menu rather than ending the
            // application here.
            Midlet.getInstance().getSceneManager().setScreen(new AbortGameMenu());
        }

    }

    private final void showCredits() {
        ScrollList credits;
        (credits = new ScrollList(true, this)).setSoftLabels("", Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_BACK"));
        credits.setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_AUTHORS"));
        credits.setShowTitle(true);
        credits.update();
        // The whole credits text is a single localized string, passed with '+' as the separator.
        credits.setItems(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_CREDITS_TEXT"), "+");
        Midlet.getInstance().getSceneManager().setScreen(credits);
    }

    protected final void onLeftSoftKey() {
        // The left soft key (Select) activates the item that is currently selected.
        this.onItemActivated(this.cursor);
    }

    protected final void onRightSoftKey() {
        Midlet.getInstance().getSceneManager().setScreen(new AbortGameMenu());
    }
}
