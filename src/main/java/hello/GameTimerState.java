/*
 * Advances the hill simulation each frame by the elapsed milliseconds until the hill reports state
 * 4 or 5. At that point it sets the placing, may record a best distance, switches the canvas to a
 * JumpStatusView and advances the jumper. Between frames it draws the soft labels and opens the
 * pause menu on soft button 2.
 */
package hello;

import javax.microedition.lcdui.Graphics;

public final class GameTimerState implements Stage {
    private boolean stayOnGround;
    private boolean newRecord = false;

    /**
     * Only stayOnGround is stored; the other arguments are not kept.
     */
    public GameTimerState(float ax, float ay, float az, float ax1, boolean stayOnGround, boolean active, int runSpeed) {
        this.stayOnGround = stayOnGround;
    }

    @Override // hello.Stage
    public final void onEnter() {
        this.newRecord = false;
    }

    @Override // hello.Stage
    public final void update(float deltaTime) {
        // deltaTime in seconds becomes whole milliseconds with the fraction dropped, for example
        // 0.0335 gives 33.
        Midlet.hill.advance((int) (1000.0f * deltaTime));
        int hillState = Midlet.hill.getState();
        if (hillState == 4 || hillState == 5) {
            // Placing is one more than the jumper's score, so a score of 0 gives place 1.
            RaceSimulation.place = 1 + Midlet.getGameCanvas().jumper.getScore();
            // A best result is recorded only outside training and easy mode, on the player's own
            // jump.
            if (Midlet.getGameCanvas().jumper.state.gameType != 1 && !OptionsMenu.easyMode && RaceSimulation.isPlayerTurn() && !this.stayOnGround) {
                this.newRecord = TrackResultsMenu.recordBest(ActiveLevel.level.hillIndex, RaceSimulation.distance, RaceSimulation.playerName);
            }
            // newRecord stays false unless recordBest ran on this jump, because onEnter cleared
            // it.
            Midlet.getGameCanvas().setScene(new JumpStatusView(this.newRecord));
            Midlet.getGameCanvas().jumper.advance();
        }
    }

    @Override // hello.Stage
    public final void render(Graphics g) {
        if (!Midlet.getGameCanvas().isPaused()) {
            // The left soft label is hidden on the player's own jump.
            String leftText = RaceSimulation.isPlayerTurn() ? null : Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_NEXT");
            Hud.drawSoftButtons(g, leftText, Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_PAUSE"));
        }
    }

    @Override // hello.Stage
    public final void onKeyPressed(int key) {
    }

    @Override // hello.Stage
    public final void onKeyReleased(int key) {
        if (key == Midlet.softButton2Code) {
            Midlet.gameCanvas.openPauseMenu();
        }
    }
}
