/*
 * Loads the skier's pose frames as textures and draws the current pose at a position scaled by the
 * hill's scale. loadFrames must run before draw; it fills a 21-slot array indexed by the pose
 * constants and loads every frame only when the detail level is above 0. At level 0 the 13 tilted
 * poses are not loaded. Instead, draw rotates a base frame of the same group at runtime and keeps
 * one rotated image, keyed by lastPose, so it is rebuilt only when the rotated pose changes.
 * clearCache and loadFrames both drop that image.
 */
package hello;

import javax.microedition.lcdui.Image;

public final
class SkierAnimation
{
  /**
   * These are indices into frames and match the slots loadFrames fills; any value passed to
   * setPose must be one of them.
   */
  public static int baseFrame        = 0;

  public static int zjazd45Frame     = 1;
  public static int zjazd33Frame     = 2;
  public static int zjazd18Frame     = 3;
  public static int zjazd0Frame      = 4;
  public static int lotFrame         = 5;
  public static int telemark45Frame  = 6;
  public static int telemark33Frame  = 7;
  public static int telemark18Frame  = 8;
  public static int na2nogi45Frame   = 9;
  public static int na2nogi33Frame   = 10;
  public static int na2nogi18Frame   = 11;
  public static int upadek45Frame    = 12;
  public static int upadek33Frame    = 13;
  public static int upadek18Frame    = 14;
  public static int upadek0Frame     = 15;
  public static int machanie45Frame  = 16;
  public static int machanie33Frame  = 17;
  public static int machanie18Frame  = 18;
  public static int machanie0Frame   = 19;
  public static int winFrame         = 20;

  /**
   * At detail level 0, slots 1, 2, 3, 6, 7, 9, 10, 12, 13, 14, 16, 17 and 18 stay null, and draw
   * never reads them at that level.
   */
  protected Texture frames[];

  protected int pose;

  protected int originX;
  protected int originY;

  /**
   * The pose whose rotated image is in cachedRotated; -1 means nothing is cached.
   */
  protected int lastPose;

  protected Image cachedRotated;

  /**
   * The origin multiplied by the hill scale at load time, passed to every rotateImage call.
   */
  protected int scaledOriginX;
  protected int scaledOriginY;

  /**
   * 0 selects runtime rotation; any higher value loads every frame and draws each one directly.
   */
  protected int detailLevel = 0;


  public final
  void loadFrames( int level )
  {
    detailLevel = level;

    // Each call allocates a fresh array, so frames from an earlier detail level are dropped.
    frames = new Texture[ 21 ];

    frames[ 0 ]  = Midlet.hill.getImageLoader().loadTexture( "/deska.png", 0, 0 );

    // Pre-rotated frames are only loaded at higher detail levels
    if( detailLevel > 0 )
    {
      frames[ 1 ]  = Midlet.hill.getImageLoader().loadTexture( "/zjazd_45.png", 0, 0 );
      frames[ 2 ]  = Midlet.hill.getImageLoader().loadTexture( "/zjazd_33.png", 0, 0 );
      frames[ 3 ]  = Midlet.hill.getImageLoader().loadTexture( "/zjazd_18.png", 0, 0 );
    }

    // Slots 0, 4, 5, 8, 11, 15, 19 and 20 load at every level. At level 0, slots 4, 8, 11, 15 and
    // 19 are the bases that the tilted poses are rotated from.
    frames[ 4 ]  = Midlet.hill.getImageLoader().loadTexture( "/zjazd_0.png", 0, 0 );
    frames[ 5 ]  = Midlet.hill.getImageLoader().loadTexture( "/lot_0.png", 0, 0 );

    if( detailLevel > 0 )
    {
      frames[ 6 ]  = Midlet.hill.getImageLoader().loadTexture( "/telemark_45.png", 0, 0 );
      frames[ 7 ]  = Midlet.hill.getImageLoader().loadTexture( "/telemark_33.png", 0, 0 );
    }

    frames[ 8 ]  = Midlet.hill.getImageLoader().loadTexture( "/telemark_18.png", 0, 0 );

    if( detailLevel > 0 )
    {
      frames[ 9 ]  = Midlet.hill.getImageLoader().loadTexture( "/na2nogi_45.png", 0, 0 );
      frames[ 10 ] = Midlet.hill.getImageLoader().loadTexture( "/na2nogi_33.png", 0, 0 );
    }

    frames[ 11 ] = Midlet.hill.getImageLoader().loadTexture( "/na2nogi_18.png", 0, 0 );

    if( detailLevel > 0 )
    {
      frames[ 12 ] = Midlet.hill.getImageLoader().loadTexture( "/upadek_45.png", 0, 0 );
      frames[ 13 ] = Midlet.hill.getImageLoader().loadTexture( "/upadek_33.png", 0, 0 );
      frames[ 14 ] = Midlet.hill.getImageLoader().loadTexture( "/upadek_18.png", 0, 0 );
    }

    frames[ 15 ] = Midlet.hill.getImageLoader().loadTexture( "/upadek_0.png", 0, 0 );

    if( detailLevel > 0 )
    {
      frames[ 16 ] = Midlet.hill.getImageLoader().loadTexture( "/machanie_a_45.png", 0, 0 );
      frames[ 17 ] = Midlet.hill.getImageLoader().loadTexture( "/machanie_a_33.png", 0, 0 );
      frames[ 18 ] = Midlet.hill.getImageLoader().loadTexture( "/machanie_a_18.png", 0, 0 );
    }

    frames[ 19 ] = Midlet.hill.getImageLoader().loadTexture( "/machanie_a_0.png", 0, 0 );
    frames[ 20 ] = Midlet.hill.getImageLoader().loadTexture( "/win_a_0.png", 0, 0 );

    frames[ 0 ].image.getWidth();
    frames[ 0 ].image.getHeight();

    pose = 0;

    originX = 35;
    originY = 50;

    // The cast truncates: origin 35 at scale 0.5 gives 17.
    scaledOriginX = (int) ((float) originX * Midlet.hill.getScale());
    scaledOriginY = (int) ((float) originY * Midlet.hill.getScale());

    System.out.println( "SKALA = " + Midlet.hill.getScale() );

    // Clears the cache so that no image rotated from the previous frame set or scale is reused.
    lastPose    = -1;
    cachedRotated = null;
  }

  public
  void clearCache()
  {
    // Forces the next draw of a rotated pose to call rotateImage again.
    lastPose    = -1;
    cachedRotated = null;
  }


  public final
  void setPose( int pose )
  {
      // Leaves the cache alone; draw compares pose against lastPose itself.
      this.pose = pose;
  }


  public final
  void draw( int x, int y )
  {
    // Shifts by the fixed origin, then scales: x = 100 at scale 0.5 gives (100 - 35) * 0.5 = 32.5,
    // truncated to 32. The scale is read on every call, unlike scaledOriginX and scaledOriginY.
    x = (int) ( ((float) (x - originX)) * Midlet.hill.getScale() );
    y = (int) ( ((float) (y - originY)) * Midlet.hill.getScale() );

    if( detailLevel > 0 )
    {
      // Every slot is loaded at this level, so each pose is drawn from its own frame.
      GameCanvas.getGraphics().drawImage( frames[ pose ].image, x, y, 0 );
    } else
    {
      // Low detail: tilted poses are rotated from a base frame at runtime and cached
      if( pose == zjazd45Frame )
      {
        // Rotation runs only when the pose differs from the one last rotated; holding a pose
        // reuses cachedRotated on every frame.
        if( lastPose != pose )
        {
          cachedRotated = Texture.rotateImage( frames[ zjazd0Frame ].image,
                                               -0.78537494f, scaledOriginX, scaledOriginY );
          lastPose = pose;
        }

        GameCanvas.getGraphics().drawImage( cachedRotated, x, y, 0 );
      } else
      if( pose == zjazd33Frame )
      {
        if( lastPose != pose )
        {
          cachedRotated = Texture.rotateImage( frames[ zjazd0Frame ].image,
                                               -0.587984f, scaledOriginX, scaledOriginY );
          lastPose = pose;
        }

        GameCanvas.getGraphics().drawImage( cachedRotated, x, y, 0 );
      } else
      if( pose == zjazd18Frame )
      {
        if( lastPose != pose )
        {
          cachedRotated = Texture.rotateImage( frames[ zjazd0Frame ].image,
                                               -0.3216547f, scaledOriginX, scaledOriginY );
          lastPose = pose;
        }

        GameCanvas.getGraphics().drawImage( cachedRotated, x, y, 0 );
      } else
      if( pose == telemark45Frame )
      {
        if( lastPose != pose )
        {
          // The telemark and na2nogi tilted poses rotate from their 18 frame rather than a 0
          // frame, and their angles differ from the zjazd, upadek and machanie ones.
          cachedRotated = Texture.rotateImage( frames[ telemark18Frame ].image,
                                               -0.4637203f, scaledOriginX, scaledOriginY );
          lastPose = pose;
        }

        GameCanvas.getGraphics().drawImage( cachedRotated, x, y, 0 );
      } else
      if( pose == telemark33Frame )
      {
        if( lastPose != pose )
        {
          cachedRotated = Texture.rotateImage( frames[ telemark18Frame ].image,
                                               -0.26632935f, scaledOriginX, scaledOriginY );
          lastPose = pose;
        }

        GameCanvas.getGraphics().drawImage( cachedRotated, x, y, 0 );
      } else
      if( pose == na2nogi45Frame )
      {
        if( lastPose != pose )
        {
          cachedRotated = Texture.rotateImage( frames[ na2nogi18Frame ].image,
                                               -0.4637203f, scaledOriginX, scaledOriginY );
          lastPose = pose;
        }

        GameCanvas.getGraphics().drawImage( cachedRotated, x, y, 0 );
      } else
      if( pose == na2nogi33Frame )
      {
        if( lastPose != pose )
        {
          cachedRotated = Texture.rotateImage( frames[ na2nogi18Frame ].image,
                                               -0.26632935f, scaledOriginX, scaledOriginY );
          lastPose = pose;
        }

        GameCanvas.getGraphics().drawImage( cachedRotated, x, y, 0 );
      } else
      if( pose == upadek45Frame )
      {
        if( lastPose != pose )
        {
          cachedRotated = Texture.rotateImage( frames[ upadek0Frame ].image,
                                               -0.78537494f, scaledOriginX, scaledOriginY );
          lastPose = pose;
        }

        GameCanvas.getGraphics().drawImage( cachedRotated, x, y, 0 );
      } else
      if( pose == upadek33Frame )
      {
        if( lastPose != pose )
        {
          cachedRotated = Texture.rotateImage( frames[ upadek0Frame ].image,
                                               -0.587984f, scaledOriginX, scaledOriginY );
          lastPose = pose;
        }

        GameCanvas.getGraphics().drawImage( cachedRotated, x, y, 0 );
      } else
      if( pose == upadek18Frame )
      {
        if( lastPose != pose )
        {
          cachedRotated = Texture.rotateImage( frames[ upadek0Frame ].image,
                                               -0.3216547f, scaledOriginX, scaledOriginY );
          lastPose = pose;
        }

        GameCanvas.getGraphics().drawImage( cachedRotated, x, y, 0 );
      } else
      if( pose == machanie45Frame )
      {
        if( lastPose != pose )
        {
          cachedRotated = Texture.rotateImage( frames[ machanie0Frame ].image,
                                               -0.78537494f, scaledOriginX, scaledOriginY );
          lastPose = pose;
        }

        GameCanvas.getGraphics().drawImage( cachedRotated, x, y, 0 );
      } else
      if( pose == machanie33Frame )
      {
        if( lastPose != pose )
        {
          cachedRotated = Texture.rotateImage( frames[ machanie0Frame ].image,
                                               -0.587984f, scaledOriginX, scaledOriginY );
          lastPose = pose;
        }

        GameCanvas.getGraphics().drawImage( cachedRotated, x, y, 0 );
      } else
      if( pose == machanie18Frame )
      {
        if( lastPose != pose )
        {
          cachedRotated = Texture.rotateImage( frames[ machanie0Frame ].image,
                                               -0.3216547f, scaledOriginX, scaledOriginY );
          lastPose = pose;
        }

        GameCanvas.getGraphics().drawImage( cachedRotated, x, y, 0 );
      } else
      {
        // The remaining poses are loaded at every level and need no rotation. Only one rotated
        // image is cached, so switching between two tilted poses rotates again on each switch,
        // while a detour through these poses keeps the cache.
        GameCanvas.getGraphics().drawImage( frames[ pose ].image, x, y, 0 );
      }
    }
  }

}
