/*
 * Abstract base for menu panels: it keeps panel geometry, defaulting to GameConfig's panel values,
 * and flags for optional decorations, and render paints a whole panel in a fixed order. That order
 * is arrows, bullets and title, then the tiled background (the normal or small set, chosen by
 * compact), then any child menu, and last the subclass's own paint, so subclass content lands on
 * top. Subclasses supply key handling, soft-key actions, paint and update. Soft-key labels are
 * stored here and drawn by paintSoftLabels.
 */
package hello;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public abstract
class Menu
{
  /**
   * When true, render uses the small tile set and paintBullets uses the smaller vertical offset.
   */
  public boolean compact = false;

  protected               int    x             = GameConfig.panelX;
  protected               int    y             = GameConfig.panelY;
  protected               int    width         = GameConfig.panelWidth;
  protected               int    height        = GameConfig.panelHeight;
  protected               int    anchor;
  protected               int    spacing;
  /**
   * Unlike width and height, these have no default and start at 0; here only paintArrows and
   * paintBullets read them.
   */
  protected               int    panelWidth;
  protected               int    panelHeight;
  /**
   * When false, every cell of the background uses tile 8 instead of the border layout.
   */
  protected               boolean tiled        = true;
  protected               boolean showTitle    = false;
  protected               boolean showArrows   = false;
  protected               boolean showBullets  = false;

  private                 String title;

  public  static          int    unsetValue   = -1;
  /**
   * MIDP setColor ignores the top byte, so this is white.
   */
  public  static          int    textColor    = 0xffffffff;


  protected               Canvas canvas       = null;
  /**
   * A child is rendered inside this menu's render, after the background and before this menu's
   * paint.
   */
  protected               Menu   child        = null;


  public final
  void setTitle( String title )
  {
    this.title = title;
  }


  public final
  void setCanvas( Canvas canvas )
  {
    this.canvas = canvas;
  }


  public final
  void setX( int x )
  {
    this.x = x;
  }


  public final
  void setY( int y )
  {
    this.y = y;
  }


  public final
  void setWidth( int width )
  {
    this.width = width;
  }


  public final
  void setHeight( int height )
  {
    this.height = height;
  }


  public final
  void setShowTitle( boolean show )
  {
    showTitle = show;
  }


  public final
  void setShowArrows( boolean arrows )
  {
    showArrows = arrows;
  }

 
  public final
  void setShowBullets( boolean bullets )
  {
    showBullets = bullets;
  }


  protected        abstract
  void onKeyPressed( int keyCode );


  public abstract
  void paint( Graphics graphics );

  public abstract
  void update();

  protected        abstract
  void onLeftSoftKey();

  protected        abstract
  void onRightSoftKey();
  
  /**
   * Does nothing by default, so subclasses override it only when they need it.
   */
  protected        	   void
  onReturn()
  {
  }

  protected final
  void paintArrows( Graphics graphics )
  {
    // Both arrows are centred across panelWidth; the up arrow sits just above y, and the down
    // arrow starts at y + panelHeight.
    graphics.drawImage( GameCanvas2.scrollUpImage,   x + (panelWidth - GameCanvas2.scrollUpImage.getWidth()) / 2, y - GameCanvas2.scrollUpImage.getHeight(), 0 );
    graphics.drawImage( GameCanvas2.scrollDownImage, x + (panelWidth - GameCanvas2.scrollUpImage.getWidth()) / 2, y + panelHeight, 0 );
  }


  protected final
  void paintBullets( Graphics graphics )
  {
    // The left image starts 9 px in from x, and the right image follows directly after it.
    int bulletRightMargin = 9;

    int verticalOffset = ( compact == true ? GameConfig.bulletsOffsetYSmall: GameConfig.bulletsOffsetY );

    graphics.drawImage( GameCanvas2.scrollLeftImage,  x + bulletRightMargin, y + panelHeight + verticalOffset, Graphics.LEFT | Graphics.TOP );
    graphics.drawImage( GameCanvas2.scrollRightImage, x + bulletRightMargin + GameCanvas2.scrollLeftImage.getWidth(), y + panelHeight + verticalOffset, Graphics.LEFT | Graphics.TOP );
  }


  protected final
  void paintTitle( Graphics graphics, int x, int y )
  {
    // n counts the whole frames that fit in the title width. For w = 50 and c = 16, n = 3, so
    // frames go at 0, 16 and 32 and the closing frame at 48. Frames start at the left edge of the
    // screen regardless of the x argument.
    int w = Midlet.gameFont.measureText( title );

    int c = GameCanvas2.frames[ 0 ].getWidth();
    int n = w / c;

    // Title bar is tiled from the first frame and closed with the second
    for( int f = 0; f < n; ++f )
    {
      graphics.drawImage( GameCanvas2.frames[ 0 ], f * c, y + GameConfig.titleFrameOffsetY / 2, 0 );
    }

    graphics.drawImage( GameCanvas2.frames[ 1 ],         n * c, y + GameConfig.titleFrameOffsetY / 2, 0 );

    Midlet.gameFont.drawString( graphics, title, GameConfig.titleTextX, y + GameConfig.titleTextOffsetY, 0 );
  }


  protected final
  void paintTiles( Graphics graphics, int x, int y )
  {
    // Integer division drops any remainder, so the grid covers only whole tiles: width 100 with
    // 16-px tiles gives 6 columns, or 96 px.
    int cols  = width  / GameCanvas2.windowWidth;
    int rows  = height / GameCanvas2.windowHeight;

    int tile;
    int dx;
    int dy;

    for( int c = 0; c < cols; ++c )
    {
      for( int r = 0; r < rows; ++r )
      {
        if( tiled == true )
        {
          // Tiles 0, 1 and 2 are the top-left corner, top edge and top-right corner; 3, 4 and 5
          // are the same for the bottom row; 6 and 7 are the left and right edges; 8 is the
          // inside. The top-row checks run first, so a one-row panel uses only top tiles, and in a
          // one-column panel column 0 wins over the last column.
          if( c == 0 && r == 0 )
          {
            tile = 0;
          } else
          if( c == cols - 1 && r == 0 )
          {
            tile = 2;
          } else
          if( c > 0 && r == 0 )
          {
            tile = 1;
          } else
          if( c == 0 && r == rows - 1 )
          {
            tile = 3;
          } else
          if( c == cols - 1 && r == rows - 1 )
          {
            tile = 5;
          } else
          if( c > 0 && r == rows - 1 )
          {
            tile = 4;
          } else
          if( c == 0 )
          {
            tile = 6;
          } else
          if( c == cols - 1 )
          {
            tile = 7;
          } else
          {
            tile = 8;
          }
        } else
        {
          tile = 8;
        }

        dx = (c * GameCanvas2.windowWidth);
        dy = (r * GameCanvas2.windowHeight);

        graphics.drawImage( GameCanvas2.windowBackgrounds[ tile ], x + dx, y + dy, 0 );
      }
    }
  }

/**
 * Same layout as paintTiles with the small tile set; render uses it when compact.
 */
protected final
  void paintTilesSmall( Graphics graphics, int x, int y )
  {
    // The same integer division applies here, against the small tile size.
    int cols  = width  / GameCanvas2.windowSmallWidth;
    int rows  = height / GameCanvas2.windowSmallHeight;

    int tile;
    int dx;
    int dy;

    for( int c = 0; c < cols; ++c )
    {
      for( int r = 0; r < rows; ++r )
      {
        if( tiled == true )
        {
          if( c == 0 && r == 0 )
          {
            tile = 0;
          } else
          if( c == cols - 1 && r == 0 )
          {
            tile = 2;
          } else
          if( c > 0 && r == 0 )
          {
            tile = 1;
          } else
          if( c == 0 && r == rows - 1 )
          {
            tile = 3;
          } else
          if( c == cols - 1 && r == rows - 1 )
          {
            tile = 5;
          } else
          if( c > 0 && r == rows - 1 )
          {
            tile = 4;
          } else
          if( c == 0 )
          {
            tile = 6;
          } else
          if( c == cols - 1 )
          {
            tile = 7;
          } else
          {
            tile = 8;
          }
        } else
        {
          tile = 8;
        }

        dx = (c * GameCanvas2.windowSmallWidth);
        dy = (r * GameCanvas2.windowSmallHeight);

        graphics.drawImage( GameCanvas2.windowBackgroundsSmall[ tile ], x + dx, y + dy, 0 );
      }
    }
  }


  /**
   * Ignores every key by default; subclasses override it to react.
   */
  public
  void onKey( int key )
  {
  }

  public final
  void render( Graphics graphics )
  {
    if( showArrows == true )
    {
      paintArrows( graphics );
    }

    if( showBullets == true )
    {
      paintBullets( graphics );
    }

    if( showTitle == true )
    {
      paintTitle( graphics, x, y );
    }

    if( compact == false )
    {
      paintTiles( graphics, x, y );
    } else
    {
      paintTilesSmall( graphics, x, y );
    }

    if( child != null )
    {
      child.render( graphics );
    }

    // Runs last so the subclass's content is drawn over the background and any child.
    paint( graphics );
  }

  public static

  final
  void drawText( Graphics g, String text, int x, int y, int anchor, int color )
  {
    Midlet.gameFont.drawString( g, text, x, y, anchor );
  }


  public Menu()
  {
  }

  public final
  void paintSoftLabels( Graphics graphics )
  {
    int w;

    // Uses gameWidth and gameHeight, whereas Hud.drawSoftButtons places its labels against
    // screenWidth and screenHeight.
    graphics.setClip( 0, 0, Midlet.gameWidth, Midlet.gameHeight );
    graphics.setColor( textColor );
    graphics.setFont( Font.getDefaultFont() );

    // A null label is skipped, so either side can be hidden; the left label goes to the
    // bottom-left corner and the right label to the bottom-right.
    if( leftLabel != null )
    {
      w = GameConfig.softLabelMarginX;

      Menu.drawText( graphics, leftLabel, w, Midlet.gameHeight - GameConfig.softLabelMarginY, Graphics.LEFT | Graphics.BOTTOM,  0 );
    }

    if( rightLabel != null )
    {
      w = Midlet.gameWidth - GameConfig.softLabelMarginX;

      Menu.drawText( graphics, rightLabel, w, Midlet.gameHeight - GameConfig.softLabelMarginY, Graphics.RIGHT | Graphics.BOTTOM, 0 );
    }
  }


  private String leftLabel;
  private String rightLabel;

  public final
  void setSoftLabels( String left, String right )
  {
    this.leftLabel  = left;
    this.rightLabel = right;
  }
}
