/*
 * Shows the localized not-qualified message as a game scene. start builds the titled list, and
 * render draws it and the Next/Pause labels while the canvas is not paused. On key release, the
 * second soft key opens the pause menu. Any other key opens a new round screen when the game type
 * is 3, and returns to the intro for other types.
 */
package hello;

import javax.microedition.lcdui.Graphics;

public final class NotQualifiedScreen implements GameView {
   private ScrollList messageBox = null;

   public final void start() {
      this.showMessage();
   }

   public final void stop() {
      this.messageBox = null;
   }

   public final void update(float second) {
   }

   public final void render(Graphics g) {
      if(!Midlet.getGameCanvas().isPaused()) {
         if(this.messageBox != null) {
            // The translation is undone right after drawing the list, so the soft buttons are
            // drawn in unshifted coordinates.
            g.translate(Midlet.offsetX, Midlet.offsetY);
            this.messageBox.render(g);
            g.translate(-Midlet.offsetX, -Midlet.offsetY);
         }

         Hud.drawSoftButtons(g, Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_NEXT"), Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_PAUSE"));
      }
   }

   public final void keyPressed(int keyCode) {
   }

   public final void keyReleased(int keyCode) {
      if(keyCode == Midlet.softButton2Code) {
         Midlet.gameCanvas.openPauseMenu();
      } else if(Midlet.getGameCanvas().jumper.state.gameType == 3) {
         Midlet.getGameCanvas().setScene(new RoundScreen());
      } else {
         Midlet.getInstance().showIntro();
      }
   }

   private final void showMessage() {
      this.messageBox = new ScrollList(false);
      this.messageBox.setShowTitle(true);
      this.messageBox.update();
      this.messageBox.setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, "NOT_QUALIFIED_SERIE_HEADER"));
      this.messageBox.setItems(Midlet.texts.lookup(OptionsMenu.languageIndex, "NOT_QUALIFIED_SERIE_INFO"), "+");
   }
}
