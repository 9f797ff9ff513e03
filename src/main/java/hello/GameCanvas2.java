/*
 * Full-screen canvas that runs the game. A background thread sleeps frameDelay milliseconds and
 * measures the elapsed seconds. It then advances the hill, the scene manager and the snow, and
 * repaints and waits for that paint to finish. Pointer and key events go to the scene manager held
 * by Midlet, and key presses and releases also update Midlet's key state. The constructor stores
 * the canvas in the static field instance, so create must run before getInstance or destroy return
 * anything useful. loadImages fills the shared static image fields that the views draw from, so it
 * has to succeed before screens paint.
 */
package hello;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas2 extends Canvas {

  /**
   * Set by register whenever a canvas is constructed and cleared by destroy; getInstance returns
   * null before create has run.
   */
  public static GameCanvas2  instance      = null;
  private Thread     loop          = null;
  /**
   * volatile so that a write from stopLoop on another thread is seen by the loop thread on its
   * next condition check.
   */
  private volatile boolean running = false;
  /**
   * Milliseconds slept before each tick; 50 allows at most about 20 ticks per second, and fewer
   * when tick and paint take time.
   */
  private int        frameDelay;

  /**
   * Size of one of the nine window-background tiles, derived from the strip image in loadImages;
   * the Small pair does the same for the small strip.
   */
  public static int      windowWidth           = 0;
  public static int      windowHeight          = 0;
  public static int      windowSmallWidth      = 0;
  public static int      windowSmallHeight     = 0;

  /**
   * Replaced in loadImages by the nine tiles Utils.splitImage cuts from one horizontal strip.
   */
  public static Image[]  windowBackgrounds = new Image[9];
  public static Image[]  windowBackgroundsSmall = new Image[9];
  public static Image    logoBackground = null;

  public static Image[]  frames = new Image [2];

  public static Image[]  jumperImages      = new Image[3];
  public static Image[]  windImages        = new Image[8];

  public static Image scrollDownImage;
  public static Image scrollUpImage;
  public static Image optionArrows	       
           = null;
  public static Image scrollLeftImage;
  public static Image scrollRightImage;

  
  public static Image yellowDot = null;

  public static Image greenDot = null;	     
  public static Image lockImage = null;	     
  public static Image flagLock = null;	     
  /**
   * Eighteen slots, and loadImages fills indexes 0 to 16.
   */
  public static Image[] countryFlags = new Image[18];
  public static Image bottomBelt  = null;
  public static Image bottomBeltSmall  = null;
  public static Image topBelt  = null;
  public static Image topBeltSmall  = null;
  public static Image timeBelt  = null;

  public GameCanvas2 () 
  {
    setFullScreenMode ( true );
    frameDelay = 50;

    // register publishes this object as the static instance, so constructing another canvas
    // replaces the previous one.
    register ();
  }

  public static final GameCanvas2 getInstance () {
      return instance;
  }

  public static final void create () {
    instance = new GameCanvas2 ();
  }
  
  public static final void destroy () {
    // Only clears the running flag; the thread leaves its loop when it next checks the condition,
    // after finishing the iteration it is in.
    instance.stopLoop ();
    instance = null;
  }

  public final void startLoop () {
    // Each call builds a new thread and overwrites loop, so it should run once per canvas.
    loop = new Thread ( )
    {   
        private long lastTime;
        private final GameCanvas2 owner;

        {
         // Holds the canvas the thread was created for, so the loop keeps driving it even after
         // the static instance changes.
         owner = GameCanvas2.this;
         // Starting the clock when the thread object is built makes the first delta cover the time
         // up to the first tick, roughly one frameDelay.
         lastTime = System.currentTimeMillis (); 
        }

        public final void run ()
        {
          while ( isRunning ( owner ) ) {
            try { 
              Thread.sleep ( getFrameDelay ( owner ) );

              long currentTime = System.currentTimeMillis();
              // The delta spans the previous tick and paint plus this sleep; for example, 12 ms of
              // work plus a 50 ms sleep gives 62 ms, so time is 0.062.
              float time       = (currentTime - lastTime) / 1000.0f;
              lastTime         = currentTime;

              tickFrom ( owner, time );
              owner.repaint();
              // serviceRepaints returns only after the pending paint has run, so ticks and paints
              // alternate instead of piling up.
              owner.serviceRepaints();
            }
            catch ( Exception ex ) {
              // Any exception, whether from the sleep, tick or paint, ends the loop instead of
              // retrying.
              setRunning ( owner, false );
            }
          }
        }
    };

    // Set before start so the thread's first isRunning check passes.
    running = true;
    loop.start ();
  }

  public final void stopLoop () {
    // Without a started loop the flag is left untouched.
    if ( loop != null )
        running = false;
  }

  protected final void pointerPressed ( int x, int y ) {
    Midlet.getInstance().getSceneManager().pointerPressed(x, y);
  }
    
  protected final void pointerReleased ( int x, int y ) {
    Midlet.getInstance().getSceneManager().pointerReleased(x, y);
  }

  public final void keyPressed ( int keyCode ) {
    // Key state is stored per game action, while the scene manager receives the raw key code.
    Midlet.setKeyState(getGameAction (keyCode), true);
    Midlet.getInstance().getSceneManager().keyPressed(keyCode);

    // Every press also goes to GameCanvas.handleCheatKey, after the scene manager has handled it.
    GameCanvas.handleCheatKey ( keyCode );
  }

  protected final void keyReleased ( int keyCode ) {
    Midlet.setKeyState(getGameAction (keyCode), false);
    Midlet.getInstance().getSceneManager().keyReleased(keyCode);
  }

  private final void tick ( float deltaTime ) {
    // The hill advances in whole milliseconds; 0.062 s becomes 62 through truncation.
    Midlet.hill.advance ( (int) (deltaTime * 1000.0F) );
    Midlet.getInstance().getSceneManager().update (deltaTime );
    WorldView.snow.move ();
  }
    
  protected final void paint ( Graphics graphics ) {
    // Screen and game sizes are refreshed on every paint, so layout code reads the current canvas
    // size.
    Midlet.gameWidth = Midlet.screenWidth = getWidth();
    Midlet.gameHeight = Midlet.screenHeight = getHeight();

    // Published so drawing code elsewhere can use this frame's Graphics; it refers to the frame
    // being painted.
    GameCanvas.currentGraphics = graphics;

    // Draw order is hill, snow, the optional logo, and then the scene on top.
    Midlet.hill.render ();
    WorldView.snow.paint ( graphics );

    if ( logoBackground != null )
         graphics.drawImage ( logoBackground, 0, 0, 0 );

    Midlet.getInstance().getSceneManager().paint ( graphics );
  }
    
  public final void register () {
    instance = this;
    getWidth ();
    getHeight ();  
  }
  
  /**
   * Static helpers through which the anonymous loop thread reads and writes this canvas's state.
   */
  static final boolean isRunning ( GameCanvas2 canvas )
  {
    return canvas.running;
  }

  static final int getFrameDelay ( GameCanvas2 canvas )
  {
    return canvas.frameDelay;
  }

  static final void tickFrom ( GameCanvas2 canvas, float time )
  {
    canvas.tick ( time );
  }

  static final boolean setRunning ( GameCanvas2 canvas, boolean running )
  {
   return canvas.running = running;
  }

  public static final boolean loadImages () 
  {
    try
    {
      // The logo is optional: a failure leaves it null and paint skips it.
      try {
        logoBackground = Image.createImage("/logoBackgroundEN.png");
      } catch ( Exception ex )
      {
      } 

      /* Load in-game images */
      frames[0] = Image.createImage ("/misc_frame_01.png");
      frames[1] = Image.createImage ("/misc_frame_02.png");
      scrollUpImage = Image.createImage ("/scrollUp.png");
      scrollDownImage = Image.createImage ("/scrollDown.png");
      optionArrows = Image.createImage( "/options_arrows.png" );
      scrollLeftImage    = Image.createImage( "/scroll_left.png" );
      scrollRightImage   = Image.createImage( "/scroll_right.png" );
      Image windowPartsTable;
      windowPartsTable = Image.createImage ( "/windowBackground.png" );
      windowBackgrounds = Utils.splitImage ( windowPartsTable, 9, 1 );
      // With nine tiles in one row, a 180-pixel-wide strip gives windowWidth 20.
      windowWidth = windowPartsTable.getWidth () / 9;
      windowHeight = windowPartsTable.getHeight ();
      Image windowPartsSmallTable;
      windowPartsSmallTable = Image.createImage ( "/windowBackgroundSmall.png" );
      windowBackgroundsSmall = Utils.splitImage ( windowPartsSmallTable, 9, 1 );
      windowSmallWidth = windowPartsSmallTable.getWidth () / 9;
      windowSmallHeight = windowPartsSmallTable.getHeight ();

      jumperImages[0] = Image.createImage    ( "/skoczek1.png" );
      jumperImages[1] = Image.createImage    ( "/skoczek2.png" );
      jumperImages[2] = Image.createImage    ( "/skoczek3.png" );

      // Wind images are optional: the first failure stops the loop, so if wind_3 fails, indexes 0
      // and 1 are loaded and 2 to 7 stay null.
      try
      {
        for (int i = 0; i < 8; i++) {
          windImages[i] = Image.createImage( "/wind_" + (i + 1) + ".png" );
        }
        
      } catch ( Exception e ) {
      }

      bottomBelt = Image.createImage ("/bottom_belt.png");
      bottomBeltSmall = Image.createImage ("/bottom_belt_small.png");
      topBelt = Image.createImage ("/top_belt.png");
      topBeltSmall = Image.createImage ("/top_belt_small.png");
      timeBelt = Image.createImage ("/time_belt.png");
      lockImage = Image.createImage( "/lock.png" );
      
      countryFlags[0] = Image.createImage( "/countryFlagSZW.png" );
      countryFlags[1] = Image.createImage( "/countryFlagSUI.png" );
      countryFlags[2] = Image.createImage( "/countryFlagPOL.png" );
      countryFlags[3] = Image.createImage( "/countryFlagNOR.png" );
      countryFlags[4] = Image.createImage( "/countryFlagKOR.png" );
      countryFlags[5] = Image.createImage( "/countryFlagKAZ.png" );
      countryFlags[6] = Image.createImage( "/countryFlagJAP.png" );
      countryFlags[7] = Image.createImage( "/countryFlagITA.png" );
      countryFlags[8] = Image.createImage( "/countryFlagGER.png" );
      countryFlags[9] = Image.createImage( "/countryFlagFRA.png" );
      countryFlags[10] = Image.createImage( "/countryFlagFIN.png" );
      countryFlags[11] = Image.createImage( "/countryFlagEUR.png" );
      countryFlags[12] = Image.createImage( "/countryFlagEST.png" );
      countryFlags[13] = Image.createImage( "/countryFlagCZE.png" );
      countryFlags[14] = Image.createImage( "/countryFlagCAN.png" );
      countryFlags[15] = Image.createImage( "/countryFlagBLR.png" );
      countryFlags[16] = Image.createImage( "/countryFlagAUT.png" );

      yellowDot = Image.createImage ("/yellow_dot.png");
      greenDot = Image.createImage ("/green_dot.png");
      flagLock = Image.createImage ("/flag_lock.png");

      // Hud images load last, and an exception from them also makes the method return false.
      Hud.loadImages ();

      return true;
    }
    catch ( Exception ex )
    {
      // Any failure in a required image lands here, and fields loaded before it keep their images.
      return false;
    }
  }
}
