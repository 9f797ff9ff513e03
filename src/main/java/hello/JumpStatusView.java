/*
 * Post-jump status screen. update adds frame time to a shared timer, and render reveals HUD rows
 * from the race results one by one as that timer passes set thresholds. The HUD stacks belt images
 * up from 20 px above the screen bottom. The left side holds the player's name, distance, points
 * and place. The right side holds five judge notes with flags. Soft keys choose the next scene
 * based on whether the jumper has finished and on the selected game mode, scoring computer jumpers
 * first where needed.
 */
package hello;

import javax.microedition.lcdui.Graphics;

public final class JumpStatusView implements GameView {

  private int count;
  private boolean fast;
  /**
   * Static, so every instance shares one timer; start resets it to zero, and update adds to it.
   */
  private static float elapsed;

  public JumpStatusView ( boolean first ) 
  {
    count  = 0;
    fast = first;
  }

  public final void start () 
  {
    elapsed = 0;
  }

  public final void stop () {}

  public final void update ( float time ) 
  {
    elapsed += time;
    count++;
  }

  public final void render ( Graphics graphics ) 
  {
    // While the game canvas is paused, neither the HUD nor the soft buttons are drawn.
    if ( !Midlet.getGameCanvas().isPaused () ) {

      drawHud ( graphics );
      Hud.drawSoftButtons ( graphics,
         Midlet.texts.lookup ( OptionsMenu.languageIndex, "SOFT_BUTTON_NEXT" ),
         Midlet.texts.lookup ( OptionsMenu.languageIndex, "SOFT_BUTTON_PAUSE" ) );
    }
  }
  
  public final void keyPressed ( int key ) 
  {
  }

  public final void keyReleased ( int key ) 
  {
    // Second soft button finishes an unfinished race via scoreComputerJumpers, then opens the pause menu.
    if ( key == Midlet.softButton2Code ) {
      if (!Midlet.getGameCanvas().jumper.isFinished())         
           RaceSimulation.scoreComputerJumpers ();
      Midlet.gameCanvas.openPauseMenu ();
    } else if ( key == Midlet.softButton1Code ) {
       // In modes 1 and 4, an unfinished jumper goes to GameStateHandler without scoring.
       // Otherwise the results screen opens with the place converted to a zero-based index, so
       // place 1 passes 0.
       if ( (GameModeMenu.selectedMode == 1) || (GameModeMenu.selectedMode == 4) ) {
          if ( !Midlet.getGameCanvas().jumper.isFinished()) 
               Midlet.getGameCanvas().setScene ( new GameStateHandler () );
          else
               Midlet.getGameCanvas().setScene  (new GameScreen (RaceSimulation.place-1));
       }
       else 
       { 
          // In the remaining modes, the computer jumpers are scored before the results screen
          // whenever the jumper has not finished.
          if ( !Midlet.getGameCanvas().jumper.isFinished() ) { 
               RaceSimulation.scoreComputerJumpers ();
          }
          Midlet.getGameCanvas().setScene  (new GameScreen (RaceSimulation.place-1));
       }     
    }
  }

  public final void drawHud ( Graphics g ) 
  {
    // Truncates points to one decimal without rounding; 123.47 becomes 1234 and then 123.4.
    float timeFloat = (((int) ( RaceSimulation.points * 10 )) / 10.0f );
    int topBeltHeight  = GameCanvas2.topBelt.getHeight ();
    int topBeltWidth   = GameCanvas2.topBelt.getWidth ();

    // The bottom belt's lower edge sits 20 px above the screen bottom, and the top belt sits
    // directly above it.
    g.drawImage ( GameCanvas2.topBelt, 0, Midlet.gameHeight - 20 - topBeltHeight, Graphics.LEFT | Graphics.BOTTOM );
    g.drawImage ( GameCanvas2.bottomBelt, 0, Midlet.gameHeight - 20, Graphics.LEFT | Graphics.BOTTOM );

    // Flag 11 is right-aligned 4 px inside the top belt's right edge, with its bottom 2 px above
    // the belt.
    g.drawImage ( GameCanvas2.countryFlags[11], GameCanvas2.topBelt.getWidth () - 4, Midlet.gameHeight - 20 - topBeltHeight - 2, Graphics.RIGHT | Graphics.BOTTOM );
    Menu.drawText ( g, RaceSimulation.playerName, 10, Midlet.gameHeight - 20 - topBeltHeight, Graphics.LEFT | Graphics.BOTTOM, 0 );

    String text = Midlet.gameFont.mapString(RaceSimulation.distance + " M");
    // The width places the points text after the distance: the distance starts at x 4, and the
    // points start at 8 plus that width.
    final int textWidth = Midlet.gameFont.measureText(text);
    Menu.drawText ( g, text, 4, Midlet.gameHeight - 20, Graphics.LEFT | Graphics.BOTTOM, 0 );

    // Points appear after 3 s of elapsed time and the place after 4 s.
    if ( elapsed > 3.0f ) {
      Menu.drawText ( g, Midlet.gameFont.mapString(timeFloat + ""), ( 2 + 6 ) + textWidth,  Midlet.gameHeight - 20, Graphics.LEFT | Graphics.BOTTOM, 0 );
    }
    if ( elapsed > 4.0f ) {
      Menu.drawText ( g, Midlet.gameFont.mapString(RaceSimulation.place + ""), topBeltWidth - 4,  Midlet.gameHeight - 20, Graphics.RIGHT| Graphics.BOTTOM, 0 );
    }

    // Each judge flag starts smallBeltWidth pixels left of the screen's right edge. Half the small
    // belt's height centres the flag vertically in its row.
    int smallOffsetX = 4;
    int smallBeltWidth = GameCanvas2.topBeltSmall.getWidth () - smallOffsetX;
    int smallBeltHeight = GameCanvas2.topBeltSmall.getHeight () / 2;

    // Side rows show judgeNotes 0 to 4 at 0.8, 1.1, 1.4, 1.7 and 2.0 s, alternating top and bottom
    // belt images; judgeNotes needs at least 5 entries.
    if ( elapsed > 0.80f ) 
    {
      g.drawImage ( GameCanvas2.topBeltSmall, Midlet.gameWidth,  Midlet.gameHeight - 20, Graphics.RIGHT | Graphics.BOTTOM );
      g.drawImage ( GameCanvas2.countryFlags[2], Midlet.gameWidth - smallBeltWidth,  Midlet.gameHeight - 20 - smallBeltHeight, Graphics.LEFT | Graphics.VCENTER );
      Menu.drawText ( g, Midlet.gameFont.mapString( RaceSimulation.judgeNotes[0] + ""), Midlet.gameWidth - 3,  Midlet.gameHeight - 20, Graphics.RIGHT | Graphics.BOTTOM, 0 );
    }
    if ( elapsed > 1.10f ) {
      // Each row sits one top-belt height above the previous one, so row n starts n times
      // topBeltHeight higher.
      g.drawImage ( GameCanvas2.bottomBeltSmall, Midlet.gameWidth,  Midlet.gameHeight - 20 - topBeltHeight, Graphics.RIGHT | Graphics.BOTTOM );
      g.drawImage ( GameCanvas2.countryFlags[8], Midlet.gameWidth - smallBeltWidth,  Midlet.gameHeight - 20 - smallBeltHeight - topBeltHeight, Graphics.LEFT | Graphics.VCENTER );
      Menu.drawText ( g, Midlet.gameFont.mapString( RaceSimulation.judgeNotes[1] + ""), Midlet.gameWidth - 3,  Midlet.gameHeight - 20 - topBeltHeight, Graphics.RIGHT | Graphics.BOTTOM, 0 );
    }
    if ( elapsed > 1.4000001f ) {
      g.drawImage ( GameCanvas2.topBeltSmall, Midlet.gameWidth,  Midlet.gameHeight - 20 - topBeltHeight * 2, Graphics.RIGHT | Graphics.BOTTOM );
      g.drawImage ( GameCanvas2.countryFlags[10], Midlet.gameWidth - smallBeltWidth,  Midlet.gameHeight - 20 - smallBeltHeight - topBeltHeight * 2, Graphics.LEFT | Graphics.VCENTER );
      Menu.drawText ( g, Midlet.gameFont.mapString( RaceSimulation.judgeNotes[2] + ""), Midlet.gameWidth - 3,  Midlet.gameHeight - 20 - topBeltHeight * 2, Graphics.RIGHT | Graphics.BOTTOM, 0 );
    }
    if ( elapsed > 1.7f ) {
      g.drawImage ( GameCanvas2.bottomBeltSmall, Midlet.gameWidth,  Midlet.gameHeight - 20 - topBeltHeight * 3, Graphics.RIGHT | Graphics.BOTTOM );
      g.drawImage ( GameCanvas2.countryFlags[16], Midlet.gameWidth - smallBeltWidth,  Midlet.gameHeight - 20 - smallBeltHeight - topBeltHeight * 3, Graphics.LEFT | Graphics.VCENTER );
      Menu.drawText ( g, Midlet.gameFont.mapString( RaceSimulation.judgeNotes[3] + ""), Midlet.gameWidth - 3,  Midlet.gameHeight - 20 - topBeltHeight * 3, Graphics.RIGHT | Graphics.BOTTOM, 0 );
    }
    if ( elapsed > 2.0f ) {
      g.drawImage ( GameCanvas2.topBeltSmall, Midlet.gameWidth,  Midlet.gameHeight - 20 - topBeltHeight * 4, Graphics.RIGHT | Graphics.BOTTOM );
      g.drawImage ( GameCanvas2.countryFlags[7], Midlet.gameWidth - smallBeltWidth,  Midlet.gameHeight - 20 - smallBeltHeight - topBeltHeight * 4, Graphics.LEFT | Graphics.VCENTER );
      Menu.drawText ( g, Midlet.gameFont.mapString( RaceSimulation.judgeNotes[4] + ""), Midlet.gameWidth - 3,  Midlet.gameHeight - 20 - topBeltHeight * 4, Graphics.RIGHT | Graphics.BOTTOM, 0 );
    }
  }
}
