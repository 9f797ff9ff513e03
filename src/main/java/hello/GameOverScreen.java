/*
 * GameOverScreen is the final screen of a game. On start it builds a titled ScrollList whose text
 * depends on resultType, and for result 0 it unlocks the next cup. Either soft key deletes the
 * saved game and returns to the intro.
 */
package hello;

import javax.microedition.lcdui.Graphics;

public final class GameOverScreen implements GameView {
    
    /**
     * 0 selects the second game-over text and a cup unlock, 1 the plain text. Any other value
     * shows only the title.
     */
    int resultType = -1;
    
    public GameOverScreen(int resultType) {
        this.resultType = resultType;
    }
    
    private ScrollList menu = null;
    
    public final void start() {
        Midlet.collectGarbage();
        menu = new ScrollList(false);
        menu.setShowTitle(true);
        menu.update();
        String gameOverText = Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_GAMEOVER");
        menu.setTitle(gameOverText);
        setMessage(menu);
        if (resultType == 0) {
            // The unlock runs each time start runs with result 0.
            TrackResultsMenu.unlockNextCup();
        }
    }
    
    public final void stop() {
        menu = null;
    }
    
    public final void update(float delta) {
    }
    
    public final void render(Graphics g) {
        if (menu != null) {
            g.translate(Midlet.offsetX, Midlet.offsetY);
            menu.render(g);
            g.translate(-Midlet.offsetX, -Midlet.offsetY);
        }
        String nextText = Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_NEXT");
        // Only the left label is drawn, though both soft keys act the same way.
        Hud.drawSoftButtons(g, nextText, null);
    }
    
    public final void keyPressed(int keyCode) {
    }
    
    public final void keyReleased(int keyCode) {
        if (keyCode == Midlet.softButton1Code || keyCode == Midlet.softButton2Code) {
            GameCanvas.deleteSavedGame();
            Midlet.getInstance().showIntro();
        }
    }
    
    private final void setMessage(ScrollList menu) {
        String text;
        switch (resultType) {
            case 0:
                text = Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_GAMEOVER_TEXT2");
                menu.setItems(text, "+");
                break;
            case 1:
                text = Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_GAMEOVER_TEXT");
                menu.setItems(text, "+");
                break;
        }
    }
}
