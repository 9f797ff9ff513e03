/*
 * RaceTimerTask is the stage before a jump's run-up. On entry it advances to the next jumper,
 * scores computer jumpers when it isn't the player's turn, and resets the hill. It then counts
 * down while advancing the hill each frame. It hands off to SpeedRunScreen when the countdown goes
 * below zero, when any key other than pause is released, or when a Timer runs it.
 */
package hello;

import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;

public final class RaceTimerTask extends TimerTask implements Stage {
    
    private GameStateHandler owner;
    /**
     * The initial 20 is replaced by 15 in the constructor.
     */
    private float timeLeft = 20.0f;
    /**
     * Both start values stay zero and are passed as they are to SpeedRunScreen.
     */
    private float initialSpeed = 0.0f;
    private float initialHeight = 0.0f;
    
    public RaceTimerTask(GameStateHandler manager) {
        this.owner = manager;
        timeLeft = 15.0f;
    }
    
    /**
     * Makes the same transition as the countdown, for when the task is scheduled on a Timer.
     */
    public final void run() {
        owner.setState(new SpeedRunScreen(owner, initialSpeed, initialHeight));
    }
    
    public final void onEnter() {
        Midlet.collectGarbage();
        Midlet.getGameCanvas().jumper.playNext();
        if (!RaceSimulation.isPlayerTurn()) {
            RaceSimulation.scoreComputerJumpers();
        }
        resetHill();
    }
    
    public final void update(float delta) {
        // The hill takes milliseconds, so a 0.05 s frame advances it by 50.
        Midlet.hill.advance((int) (delta * 1000.0f));
        timeLeft -= delta;
        if (timeLeft < 0.0f) {
            owner.setState(new SpeedRunScreen(owner, initialSpeed, initialHeight));
        }
    }
    
    public final void render(Graphics g) {
        if (Midlet.getGameCanvas().isPaused()) {
            return;
        }
        g.drawImage(GameCanvas2.topBelt, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(GameCanvas2.timeBelt, GameCanvas2.topBelt.getWidth() + 4, 0, Graphics.TOP | Graphics.LEFT);
        Menu.drawText(g, new StringBuffer().append(Midlet.gameFont.mapString(new StringBuffer().append(" ").append(RaceSimulation.startIndex + 1).append(". ").toString())).append(RaceSimulation.playerName).toString(), 0, 0, Graphics.TOP | Graphics.LEFT, 0);
        Menu.drawText(g, Midlet.gameFont.mapString(new StringBuffer().append(" ").append((int) timeLeft).toString()), GameCanvas2.topBelt.getWidth() + 18, 0, Graphics.TOP | Graphics.LEFT, 0);
        // The yellow dot is shown only while more than 15 seconds remain.
        g.drawImage(timeLeft > 15.0f ? GameCanvas2.yellowDot : GameCanvas2.greenDot, GameCanvas2.topBelt.getWidth() + 9, 4, Graphics.TOP | Graphics.LEFT);
        // Flag 11 is always shown beside the name.
        g.drawImage(GameCanvas2.countryFlags[11], GameCanvas2.topBelt.getWidth() - 4, 2, Graphics.TOP | Graphics.RIGHT);
        Hud.drawSoftButtons(g, RaceSimulation.isPlayerTurn() ? Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_NEXT") : Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_NEXTSERIE"),
                Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_PAUSE"));
    }
    
    public final void onKeyReleased(int keyCode) {
        if (keyCode == Midlet.softButton2Code) {
            Midlet.gameCanvas.openPauseMenu();
        } else {
            owner.setState(new SpeedRunScreen(owner, initialSpeed, initialHeight));
        }
    }
    
    public final void onKeyPressed(int keyCode) {
    }
    
    /**
     * Sets the start position from JumpSettings before starting the ride.
     */
    private final void resetHill() {
        Midlet.hill.setDifficulty(JumpSettings.startPosition);
        Midlet.hill.startRide();
    }
}
