/*
 * Holds the shared wind indicator and snow, advances them each frame and paints them, and adds a
 * darkened overlay while the game is paused. resize selects the level and replaces the wind
 * indicator. snow is touched only when snowEnabled and levelLoaded are both true, so by then it
 * must hold a spawned Sparkles.
 */
package hello;

import javax.microedition.lcdui.Graphics;

public final
class WorldView
{
  public static SpinnerIcon windIndicator = new SpinnerIcon( 123, 10 );

  public static Sparkles    snow = null;

  private int viewWidth  = 0;
  private int viewHeight = 0;

  public
  void resize( int levelNumber )
  {
    ActiveLevel.select( levelNumber, viewWidth, viewHeight );

    if( Midlet.getGameCanvas() != null )
    {
      // New wind indicator with a random start angle and the canvas wind; skipped before a canvas
      // exists.
      windIndicator = new SpinnerIcon( GameCanvas.random.nextInt( 360 ), Midlet.getGameCanvas().windSpeed );
    }
  }

  public
  void update( float t )
  {
    windIndicator.update( t );

    if( Midlet.snowEnabled == true )
    {
      if( Midlet.getGameCanvas().levelLoaded == true )
      {
        snow.move();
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
          snow.paint( gfx );
        }
      }
    }

    windIndicator.paint( gfx );

    if( Midlet.getGameCanvas().isPaused() == true )
    {
      // Darken the screen with scanlines while paused
      gfx.setColor( 0 );

      // Every second row from the top is drawn black, over the snow and wind indicator already
      // painted; the last 23 rows are then filled solid.
      for( int i = 0; i < Midlet.screenHeight; i += 2 )
      {
        gfx.drawLine( 0, i, Midlet.screenWidth, i );
      }

      gfx.fillRect( 0, Midlet.screenHeight - 23, Midlet.screenWidth, 23 );
    }
  }
}
