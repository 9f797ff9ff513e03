/*
 * Loads the steering sprites and the speed-axis image grid into shared static fields, and draws
 * HUD pieces with them. loadImages creates each resource only while its field is null, so it can
 * be called repeatedly and a later call retries only what failed. drawSoftButtons places the two
 * soft-key labels, choosing corners through isLayoutFlipped, which compares GameConfig's layout
 * orientation with the screen's.
 */
package hello;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final
class Hud
{
  public static Sprite    steeringIcon     = null;
  public static Sprite    steeringAxeIcon  = null;

  public static Image     speedAxes[];


  public static
  final boolean loadImages()
  {
    try
    {
      if( steeringIcon == null )
      {
        Image backgroundImage = Image.createImage( "/stearing_icon.png" );

        // The frame size is the whole image, so each sprite has exactly one frame.
        steeringIcon = new Sprite( backgroundImage, backgroundImage.getWidth(), backgroundImage.getHeight() );
      }

      if( steeringAxeIcon == null )
      {
        Image backgroundImage = Image.createImage( "/stearing_icon_axe.png" );

        steeringAxeIcon = new Sprite( backgroundImage, backgroundImage.getWidth(), backgroundImage.getHeight() );
      }

      if( speedAxes == null )
      {
        speedAxes = Utils.loadImageGrid( "/speed_axes.png", 3, 2 );
      }


    } catch( Exception e )
    {
      // Any load failure reports false, and sprites created before the failure stay set.
      return false;
    }

    return true;
  }

  public static
  final String formatSpeed( int value )
  {
    // The value is in tenths: 123 splits into 12 and 3, giving "12.3".
    return new String( "" + (value / 10) + "." + (value % 10) );
  }

  public static
  final void drawAt( Graphics g, Image i, int x, int y )
  {
    // Anchor 0 means top-left in MIDP, so x and y give the image's top-left corner before the
    // Midlet offset is added.
    g.drawImage( i, x + Midlet.offsetX, y + Midlet.offsetY, 0 );
  }

  /**
   * True when the layout's orientation (layoutWidth against layoutHeight) differs from the screen's.
   */
  public static
  final boolean isLayoutFlipped()
  {
      //If  mode is not same than natural screen mode
      boolean result = false;
      // A square layout or a square screen never counts as flipped; for example, a 240x320 layout
      // on a 320x240 screen is flipped.
      if (GameConfig.layoutWidth < GameConfig.layoutHeight && Midlet.screenWidth > Midlet.screenHeight) {
          //If Screen is landscape and menu layout is portrait
          result = true;
      }
      if (GameConfig.layoutWidth > GameConfig.layoutHeight && Midlet.screenWidth < Midlet.screenHeight) {
          //If Screen is portrait and menu layout is landscape
          result = true;
      }
      return result;
  }

  public static
  final void drawSoftButtons( Graphics g, String left, String right )
  {
    // Resets the clip to the whole game area so that clipping left by earlier drawing cannot cut
    // off the labels.
    g.setClip( 0, 0, Midlet.gameWidth, Midlet.gameHeight );
    g.setColor( Menu.textColor );

    if( left != null )
    {
        if (!isLayoutFlipped()) {
      Menu.drawText( g, left, GameConfig.softLabelMarginX, Midlet.screenHeight - GameConfig.softLabelMarginY, Graphics.LEFT | Graphics.BOTTOM, 0 );
        } else
        {             
      // When flipped, the left label moves to the bottom-right corner and the right label to the
      // top-right corner, so the two never overlap.
      Menu.drawText( g, left, Midlet.screenWidth - GameConfig.softLabelMarginX, Midlet.screenHeight - GameConfig.softLabelMarginY, Graphics.RIGHT | Graphics.BOTTOM, 0 );
        }
    }

    if( right != null )
    {
        if (!isLayoutFlipped()) {
      Menu.drawText( g, right, Midlet.screenWidth - GameConfig.softLabelMarginX, Midlet.screenHeight - GameConfig.softLabelMarginY, Graphics.RIGHT | Graphics.BOTTOM, 0 );
        } else
        {
      Menu.drawText( g, right, Midlet.screenWidth - GameConfig.softLabelMarginX, GameConfig.softLabelMarginY, Graphics.RIGHT | Graphics.TOP, 0 );
        }
    }
  }
}
