/*
 * Lets the player pick one of three human jumpers. LEFT and RIGHT cycle selectedPlayer through 0
 * to 2, rebuild the name, experience and age rows, and set the icon frame. The left soft key or
 * FIRE starts the game only when cupUnlocked is set for that player, and the right soft key
 * returns to the game mode menu. The constructor also refills the static playerNames with count
 * default names.
 */
package hello;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

public final class PlayerSelectScreen extends MenuScreen {
    /**
     * Rebuilt on each construction; count 3 gives the default player text followed by 1, 2 and 3.
     */
    public static Vector playerNames = new Vector();
    public int selectedPlayer = 0;
    /**
     * Set only when a player is confirmed; being static, it outlives this screen instance.
     */
    public static int chosenPlayer;

    public PlayerSelectScreen(int count) {
        playerNames = new Vector<>();
        for (int i = 1; i <= count; i++) {
            Vector vector = playerNames;
            StringBuffer sb = new StringBuffer();
            vector.addElement(sb.append(Midlet.texts.lookup(OptionsMenu.languageIndex, "EDIT_PLAYERS_DEFAULT_PLAYER")).append(i).toString());
        }
        // Not selectable, so the base class draws no cursor; this class handles keys itself.
        this.selectable = false;
        refreshPlayerInfo();
        // Compact mode makes update use fixed insets, and position and size come from the jumper
        // panel settings.
        this.compact = true;
        this.x = GameConfig.jumperPanelX;
        this.y = GameConfig.jumperPanelY;
        this.width = GameConfig.jumperPanelWidth;
        this.height = GameConfig.jumperPanelHeight;
        setShowBullets(true);
        setSoftLabels(Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_SELECT"), Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_BACK"));
        // Child IconWidget titled with the player selection text; updateSelection sets its frame.
        this.child = new IconWidget(0);
        this.child.setX(GameConfig.jumperIconX);
        this.child.setY(GameConfig.jumperIconY);
        this.child.setWidth(GameConfig.jumperIconWidth);
        this.child.setHeight(GameConfig.jumperIconHeight);
        this.child.setShowTitle(true);
        this.child.setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_PLAYER_SELECTION"));
        // Count 4 is passed to item draw and would left-align a label for this column.
        column(0).count = 4;
        updateSelection();
    }

    @Override // hello.MenuScreen
    public final void onSelectionChanged(int prev, int current) {
    }

    @Override // hello.MenuScreen
    public final void onItemActivated(int index) {
    }

    @Override // hello.MenuScreen
    protected final void onRightSoftKey() {
        GameModeMenu gameModeMenu = new GameModeMenu();
        Midlet.getInstance().getSceneManager().setScreen(gameModeMenu);
    }

    @Override // hello.MenuScreen
    protected final void onLeftSoftKey() {
        if (TrackResultsMenu.cupUnlocked[this.selectedPlayer]) {
            chosenPlayer = this.selectedPlayer;
            Midlet.getInstance().startGame();
        }
    }

    @Override // hello.MenuScreen
    protected final void onKeyPressed(int key) {
        // Selection wraps: LEFT from 0 gives 2 and RIGHT from 2 gives 0. updateSelection runs
        // after every key, handled or not.
        int action = canvas.getGameAction(key);
        switch (action) {
            case Canvas.LEFT:
                this.selectedPlayer--;
                if (this.selectedPlayer < 0) {
                    this.selectedPlayer = 2;
                }
                refreshPlayerInfo();
                break;
            case Canvas.RIGHT:
                this.selectedPlayer++;
                if (this.selectedPlayer >= 3) {
                    this.selectedPlayer = 0;
                }
                refreshPlayerInfo();
                break;
            case Canvas.FIRE:
                onLeftSoftKey();
                break;
        }
        updateSelection();
    }

    private final void refreshPlayerInfo() {
        resetColumns();
        // In mode 4, selectedMode is set to 2 while the name is looked up and restored afterwards.
        // The player is passed as a negative index, so player 0 becomes -1.
        if (GameModeMenu.selectedMode == 4) {
            GameModeMenu.selectedMode = 2;
            StringBuffer sb = new StringBuffer();
            addText(sb.append(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_JUMPER_NAME")).append(GameSession.getJumperName(-(this.selectedPlayer + 1))).toString(), Menu.unsetValue);
            GameModeMenu.selectedMode = 4;
        } else {
            StringBuffer sb2 = new StringBuffer();
            addText(sb2.append(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_JUMPER_NAME")).append(GameSession.getJumperName(-(this.selectedPlayer + 1))).toString(), Menu.unsetValue);
        }
        StringBuffer sb3 = new StringBuffer();
        // Experience and age keys use the 1-based player number, for example player 1 reads
        // "HUMAN_PLAYER_AGE_2".
        addText(sb3.append(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_JUMPER_EXPERIENCE")).append(Midlet.texts.lookup(OptionsMenu.languageIndex, new StringBuffer().append("HUMAN_PLAYER_EXPERIENCE_").append(this.selectedPlayer + 1).toString())).toString(), Menu.unsetValue);
        StringBuffer sb4 = new StringBuffer();
        addText(sb4.append(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_JUMPER_AGE")).append(Midlet.texts.lookup(OptionsMenu.languageIndex, new StringBuffer().append("HUMAN_PLAYER_AGE_").append(this.selectedPlayer + 1).toString())).toString(), Menu.unsetValue);
        setSoftLabels(Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_SELECT"), Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_BACK"));
    }

    public final void updateSelection() {
        IconWidget widget = (IconWidget) this.child;
        // A locked player gets frame -1; selectedPlayer must stay within cupUnlocked.
        if (TrackResultsMenu.cupUnlocked[this.selectedPlayer]) {
            widget.setFrame(this.selectedPlayer);
        } else {
            widget.setFrame(-1);
        }
    }
}
