/*
 * GameModeScreen shows the hill details between jumps. Its constructor starts the selected mode,
 * or resumes a championship already in progress. start builds a ScrollList with the mode's title
 * and the hill name, record and record holder. stop drops the list, and render draws it only while
 * the game isn't paused. Key releases either pause the game or move on to GameInfoState or a new
 * GameScreen, depending on whether the jumper reports it is finished.
 */
package hello;

import javax.microedition.lcdui.Graphics;

public final class GameModeScreen implements GameView {
    
    
    public GameModeScreen() {
    }
    
    /**
     * In championship mode (3), an existing championship is resumed by reloading the given level instead
     * of starting the mode again.
     */
    public GameModeScreen(int level) {
        if (GameModeMenu.selectedMode != 3) {
            Midlet.getGameCanvas().jumper.startMode(GameModeMenu.selectedMode);
        } else if (Midlet.getGameCanvas().jumper.championship == null) {
            Midlet.getGameCanvas().jumper.startMode(GameModeMenu.selectedMode);
        } else {
            Midlet.gameCanvas.reloadLevel(level);
        }
    }
    
    /**
     * Built in start and cleared in stop, so render checks it for null.
     */
    private ScrollList menu = null;
    
    public final void update(float delta) {
    }
    
    public final void render(Graphics g) {
        if (Midlet.getGameCanvas().isPaused()) {
            return;
        }
        // The list is drawn in the offset frame, then the translation is undone so the soft
        // buttons use screen coordinates.
        g.translate(Midlet.offsetX, Midlet.offsetY);
        if (menu != null) {
            menu.render(g);
        }
        g.translate(-Midlet.offsetX, -Midlet.offsetY);
        Hud.drawSoftButtons(g, Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_NEXT"), Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_PAUSE"));
    }
    
    /**
     * Soft button 2 pauses. Any other key advances to the next jump, or to the info screen once
     * no jumps remain.
     */
    public final void keyReleased(int keyCode) {
        if (keyCode == Midlet.softButton2Code) {
            Midlet.gameCanvas.openPauseMenu();
        } else if (!Midlet.getGameCanvas().jumper.isFinished()) {
            Midlet.getGameCanvas().setScene(new GameInfoState());
        } else {
            Midlet.getGameCanvas().setScene(new GameScreen(0));
        }
    }
    
    public final void keyPressed(int keyCode) {
    }
    
    public final void start() {
        Midlet.collectGarbage();
        buildMenu();
    }
    
    public final void stop() {
        menu = null;
    }
    
    private void buildMenu() {
        menu = new ScrollList(false);
        // Modes outside 1 to 5 leave the title unset.
        switch (GameModeMenu.selectedMode) {
            case 1: {
                String trainingLabel = "GAME_TYPE_TRAINING";
                menu.setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, trainingLabel));
                break;
            }
            case 2: {
                String competitionLabel = "GAME_TYPE_COMPETITION";
                menu.setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, competitionLabel));
                break;
            }
            case 3: {
                String championshipLabel = "GAME_TYPE_CHAMPIONSHIPS";
                menu.setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, championshipLabel));
                break;
            }
            case 4: {
                String arcadeLabel = "GAME_TYPE_ARCADE";
                menu.setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, arcadeLabel));
                break;
            }
            case 5: {
                String bluetoothLabel = "GAME_TYPE_BLUETOOTH";
                menu.setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, bluetoothLabel));
                break;
            }
        }
        menu.setShowTitle(true);
        // update runs before setItems.
        menu.update();
        // Each "+" ends a line for setItems. The final "+" is needed, or the holder line is
        // dropped. Track data is indexed by ActiveLevel.hillIndex, which must lie in 0 to 17.
        String header = new StringBuffer().append(Midlet.texts.lookup(OptionsMenu.languageIndex, "JUMPING_HILL")).append(Midlet.gameFont.mapString(GameSession.trackNames[ActiveLevel.hillIndex])).append(Midlet.gameFont.mapString("+")).append(Midlet.texts.lookup(OptionsMenu.languageIndex, "BEST_RESULTS_HILL")).append(Midlet.gameFont.mapString(new StringBuffer().append(Midlet.getGameCanvas().jumper.getHillRecord()).append("+").toString())).append(Midlet.texts.lookup(OptionsMenu.languageIndex, "BEST_RESULTS_HOLDER")).append(TrackResultsMenu.bestHolders[ActiveLevel.hillIndex]).append(Midlet.gameFont.mapString("+")).toString();
        // The "+" pieces were passed through mapString because splitByToken maps its token the
        // same way before searching for it.
        menu.setItems(header, "+");
    }
}
