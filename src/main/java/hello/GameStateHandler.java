/*
 * Runs the jump stages as one scene. start enters a RaceTimerTask stage, and each update, render
 * and key event is handed to the current Stage.
 */
package hello;

import javax.microedition.lcdui.Graphics;

public final class GameStateHandler implements GameView {
    private Stage state = null;

    @Override // hello.GameView
    public final void start() {
        setState(new RaceTimerTask(this));
    }

    @Override // hello.GameView
    public final void stop() {
    }

    /**
     * Stages switch by calling this. onEnter runs after the field is set, so a stage that calls
     * setState from its own onEnter leaves the newer stage current.
     */
    public final void setState(Stage newState) {
        this.state = newState;
        newState.onEnter();
    }

    @Override // hello.GameView
    public final void update(float deltaTime) {
        this.state.update(deltaTime);
    }

    @Override // hello.GameView
    public final void render(Graphics g) {
        this.state.render(g);
    }

    @Override // hello.GameView
    public final void keyPressed(int key) {
        this.state.onKeyPressed(key);
    }

    @Override // hello.GameView
    public final void keyReleased(int key) {
        this.state.onKeyReleased(key);
    }
}
