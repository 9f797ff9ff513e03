/*
 * SpeedRunScreen runs the in-run phase of a jump. Each frame it advances the hill, moves a lift
 * value in -1 to 1 from the down and up keys with decay, and passes that value to the hill as wind
 * friction. When the hill reports state 2, it hands control to SteeringControl. On the player's
 * turn it also draws a lift gauge and the current speed.
 */
package hello;

import javax.microedition.lcdui.Graphics;

public final class SpeedRunScreen implements Stage {
    
    GameStateHandler owner = null;
    private float speed = 0.0f;
    private float height = 0.0f;
    private float distance = 0.0f;
    /**
     * Goes up with the down key and down with the up key. Decay pulls it toward -1 on the player's
     * turn.
     */
    private float lift = 0.0f;
    
    public SpeedRunScreen(GameStateHandler owner, float speed, float height) {
        this.speed = speed;
        this.height = height;
        this.owner = owner;
    }
    
    public final void onEnter() {
        Midlet.hill.startTakeoff();
    }
    
    /**
     * The lift decays only on the player's own jump. The key input from adjustLift takes
     * effect on the next frame, because setLift has already run.
     */
    public final void update(float delta) {
        int state = Midlet.hill.advance((int) (delta * 1000.0f));
        if (RaceSimulation.isPlayerTurn()) {
            reduceLift(delta);
        }
        Midlet.hill.setWindFriction(lift);
        if (state == 2) {
            // distance is still zero here, since nothing in this class changes it.
            owner.setState(new SteeringControl(owner, distance, speed, height, false));
        }
        adjustLift(delta);
    }
    
    public final void render(Graphics g) {
        if (Midlet.getGameCanvas().isPaused()) {
            return;
        }
        if (RaceSimulation.isPlayerTurn()) {
            drawSpeedometer(g);
        }
        String leftLabel = RaceSimulation.isPlayerTurn() ? null : Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_NEXT");
        String rightLabel = Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_PAUSE");
        Hud.drawSoftButtons(g, leftLabel, rightLabel);
    }
    
    public final void onKeyPressed(int keyCode) {
        Midlet.hill.checkJumpFactor();
    }
    
    public final void onKeyReleased(int keyCode) {
        if (keyCode == Midlet.softButton2Code) {
            Midlet.gameCanvas.openPauseMenu();
        }
    }
    
    private final void reduceLift(float delta) {
        // Falls 0.4 per second. Example: 0.5 seconds takes lift from 0 to -0.2; the clamp stops it
        // at -1.
        lift -= delta * 0.4f;
        if (lift < -1.0f) {
            lift = -1.0f;
        }
    }
    
    private final void adjustLift(float delta) {
        // The bound is checked before adding, so lift can pass the limit by one step. Example:
        // 0.99 plus a 0.05 s step of 0.025 gives 1.015.
        if (Midlet.isDownPressed() && lift < 1.0f) {
            lift += delta * 0.5f;
        } else if (Midlet.isUpPressed() && lift > -1.0f) {
            lift -= delta * 0.5f;
        }
    }
    
    private final void drawSpeedometer(Graphics g) {
        // Lift bands map to six gauge frames, 0 to 2 for negative lift and 3 to 5 for positive.
        // Values from -0.2 up to 0.1, above 0.7, or below -1 leave the index at -1, and no frame
        // is drawn.
        int axesIndex = -1;
        if (lift >= -1.0f && lift < -0.7f) {
            axesIndex = 2;
        } else if (lift >= -0.7f && lift < -0.4f) {
            axesIndex = 1;
        } else if (lift >= -0.4f && lift < -0.2f) {
            axesIndex = 0;
        } else if (lift <= 0.7f && lift > 0.4f) {
            axesIndex = 5;
        } else if (lift <= 0.4f && lift > 0.2f) {
            axesIndex = 4;
        } else if (lift <= 0.2f && lift > 0.1f) {
            axesIndex = 3;
        }
        // Left edge that centres the gauge graphic on the screen.
        int centerX = (Midlet.screenWidth / 2) - (Hud.speedAxes[0].getWidth() / 2);
        int fontHeight = Midlet.gameFont.getLineHeight();
        int axesHeight = Hud.speedAxes[0].getHeight();
        if (axesIndex != -1) {
            int centerY = Midlet.screenHeight - axesHeight - (fontHeight * 2);
            Hud.drawAt(g, Hud.speedAxes[axesIndex], centerX, centerY);
        }
        float currentSpeed = Midlet.hill.getSpeed();
        // Speed is scaled by ten and truncated before formatting. Example: 9.53 becomes 95.
        int speedValue = (int) (currentSpeed * 10.0f);
        String speedText = new StringBuffer().append(Hud.formatSpeed(speedValue)).append(" KM/H").toString();
        String localized = Midlet.gameFont.mapString(speedText);
        Menu.drawText(g, localized, centerX, Midlet.screenHeight - fontHeight, Graphics.BOTTOM | Graphics.HCENTER, 0);
    }
}
