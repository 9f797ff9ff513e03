/*
 * Hosts one ski-jump session on a full-screen canvas: it picks the hill, builds the world view and
 * the active scene, and routes input and drawing between them. Key presses arrive on the UI thread
 * and wait in a shared queue. The loop thread in Midlet calls update, which drains that queue into
 * the current scene before advancing the world and the scene, so scene input and simulation run in
 * order on one thread. paint draws the hill, the world, the scene, the scene manager's overlay and
 * optional debug readouts, in that order. Static state holds the typed cheat code and its toggles,
 * plus helpers that check for or delete the saved-game record store.
 */
package hello;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.rms.RecordStore;

public final class GameCanvas extends Canvas
   {
   /**
    * Set by pause and cleared by resume; while true, update returns at once and the loop thread
    * only refreshes the overlay menu.
    */
   private boolean paused;
   /**
    * Stays true until the first paint fills the screen; showNotify also reads it to tell a first
    * show apart from a return to the canvas.
    */
   public boolean needsBackground;
   public static java.util.Random random = new Random();
   public boolean levelLoaded;
   public int temperature;
   public int windSpeed;
   /**
    * Shared first-in first-out queue of key events, written by the input callbacks and drained by
    * processPendingEvents on the loop thread.
    */
   public static java.util.Vector pendingKeyPresses = new Vector();
   public GameView currentScene;
   public WorldView world;
   public GameStateHelper jumper;
   private int level;
   /**
    * Zero means no frame has been timed yet; paint then only stamps the time.
    */
   long lastFrameTime;
   long frameCount;
   long fpsSum;
   long currentFps;
   /**
    * Holds the Graphics of the paint in progress so that drawing code reached from paint can fetch
    * it through getGraphics.
    */
   public static Graphics currentGraphics;
   /**
    * Digits typed so far, built as hundreds, tens and units; cheatDigits counts them from 0 to 3.
    */
   private static int cheatCode;
   private static int cheatDigits = 0;
   public static boolean showFps = false;
   public static boolean showMemory = false;
   public static boolean cheatToggle100 = true;
   public static boolean cheatToggle101 = true;
   public static boolean cheatToggle102 = true;
   public static boolean cheatToggle103 = false;
   public static boolean cheatToggle104 = true;
   public static boolean cheatToggle666 = false;
   public static boolean cheatToggle555 = false;
   public static boolean ignorePlaceCheat = false;

   
   /**
    * Resets every per-session field and then lets startLevel load the hill and the world; an index
    * of -1 makes startLevel take the index from reset jumper state.
    */
   public GameCanvas(int startLevel)
      {
      this.paused = false;
      this.needsBackground = true;
      this.levelLoaded = false;
      this.temperature = 0;
      this.windSpeed = 0;
      this.currentScene = null;
      this.world = null;
      this.lastFrameTime = 0L;
      this.frameCount = 0L;
      this.fpsSum = 0L;
      this.currentFps = 0L;
      this.startLevel(startLevel);
      }

   
   public final void startLevel(int levelIndex)
      {
      // Each start replaces the jumper state helper, dropping the one from any earlier call.
      this.jumper = new GameStateHelper();
      this.levelLoaded = true;
      // Temperature falls in -15..4; wind speed in 0..2.
      this.temperature = random.nextInt(20) - 15;
      this.windSpeed = random.nextInt(3);
      // -1 resets the jumper state and uses its hill index instead; startTrainingRun starts the
      // canvas this way.
      if(levelIndex == -1)
         {
         this.jumper.resetState();
         levelIndex = this.jumper.state.level.hillIndex;
         }

      this.level = levelIndex;
      // The file number cycles through 1 to 3: index 4 gives 1 + 4 % 3 = 2, so /skocznia2.lrs,
      // while indices 0, 3 and 6 share /skocznia1.lrs.
      Midlet.hill.loadLevel("/skocznia" + (1 + levelIndex % 3) + ".lrs");
      Midlet.hill.startRide();
      this.setFullScreenMode(true);

      try
         {
         this.world = new WorldView();
         ActiveLevel.hillIndex = levelIndex;
         this.world.resize(levelIndex);
         }
      catch(Exception e)
         {
         // If WorldView fails, world keeps its earlier value, null on a fresh canvas, and both
         // paint and update skip a null world.
         e.printStackTrace();
         }

      }

   /**
    * Switches the hill index on the existing world without reloading the hill file or the jumper,
    * then closes any overlay screen so play resumes.
    */
   public final void reloadLevel(int levelIndex)
      {
      this.level = levelIndex;

      try
         {
         ActiveLevel.hillIndex = levelIndex;
         this.world.resize(levelIndex);
         Midlet.getInstance().getSceneManager().setScreen(null);
         }
      catch(Exception e)
         {
         e.printStackTrace();
         }

      }

   public final void pause()
      {
      this.paused = true;
      }

   public final void resume()
      {
      this.paused = false;
      }

   public final boolean isPaused()
      {
      return this.paused;
      }

   public final void openLevelMenu()
      {
      // Passes the current level to the mode screen; openMainMenu uses the form without an
      // argument.
      this.setScene(new GameModeScreen(this.level));
      }

   public final void openMainMenu()
      {
      this.setScene(new GameModeScreen());
      }

   public static final Graphics getGraphics()
      {
      return currentGraphics;
      }

   protected final void paint(Graphics graphics)
      {
      // Screen size is read again on every paint, so Midlet's shared sizes follow any change to
      // the canvas size.
      Midlet.gameWidth = Midlet.screenWidth = this.getWidth();
      Midlet.gameHeight = Midlet.screenHeight = this.getHeight();
      long now;
      long frameTime;
      // FPS is the inverse of the gap since the last paint: a 40 ms gap gives 1000 / 40 = 25. A
      // zero gap keeps the previous figure instead of dividing by zero.
      if(this.lastFrameTime > 0L)
         {
         now = System.currentTimeMillis();
         frameTime = now - this.lastFrameTime;
         this.lastFrameTime = now;
         if(frameTime != 0L)
            {
            this.currentFps = 1000L / frameTime;
            }

         // fpsSum gains one reading per timed frame, while frameCount also counts the first,
         // untimed frame; the Avg readout divides the two.
         this.fpsSum += this.currentFps;
         }
      else
         {
         this.lastFrameTime = System.currentTimeMillis();
         }

      ++this.frameCount;

      try
         {
         // The full clear happens only on the first paint; later frames draw over the previous
         // picture without clearing it.
         if(this.needsBackground)
            {
            this.needsBackground = false;
            graphics.setColor(-15724528);
            graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
            }

         // Set before any layer draws so that code reached from render can fetch it through
         // getGraphics.
         currentGraphics = graphics;
         Midlet.hill.render();
         if(this.world != null)
            {
            this.world.paint(graphics);
            }

         if(this.currentScene != null)
            {
            this.currentScene.render(graphics);
            }

         // The scene manager draws last, so its menus sit on top of the scene.
         Midlet.getInstance().getSceneManager().paint(graphics);
         if(showFps)
            {
            graphics.setColor(16740464);
            graphics.drawString("Curr: " + this.currentFps, 0, 80, 0);
            graphics.drawString("Avg: " + this.fpsSum / this.frameCount, 0, 95, 0);
            }

         if(showMemory)
            {
            // Bar length is the used share of the heap: 256 KB free of 1024 KB total gives 1 -
            // 0.25 = 0.75, a bar three quarters of the width.
            long freeKb = Runtime.getRuntime().freeMemory() / 1024L;
            long totalKb = Runtime.getRuntime().totalMemory() / 1024L;
            float usedRatio = 1.0F - (float)freeKb / (float)totalKb;
            int barWidth = (int)(usedRatio * (float)this.getWidth());
            graphics.setColor(4255808);
            graphics.fillRect(0, 0, this.getWidth(), 8);
            graphics.setColor(16728128);
            graphics.fillRect(0, 0, barWidth, 8);
            }
         }
      catch(Exception e)
         {
         e.printStackTrace();
         // Any exception while drawing replaces the display with a text box that shows the
         // exception text.
         TextBox errorBox = new TextBox("Main thread Exception", e.toString(), 2000, 0);
         Display.getDisplay(Midlet.getInstance()).setCurrent(errorBox);
         }

      }

   protected final void showNotify()
      {
      // needsBackground stays true until the first paint, so only a return to an already painted
      // canvas opens the pause menu.
      if(!this.needsBackground)
         {
         this.openPauseMenu();
         }

      }

   /**
    * Stops the outgoing scene before starting the new one; scene must not be null, since start is
    * called on it directly.
    */
   public final void setScene(GameView scene)
      {
      if(this.currentScene != null)
         {
         this.currentScene.stop();
         }

      scene.start();
      this.currentScene = scene;
      }

   /**
    * The held key is let go either way. With a menu open the key goes to the menu at once;
    * otherwise it is queued for the loop thread so scene input runs in order with updates.
    */
   public final void keyReleased(int keyCode)
      {
      Midlet.setKeyState(this.getGameAction(keyCode), false);
      if(Midlet.getInstance().getSceneManager().getScreen() != null)
         {
         Midlet.getInstance().getSceneManager().keyPressed(keyCode);
         }
      else
         {
         this.queueKeyEvent(keyCode, false);
         }

      }

   /**
    * Every press updates the held-direction flags, is queued for the current scene on the loop
    * thread, and also feeds the cheat-code reader, so digits typed during play count toward a
    * code.
    */
   public final void keyPressed(int keyCode)
      {
      Midlet.getInstance().getSceneManager().keyReleased(keyCode);
      Midlet.setKeyState(this.getGameAction(keyCode), true);
      if(this.currentScene != null)
         {
         this.getGameAction(keyCode);
         }

      this.queueKeyEvent(keyCode, true);
      handleCheatKey(keyCode);
      }

   /**
    * The bottom 16 pixels act as soft keys: the right quarter sends soft button 2 and the left
    * quarter soft button 1 straight to the scene, and the middle does nothing. Elsewhere the
    * screen maps to held directions, with the top and bottom quarters checked before the sides, so
    * a corner counts as UP or DOWN. On a 240 x 320 screen, a touch at (200, 150) sets RIGHT.
    */
   protected final void pointerPressed(int x, int y)
      {
      int width = this.getWidth();
      int height = this.getHeight();
      if(y > height - 16)
         {
         if(x > 3 * (width / 4))
            {
            this.currentScene.keyReleased(Midlet.softButton2Code);
            return;
            }

         if(x < width / 4)
            {
            this.currentScene.keyReleased(Midlet.softButton1Code);
            return;
            }
         }
      else
         {
         if(y < height / 4)
            {
            Midlet.setKeyState(Canvas.UP, true);
            return;
            }

         if(y > 3 * (height / 4))
            {
            Midlet.setKeyState(Canvas.DOWN, true);
            return;
            }

         if(x < width / 4)
            {
            Midlet.setKeyState(Canvas.LEFT, true);
            return;
            }

         if(x > 3 * (width / 4))
            {
            Midlet.setKeyState(Canvas.RIGHT, true);
            }
         }

      }

   protected final void pointerReleased(int x, int y)
      {
      // Clears all four directions, wherever the touch ends.
      Midlet.releaseKeys();
      }

   // Collects three digits into a cheat code; '#' applies it, '*' clears it.
   public static final void handleCheatKey(int keyCode)
      {
      // Typing 8, 8, 8 then # builds 800 + 80 + 8 = 888 and unlocks everything. Fewer digits leave
      // a partial code: 9 then # applies 900, which matches no case.
      switch(keyCode)
         {
         case Canvas.KEY_POUND:
            // The code is kept after it is applied, so pressing # again flips the same flag back.
            applyCheat();
            return;
         case Canvas.KEY_STAR:
            cheatCode = 0;
            cheatDigits = 0;
            return;
         default:
            if(keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9)
               {
               int digit = keyCode - Canvas.KEY_NUM0;
               // A fourth digit starts a new code: typing 1, 2, 3, 4 leaves 400 pending with one
               // digit counted.
               if(cheatDigits == 3)
                  {
                  cheatCode = 0;
                  cheatDigits = 0;
                  }

               if(cheatDigits == 0)
                  {
                  cheatCode += digit * 100;
                  }

               if(cheatDigits == 1)
                  {
                  cheatCode += digit * 10;
                  }

               if(cheatDigits == 2)
                  {
                  cheatCode += digit;
                  }

               ++cheatDigits;
               }

         }
      }

   private static final void applyCheat()
      {
      // Each known code flips one flag, 888 unlocks everything and 999 toggles the FPS readout;
      // any other code does nothing.
      switch(cheatCode)
         {
         case 100:
            cheatToggle100 = !cheatToggle100;
            return;
         case 101:
            cheatToggle101 = !cheatToggle101;
            return;
         case 102:
            cheatToggle102 = !cheatToggle102;
            return;
         case 103:
            cheatToggle103 = !cheatToggle103;
            return;
         case 104:
            cheatToggle104 = !cheatToggle104;
            return;
         case 222:
            ignorePlaceCheat = !ignorePlaceCheat;
            return;
         case 555:
            cheatToggle555 = !cheatToggle555;
            return;
         case 666:
            cheatToggle666 = !cheatToggle666;
            return;
         case 777:
            showMemory = !showMemory;
            return;
         case 888:
            unlockAll();
            return;
         case 999:
            showFps = !showFps;
         default:
         }
      }

   private static final void unlockAll()
      {
      // Marks all 18 track entries and all 3 cup entries as unlocked in TrackResultsMenu's static
      // tables; nothing in this method saves them.
      for(int track = 0; track < 18; ++track)
         {
         TrackResultsMenu.trackUnlocked[track] = true;
         }

      for(int cup = 0; cup < 3; ++cup)
         {
         TrackResultsMenu.cupUnlocked[cup] = true;
         }

      }

   public final void queueKeyEvent(int keyCode, boolean pressed)
      {
      // Called from the input callbacks; the Vector's own locking keeps each add whole against the
      // loop thread's removals.
      pendingKeyPresses.addElement(new PendingKeyEvent(keyCode, pressed));
      }

   public final void processPendingEvents()
      {
      // Takes the oldest event and removes it before dispatch, so events reach the scene in
      // arrival order and an event whose handler throws is not replayed.
      while(pendingKeyPresses.size() > 0)
         {
         PendingKeyEvent event = (PendingKeyEvent)pendingKeyPresses.elementAt(0);
         pendingKeyPresses.removeElementAt(0);
         if(!event.pressed)
            {
            if(this.currentScene != null)
               {
               this.currentScene.keyReleased(event.keyCode);
               }
            }
         else if(this.currentScene != null)
            {
            this.currentScene.keyPressed(event.keyCode);
            }
         }

      }

   /**
    * Returns false while paused so the loop skips its repaint. Otherwise queued input is handled
    * first, then the world and the scene advance by deltaSeconds, and true asks for a repaint.
    */
   public final boolean update(float deltaSeconds)
      {
      if(this.isPaused())
         {
         return false;
         }
      else
         {
         this.processPendingEvents();
         if(this.world != null)
            {
            this.world.update(deltaSeconds);
            }

         if(this.currentScene != null)
            {
            this.currentScene.update(deltaSeconds);
            }

         return true;
         }
      }

   public final void openPauseMenu()
      {
      // Pauses through Midlet's static canvas reference, then shows the pause menu as the overlay
      // screen; while paused, the loop thread keeps updating and repainting that overlay.
      Midlet.getGameCanvas().pause();
      Midlet.getInstance().getSceneManager().setScreen(new PauseMenu());
      }

   public final void resetJumper()
      {
      try
         {
         // Advances the jumper state of Midlet's current canvas; any exception, including one from
         // a missing jumper or state, is ignored.
         Midlet.getGameCanvas().jumper.state.advance();
         }
      catch(Exception e)
         {
         ;
         }

      }

   public static final boolean hasSavedGame()
      {
      boolean hasRecords = false;

      try
         {
         // The GameState store is opened without being created, so a missing store, like any other
         // failure, leaves the answer false; the answer is true only when the store holds at least
         // one record.
         RecordStore store = RecordStore.openRecordStore("GameState", false);
         if(store != null && store.getNumRecords() != 0)
            {
            hasRecords = true;
            }

         store.closeRecordStore();
         }
      catch(Exception e)
         {
         ;
         }

      return hasRecords;
      }

   public static final void deleteSavedGame()
      {
      try
         {
         // A missing store throws, and that is ignored, so the call does nothing when no save
         // exists.
         RecordStore.deleteRecordStore("GameState");
         }
      catch(Exception e)
         {
         ;
         }

      }

   /**
    * One queued input: the key code, and pressed, which is true for a press and false for a
    * release.
    */
   private static final class PendingKeyEvent
      {
      public int keyCode;
      public boolean pressed;

      PendingKeyEvent(int keyCode, boolean pressed)
         {
         this.keyCode = keyCode;
         this.pressed = pressed;
         }
      }
   }
