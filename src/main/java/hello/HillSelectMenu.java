package hello;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Hill selection screen — lets the player choose which ski-jump hill to play on.
 *
 * <p>One list row is built per hill. Unlocked hills show the hill's image; locked hills show
 * {@code GameCanvas2.flagLock}.
 */
public final class HillSelectMenu extends MenuScreen {

    /** Index of the hill the player selected. */
    public static int selectedHill;

    public HillSelectMenu() {
        selectable = true;
        // Three-column table: number | name | image
        columns    = new Vector<>();
        columns.addElement(new WeightedEntry(0.1f, 1)); // column 0 = hill number
        columns.addElement(new WeightedEntry(0.7f, 4)); // column 1 = hill name
        columns.addElement(new WeightedEntry(0.2f, 1)); // column 2 = image
        addAllHillItems();
        setShowTitle(true);
        setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_WND_HEADER_SELECTHILL"));
        setSoftLabels(
                Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_SELECT"),
                Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_BACK"));
    }

    // ── MenuScreen overrides ─────────────────────────────────────────────────

    public final void onSelectionChanged(int column, int row) {
    }

    public final void onItemActivated(int hill) {
        // The hill index is used directly as an index into trackUnlocked, so it must be below that
        // array's length.
        if (!TrackResultsMenu.trackUnlocked[hill]) {
            return;  // ignore locked hills
        }

        selectedHill = hill;

        // Mode 1 starts at once, mode 4 asks for the player count first, and all other modes go to
        // player selection.
        if (GameModeMenu.selectedMode == 1) {
            Midlet.getInstance().startGame();
        } else if (GameModeMenu.selectedMode == 4) {
            // Mode 4 chooses the player count first
            PlayerCountMenu playerCountMenu = new PlayerCountMenu();
            Midlet.getInstance().getSceneManager().setScreen(playerCountMenu);
        } else {
            PlayerSelectScreen playerMenu = new PlayerSelectScreen(1);
            Midlet.getInstance().getSceneManager().setScreen(playerMenu);
        }
    }

    // ── private helpers ──────────────────────────────────────────────────────

    /**
     * Adds one hill row to each of the three columns.
     */
    private final void addHillItem(String number, String name, Image image, boolean visible) {
        // Hill number
        column(0).items.size();
        TextItem numItem = new TextItem(number);
        numItem.setVisible(visible);
        addItem(numItem, 0);

        // Hill name
        TextItem nameItem = new TextItem(name);
        nameItem.setVisible(visible);
        addItem(nameItem, 1);

        // Hill image
        ImageItem flagItem = new ImageItem(image, true);
        flagItem.setVisible(visible);
        addItem(flagItem, 2);
    }

    /**
     * Builds all hill rows from the static track name / image arrays.
     */
    private final void addAllHillItems() {
        // Exactly 18 hills are listed. trackUnlocked, trackImageIndex and trackNames must each
        // hold at least 18 entries.
        for (int i = 0; i < 18; i++) {
            Image flagImage = TrackResultsMenu.trackUnlocked[i]
                    ? GameCanvas2.countryFlags[TrackResultsMenu.trackImageIndex[i]]
                    : GameCanvas2.flagLock;
            addHillItem(
                    Midlet.gameFont.mapString(String.valueOf(i + 1) + "."),
                    Midlet.gameFont.mapString(GameSession.trackNames[i]),
                    flagImage, true);
        }
    }

    // ── soft keys ────────────────────────────────────────────────────────────

    /** Back to the game-mode selection screen. */
    protected final void onRightSoftKey() {
        GameModeMenu gameModeMenu = new GameModeMenu();
        Midlet.getInstance().getSceneManager().setScreen(gameModeMenu);
    }

    /** Activates the highlighted hill. */
    protected final void onLeftSoftKey() {
        onItemActivated(cursor);
    }
}
