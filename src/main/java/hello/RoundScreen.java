/*
 * Game scene between rounds. For game type 3, start ends the round and builds a results list
 * scrolled down to the player's row. Types 1, 2, 4 and 5 return to the intro instead. In type 3,
 * releasing the first soft key does one of three things. After the last round it ends the game.
 * With a missing rank or a rank of 15 or more, and the place cheat unset, it also ends the game.
 * Otherwise it shows a loading screen while the next hill's scene is built, then makes the game
 * canvas current again.
 */
package hello;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public final class RoundScreen implements GameView {
   /**
    * Built only for game type 3 and null otherwise, so render and keyReleased check it before use.
    */
   ResultsScreen2 round;

   public final void start() {
      GameSession session;
      switch(Midlet.getGameCanvas().jumper.state.gameType) {
      case 3:
         Midlet.getGameCanvas().jumper.endRound();
         this.round = new ResultsScreen2(Midlet.getGameCanvas().jumper.state, Midlet.screenWidth, Midlet.screenHeight);
         this.round.setCanvas(Midlet.getGameCanvas());
         this.round.update();

         // scroll the results down to the player's row
         for(int rank = (session = Midlet.getGameCanvas().jumper.state).championship.getPlayerRank(-1), row = 0; row < rank; ++row) {
            this.round.moveDown();
         }

         return;
      default:
         return;
      case 5:
      case 1:
      case 2:
      case 4:
         Midlet.getInstance().showIntro();
      }
   }

   public final void stop() {
   }

   public final void update(float delta) {
   }

   public final void render(Graphics g) {
      if(!Midlet.getGameCanvas().isPaused()) {
         Hud.drawSoftButtons(g, Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_NEXT"), Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_PAUSE"));
         if(Midlet.isJumping() && this.round != null) {
            this.round.render(g);
         }

      }
   }

   public final void keyPressed(int keyCode) {
   }

   public final void keyReleased(int keyCode) {
      if(this.round != null) {
         // Each released key, soft keys included, goes to the results list before the soft-key
         // checks below.
         this.round.onKey(keyCode);
      }

      if(keyCode == Midlet.softButton2Code) {
         Midlet.gameCanvas.openPauseMenu();
      } else if(keyCode == Midlet.softButton1Code) {
         if(Midlet.getGameCanvas().jumper.state.gameType == 3) {
            if(Midlet.getGameCanvas().jumper.isLastRound()) {
               Midlet.getGameCanvas().setScene(new GameOverScreen(0));
               return;
            }

            GameSession session;
            int rank;
            // only a rank below 15 (or the cheat) goes on to the next hill
            if((rank = (session = Midlet.getGameCanvas().jumper.state).championship.getPlayerRank(-1)) == -1 || rank >= 15) {
               if(!GameCanvas.ignorePlaceCheat) {
                  Midlet.getGameCanvas().setScene(new GameOverScreen(1));
                  return;
               }
            }

            LoadingScreen loading = new LoadingScreen(null, LoadingScreen.DEFAULT_STYLE, Midlet.texts.lookup(OptionsMenu.languageIndex, "SPLASH_WAIT"));
            // repaint followed by serviceRepaints draws the loading screen before the next scene
            // is built on this same thread.
            Display.getDisplay(Midlet.getInstance()).setCurrent(loading);
            loading.repaint();
            loading.serviceRepaints();
            int hill;
            // The hill at championship.currentHill is unlocked in the track results before its
            // scene is created.
            TrackResultsMenu.unlockTrack(hill = session.championship.hillIds[session.championship.currentHill]);
            Midlet.getGameCanvas().setScene(new GameModeScreen(hill));
            loading.close();
            // After the loader closes, the canvas is flagged to redraw its background and then
            // made current again.
            Midlet.getGameCanvas().needsBackground = true;
            Display display = Display.getDisplay(Midlet.getInstance());
            GameCanvas canvas = Midlet.getGameCanvas();
            display.setCurrent(canvas);
         }
      }
   }
}
