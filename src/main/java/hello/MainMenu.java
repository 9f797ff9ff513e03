package hello;

/**
 * The order of items here fixes the indices used in onItemActivated.
 */
public final class MainMenu extends MenuScreen {
    public MainMenu() {
        this.setTiled(true);
        this.setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_MAIN_MENU"));
        this.addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_START"), Menu.ITEM_STYLE);
        this.addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_BEST_RESULTS"), Menu.ITEM_STYLE);
        this.addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_OPTIONS"), Menu.ITEM_STYLE);
        this.addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_HELP"), Menu.ITEM_STYLE);
        this.addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_CREDITS"), Menu.ITEM_STYLE);
        this.addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_QUIT"), Menu.ITEM_STYLE);
        this.setSoftLabels(Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_SELECT"), Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_EXIT"));
    }

    protected final void onHide() {
        // Restores the same labels the constructor set.
        this.setSoftLabels(Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_SELECT"), Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_EXIT"));
    }

    public final void onSelectionChanged(int index, int state) {
    }

    public final void onItemActivated(int index) {
        // Indices 0-5 follow the addText order. Any other index does nothing.
        switch(index) {
        case 0:
            Midlet.getInstance().getSceneManager().push(new GameModeMenu());
            break;
        case 1:
            Midlet.getInstance().getSceneManager().push(new RecordsScreen());
            break;
        case 2:
            Midlet.getInstance().getSceneManager().push(new OptionsMenu());
            break;
        case 3:
            Midlet.getInstance().getSceneManager().push(new HelpMenu());
            break;
        case 4:
            this.showCredits();
            break;
        case 5:
            // Quit and the action key both push AbortGameMenu.
            Midlet.getInstance().getSceneManager().push(new AbortGameMenu());
        }

    }

    private final void showCredits() {
        ScrollList credits;
        (credits = new ScrollList(true, this)).setSoftLabels("", Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_BACK"));
        credits.setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_AUTHORS"));
        credits.setTiled(true);
        credits.update();
        // "+" is passed as the item separator.
        credits.setItems(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_CREDITS_TEXT"), "+");
        Midlet.getInstance().getSceneManager().push(credits);
    }

    protected final void onShow() {
        // Showing the menu repeats the action of the item that is currently selected.
        this.onItemActivated(this.selectedItem);
    }

    protected final void onAction() {
        Midlet.getInstance().getSceneManager().push(new AbortGameMenu());
    }
}
