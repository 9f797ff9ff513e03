package hello;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Stage that waits for the hill's steering result and then hands over to GameTimerState. On the
 * player's own jump it also drives the steering wheel.
 */
public final class
SteeringControl
  implements
    Stage
{

  GameStateHandler game = null;

  private
  float steering_value = 0.0f;

  private
  int turn = -1;

  private
  boolean demoOn;

  public
  SteeringControl( GameStateHandler game, float camera_start_head_angle, float player_t, float new_world_t, boolean demoOn )
  {
    this.game = game;

    this.demoOn = demoOn;
  }


  /**
   * Easy mode fixes turn to 1 and demo mode fixes it to 0. Otherwise turn stays -1 until
   * checkSteer sets it.
   */
  public final
  void onEnter()
  {
    if( demoOn == false )
    {
      if( OptionsMenu.easyMode == true )
      {
        turn = 1;
        
        return;
      }
    } else
    {
      turn = 0;
    }
  }


  /**
   * checkSteer runs first on every frame and can replace the state. Manual steering is applied
   * only once the race is finished.
   */
  public final
  void update( float t )
  {
    checkSteer( t );

    if( RaceSimulation.isPlayerTurn() == true )
    {
      steerBack( t );

      if( Midlet.isLeftPressed() == true )
      {
        steering_value -= 40.0f * t;
      } else
      if( Midlet.isRightPressed() == true )
      {
        steering_value += 40.0f * t;
      }

      if( steering_value < -40.0F )
      {
        steering_value = -40.0F;
      }
      if( steering_value > 40.0F )
      {
        steering_value = 40.0F;
      }

      Midlet.hill.setWindResistance( steering_value );
    }
  }

  /**
   * Drift runs at 20 per second, and a value of exactly 0 drifts negative. Key input at 40 per
   * second can overcome it. Both are clamped to -40..40.
   */
  private final
  void steerBack( float t )
  {
      // Push the steering further away from the centre it is already leaning to
      if( steering_value <= 0.0F )
      {
        steering_value -= 20.0f * t;
      } else
      if( steering_value > 0.0F )
      {
        steering_value += 20.0f * t;
      }

      if( steering_value < -40.0F )
      {
        steering_value = -40.0F;
      }
      if( steering_value > 40.0F )
      {
        steering_value = 40.0F;
      }
  }

  public final
  void render( Graphics g )
  {
    if( Midlet.getGameCanvas().isPaused() == false )
    {
        if( RaceSimulation.isPlayerTurn() == true )
        {
          paintWheel( g, (int) steering_value );
        }

        Hud.drawSoftButtons( g,
                             ( RaceSimulation.isPlayerTurn() == true ? null : Midlet.texts.lookup( OptionsMenu.languageIndex, "SOFT_BUTTON_NEXT" ) ),
                             Midlet.texts.lookup( OptionsMenu.languageIndex, "SOFT_BUTTON_PAUSE" ) );
    }
  }

  public final
  void onKeyPressed( int c )
  {
      Midlet.hill.reportAirTime();
  }

  public final
  void onKeyReleased( int c )
  {
    if( Midlet.softButton2Code == c )
    {
      Midlet.gameCanvas.openPauseMenu();
    }
  }

  private final
  boolean checkSteer( float t )
  {
    // The hill tick takes milliseconds. A result of 2 means the skier has landed.
    int tickResult = Midlet.hill.advance( (int) (t * 1000.0F) );

    if( tickResult == 2 )
    {
      float distance = Midlet.hill.getLandingScore() * ( ActiveLevel.level.criticalPoint * 1.2F );

      // The division is integer division, so distance becomes a whole number. For example, 57.8
      // gives 578/10 = 57.
      distance = (int) (distance * 10.0F) / 10;

      int landingCount = Midlet.hill.getLandingCount();
      if( landingCount == 0 )
      {
        turn = 0;
      } else
      if( landingCount == 1 )
      {
        turn = 1;
      } else
      {
        turn = 2;
      }

      boolean pastKPoint = ActiveLevel.level.criticalPoint <= distance;

      RaceSimulation.scoreJump( distance, turn, 0.0f );
      game.setState( new GameTimerState( 0.0F, 0.0F, 0.0F, 0.0F, turn == 0, pastKPoint, turn ) );
    }

    return true;
  }



    /**
     * Maps steering -40..40 to an axe offset of up to half the icon width, with the sign inverted.
     * For example, steering 20 with a 40-px icon gives dx=-10, shifting the axe 10 px right. '-'
     * binds tighter than '>>', so this computes (screenWidth - w) / 2.
     */
    public final
    void paintWheel( Graphics g, int steering )
    {
      int textHeight = Font.getDefaultFont().getHeight();
      int iconHeight = Hud.steeringAxeIcon.getHeight();

      int height = textHeight + iconHeight * 3;
      int dx = 0;
      float c = (float) steering;
      float d = (float) 40;
      float aw = (float) (Hud.steeringIcon.getWidth() >> 1);

      int height_c2 = (height - Hud.steeringIcon.getHeight());


      dx = (int) ( aw * ( c / -d ));

      Hud.steeringIcon.setRefPixelPosition(  Midlet.screenWidth - Hud.steeringIcon.getWidth() >> 1, height_c2 );
      Hud.steeringAxeIcon.setRefPixelPosition(  (Midlet.screenWidth - Hud.steeringAxeIcon.getWidth() >> 1) - dx,
                                              height - Hud.steeringIcon.getHeight() - Hud.steeringAxeIcon.getHeight() );

      Hud.steeringIcon.paint( g );
      Hud.steeringAxeIcon.paint( g );
    }

}
