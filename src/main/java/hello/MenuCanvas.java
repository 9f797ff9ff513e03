/*
 * Abstract full-screen menu that fills the background with one colour, draws the title at the top
 * and centres the item list vertically with a marker on the selected row. Up and down keys move
 * the selection and wrap at both ends. Soft button 1, or a tap in the right quarter of the screen,
 * calls the subclass's activate; soft button 2 does nothing.
 */
package hello;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public abstract class MenuCanvas extends Canvas
{
  protected Vector items = new Vector();
  /**
   * Index of the highlighted item; subclasses read it in activate to know what was chosen.
   */
  protected int    sel   = 1;

  private  int    color;
  private  String title;

  public MenuCanvas ( String title, Vector itemv, int bgrColor ) {
    color = bgrColor;
    this.title = title;
    setFullScreenMode ( true );

    items = itemv;
    itemv.size ();
  }

  public final void paint ( Graphics g ) 
  {
    // background
    g.setColor(color);
    g.fillRect(0, 0, getWidth(), getHeight());

    Menu.drawText ( g, title, (getWidth () / 2), 0,
               Graphics.TOP | Graphics.HCENTER, 0 );

    int th = Midlet.gameFont.getLineHeight ();
    // Centres the list vertically: a 320 px screen with 20 px lines and 5 items gives offsy (320 -
    // 100) / 2 = 110.
    int offsy =  (getHeight () - th * items.size ()) / 2;
    for ( int i = 0; i < items.size (); i++) {
          // The selected row gets a ">" prefix and the others a space, so the texts keep the same
          // alignment.
          Menu.drawText ( g, Midlet.gameFont.mapString (i == sel ? ">" : " ") + (String)items.elementAt ( i ), 
                    (getWidth () / 2), 0 + i * th + 0 + offsy,
                Graphics.TOP | Graphics.HCENTER, Menu.unsetValue );
    }

    g.setColor ( 0xFFFFFF );
    g.setFont ( Font.getDefaultFont () );
    Menu.drawText ( g, Midlet.gameFont.mapString( " >" ), GameConfig.softLabelMarginX, getHeight() - GameConfig.softLabelMarginY, Graphics.BOTTOM | Graphics.LEFT, 0 );
  }

  public abstract void activate ();

  /////////////////////////////////////////////////////////////////////////////////////////
  ///////////// Event dispatchers
  protected final void pointerPressed ( int x, int y ) 
  {
    int w = getWidth (), h = getHeight ();

    // Taps in the left quarter are ignored, those in the right quarter activate, and the middle
    // half does nothing.
    if ( x < w / 4 ) 
         return;

    if ( x > 3 * ( w / 4 ) )
      activate ();
  }

  protected final void keyReleased ( int keyCode )
  {
    if ( Midlet.softButton2Code == keyCode )
       return;

    if ( Midlet.softButton1Code == keyCode ) {
       activate ();   
       return;  
    }

    if ( Canvas.UP == getGameAction ( keyCode ) ) {
       sel--;
       // Moving up from index 0 wraps to the last item, and moving down past the last wraps to 0.
       if ( sel < 0 )
            sel = items.size () - 1; 
       repaint ();
       return;
    }

    if ( Canvas.DOWN == getGameAction ( keyCode ) ) {
       sel++;
       if ( sel >= items.size () )
            sel = 0;

       repaint ();
    }
  }
}
