package hello;

import javax.microedition.lcdui.Graphics;

public final
class WorldView
{
  public static SpinnerIcon snowfall     = new SpinnerIcon( 123, 10 );

  public static Sparkles    currentScene = null;

  private int viewWidth  = 0;
  private int viewHeight = 0;

  public
  void resize( int levelNumber )
  {
    ActiveLevel.select( levelNumber, viewWidth, viewHeight );

    if( Midlet.getGameCanvas() != null )
    {
      // New snowfall with a random start angle and the canvas wind; skipped before a canvas
      // exists.
      snowfall = new SpinnerIcon( GameCanvas.random.nextInt( 360 ), Midlet.getGameCanvas().windDirection );
    }
  }

  public
  void update( float t )
  {
    snowfall.update( t );

    if( Midlet.snowEnabled == true )
    {
      if( Midlet.getGameCanvas().levelLoaded == true )
      {
        currentScene.move();
      }
    }
  }

  public
  void paint( Graphics gfx )
  {
    if( Midlet.snowEnabled == true )
    {
      if( Midlet.getGameCanvas().levelLoaded == true )
      {
        if( OptionsMenu.gfxOn == true )
        {
          currentScene.paint( gfx );
        }
      }
    }

    snowfall.paint( gfx );

    // Every second row is blackened, and a solid 23-px bottom bar gives the soft buttons a
    // backdrop.
    if( Midlet.getGameCanvas().isPaused() == true )
    {
      // Darken the screen with scanlines while paused
      gfx.setColor( 0 );

      for( int i = 0; i < Midlet.screenHeight; i += 2 )
      {
        gfx.drawLine( 0, i, Midlet.screenWidth, i );
      }

      gfx.fillRect( 0, Midlet.screenHeight - 23, Midlet.screenWidth, 23 );
    }
  }
}
