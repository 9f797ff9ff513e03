package hello;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Player-count selector — chooses 1 to 4 players.
 */
public final class PlayerCountMenu extends MenuScreen {

    /** Currently selected player count (1–4). */
    public static int playerCount = 2;

    /**
     * The row is built once here and rebuilt after every key press or selection change.
     */
    public PlayerCountMenu() {
        // Two-column table: label | arrows
        columns = new Vector<>();
        columns.addElement(new WeightedEntry(0.9f, 1));  // column 0 = text (90 %)
        columns.addElement(new WeightedEntry(0.1f, 8));  // column 1 = arrows (10 %)
        addPlayerCountItem();
        setShowTitle(true);
        setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_WND_HEADER_NUM_PLAYERS"));
        setSoftLabels(
                Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_SELECT"),
                Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_BACK"));
    }

    // ── private helpers ──────────────────────────────────────────────────────

    /**
     * Adds one row: the text label to column 0 and the arrow image to column 1.
     */
    private final void addItem(String label, Image image, boolean visible) {
        // The returned size is discarded.
        column(0).items.size();

        // Text label
        TextItem textRow = new TextItem(label);
        textRow.setVisible(visible);
        addItem(textRow, 0);

        // Arrow image
        ImageItem arrowRow = new ImageItem(image, 0 == cursor);
        arrowRow.setVisible(visible);
        addItem(arrowRow, 1);
    }

    /** Adds (or rebuilds) the current player-count row. */
    private final void addPlayerCountItem() {
        String label = Midlet.texts.lookup(OptionsMenu.languageIndex,
                "EDIT_PLAYERS_NUM_PLAYERS")
                + Midlet.gameFont.mapString("" + playerCount);
        addItem(label, GameCanvas2.optionArrows, true);
    }

    // ── MenuScreen overrides ─────────────────────────────────────────────────

    public final void onKey(int key) {
        // The count is clamped to the range 1 to 4. Rows are cleared before being re-added so that
        // only one row ever exists.
        if (cursor == 0) {
            // keys 5 and 8 raise the count, key 2 lowers it; other keys are ignored
            if (key != 5 && key != 8) {
                if (key != 2) {
                    return;
                }
                if (playerCount > 1) {
                    playerCount--;
                }
            } else if (playerCount < 4) {
                playerCount++;
            }
            resetColumns();
            addPlayerCountItem();
        }
    }

    public final void onSelectionChanged(int column, int row) {
        resetColumns();
        addPlayerCountItem();
    }

    public final void onItemActivated(int index) {
    }

    /**
     * The Back soft key runs onRightSoftKey here and the Select soft key runs onLeftSoftKey.
     */
    protected final void onRightSoftKey() {
        // Back to the hill selection
        HillSelectMenu hillMenu = new HillSelectMenu();
        Midlet.getInstance().getSceneManager().setScreen(hillMenu);
    }

    protected final void onLeftSoftKey() {
        // Confirm → go to the player selection
        PlayerSelectScreen playerSelect = new PlayerSelectScreen(playerCount);
        Midlet.getInstance().getSceneManager().setScreen(playerSelect);
    }
}
