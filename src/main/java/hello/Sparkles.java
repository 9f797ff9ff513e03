/*
 * Keeps a set of particles at random screen positions that fall downward and wrap back to the top.
 * Each particle has a speed from 1 to 5 that also picks its colour. spawn allocates the arrays, so
 * it must run before paint or move.
 */
package hello;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public final
class Sparkles
{
  private int       count;

  private int       size;

  private int[]     xs;
  private int[]     ys;
  private int[]     speeds;

  private int       palette[] = { 0xFFD0D0FF, 0xFFD8D8FF, 0xFFF0F0FF, 0xFFF8F8FF, 0xFFFFFFFF };

  public
  Sparkles()
  {
    count = 10;
    size  = 1;
  }

  public
  boolean spawn( int c, int s )
  {
    Random random = new Random();

    count = c;
    size  = s;

    xs     = new int[ count ];
    ys     = new int[ count ];
    speeds = new int[ count ];

    for( int i = 0; i < count; ++i )
    {
      xs[ i ]     = random.nextInt( Midlet.screenWidth );
      ys[ i ]     = random.nextInt( Midlet.screenHeight ) + Midlet.offsetY;
      speeds[ i ] = random.nextInt( 5 ) + 1;
    }

    return true;
  }

  public
  void paint( Graphics g )
  {
    for( int i = 0; i < count; ++i )
    {
      g.setColor( palette[ speeds[ i ] - 1 ] );
      g.drawRect( xs[ i ], ys[ i ], size, size );
    }
  }

  public
  void move()
  {
    int  to = Midlet.offsetY + Midlet.screenHeight - 4;
    
    for( int i = 0; i < count; ++i )
    {
      // Each call moves a particle down by twice its speed, 2 to 10 px; once it passes 4 px above
      // the bottom, it restarts at offsetY.
      ys[ i ] += speeds[ i ] << 1;

      if( ys[ i ] > to )
      {
        ys[ i ] = Midlet.offsetY;
      }
    }
  }
}
