/*
 * Shows the info panel before a jump. Its title names training, qualifications or the current
 * series, and its rows give snow, wind and temperature. start takes the canvas jumper as the
 * session and builds the dialog. render draws the dialog with next and pause soft labels while the
 * game is not paused. A key release either opens the pause menu or replaces the scene with a
 * GameStateHandler, which runs the jump stages. stop drops the dialog.
 */
package hello;

import javax.microedition.lcdui.Graphics;

public final class GameInfoState implements GameView {
    /**
     * Null until start builds it and again after stop; render skips the dialog while it is null.
     */
    private ScrollList infoDialog = null;
    GameStateHelper gameSession = null;

    @Override // hello.GameView
    public final void start() {
        Midlet.collectGarbage();
        this.gameSession = Midlet.getGameCanvas().jumper;
        buildDialog();
    }

    @Override // hello.GameView
    public final void stop() {
        this.infoDialog = null;
    }

    @Override // hello.GameView
    public final void update(float deltaTime) {
    }

    @Override // hello.GameView
    public final void render(Graphics g) {
        if (!Midlet.getGameCanvas().isPaused()) {
            if (this.infoDialog != null) {
                // The dialog is drawn at the midlet offset, and the origin is shifted back
                // afterwards so the soft buttons and any later drawing use the unshifted origin.
                g.translate(Midlet.offsetX, Midlet.offsetY);
                this.infoDialog.render(g);
                g.translate(-Midlet.offsetX, -Midlet.offsetY);
            }
            Hud.drawSoftButtons(g, Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_NEXT"), Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_PAUSE"));
        }
    }

    @Override // hello.GameView
    public final void keyPressed(int key) {
    }

    /**
     * Acts on release: soft button 2 pauses, any other key moves on to the jump stages.
     */
    @Override // hello.GameView
    public final void keyReleased(int key) {
        if (key == Midlet.softButton2Code) {
            Midlet.gameCanvas.openPauseMenu();
        } else {
            Midlet.getGameCanvas().setScene(new GameStateHandler());
        }
    }

    private final void buildDialog() {
        this.infoDialog = new ScrollList(false);
        this.infoDialog.setShowTitle(true);
        this.infoDialog.update();
        fillWeatherText(this.infoDialog);
    }

    private final void fillWeatherText(ScrollList list) {
        String gameModeStr;
        // gameType 1 gives the training title. Otherwise currentIndex picks the text: 0 gives
        // qualifications and any other n builds the key SERIEn, for example 2 looks up "SERIE2".
        if (this.gameSession.state.gameType == 1) {
            gameModeStr = Midlet.texts.lookup(OptionsMenu.languageIndex, "GAME_TYPE_TRAINING");
        } else {
            int serie = this.gameSession.currentIndex();
            if (serie == 0) {
                gameModeStr = Midlet.texts.lookup(OptionsMenu.languageIndex, "QUALIFICATIONS");
            } else {
                StringBuffer sb = new StringBuffer();
                gameModeStr = Midlet.texts.lookup(OptionsMenu.languageIndex, sb.append("SERIE").append(serie).toString());
            }
        }
        list.setTitle(gameModeStr);
        String snowStr = Midlet.getGameCanvas().levelLoaded ? Midlet.texts.lookup(OptionsMenu.languageIndex, "SNOW_LEVEL_1") : Midlet.texts.lookup(OptionsMenu.languageIndex, "SNOW_LEVEL_1");
        // All pieces join into one string. Before font mapping it reads: the snow label and level,
        // then "+", the wind label, the wind speed with "M/S+", the temperature label, and the
        // temperature with "C+". For wind 3 and temperature -5, the tail is "3M/S+" then "-5C+".
        StringBuffer sb2 = new StringBuffer();
        sb2.append(Midlet.texts.lookup(OptionsMenu.languageIndex, "WEATHER_SNOW")).append(snowStr);
        StringBuffer sb3 = new StringBuffer();
        sb3.append(Midlet.gameFont.mapString("+")).append(Midlet.texts.lookup(OptionsMenu.languageIndex, "WEATHER_WIND"));
        StringBuffer sb4 = new StringBuffer();
        sb3.append(Midlet.gameFont.mapString(sb4.append(Midlet.getGameCanvas().windSpeed).append("M/S+").toString())).append(Midlet.texts.lookup(OptionsMenu.languageIndex, "WEATHER_TEMP"));
        StringBuffer sb5 = new StringBuffer();
        // The line is split on "+" into windSpeed M/S and temperature C rows.
        list.setItems(sb2.append(sb3.append(Midlet.gameFont.mapString(sb5.append(Midlet.getGameCanvas().temperature).append("C+").toString())).toString()).toString(), "+");
    }
}
