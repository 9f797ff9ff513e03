/*
 * Championship results table with two columns: a numbered jumper name and that jumper's points,
 * filled from the session's standings in their stored order. The screen sets only the soft-key
 * labels; its selection, activation and soft-key handlers do nothing.
 */
package hello;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ResultsScreen2 extends MenuScreen {

  public ResultsScreen2 ( GameSession session, int placement, int lap ) {
    columns = new Vector ();
    // Column weights are fractions of the width: 0.60 for names and 0.20 for points.
    columns.addElement ( new WeightedEntry ( 0.60f, Graphics.LEFT ) );
    columns.addElement ( new WeightedEntry ( 0.20f, Graphics.LEFT ) );

    columnLabels.addElement ( Midlet.texts.lookup ( OptionsMenu.languageIndex, "ID_RESULTS_NICK" ) );
    // The points column gets an empty header.
    columnLabels.addElement ( Midlet.gameFont.mapString ("") );

    setShowTitle ( true );

    fillResults ( session );

    setTitle ( Midlet.texts.lookup ( OptionsMenu.languageIndex, "ID_CHAMPIONSHIPS_RESULTS" ) ); 
    setSoftLabels ( Midlet.texts.lookup ( OptionsMenu.languageIndex, "SOFT_BUTTON_NEXT" ), 
        Midlet.texts.lookup ( OptionsMenu.languageIndex, "SOFT_BUTTON_PAUSE" ) );
  }

  private final void fillResults ( GameSession session ) 
  {
    resetColumns ();

    Vector items = session.standings.entries;
    for ( int i = 0; i < items.size (); i++ ) {
      ResultEntry it = (ResultEntry)items.elementAt ( i );
      // A non-negative nameIndex is read straight from jumperNames. A negative one goes through
      // getJumperName, whose result is appended after mapping, while only the "n." prefix goes
      // through mapString.
      if ( it.nameIndex >= 0 )
           addItem ( new TextItem ( Midlet.gameFont.mapString ( ( ( i + 1 ) + "." + GameSession.jumperNames[it.nameIndex] )) ), 0 );
      else
           addItem ( new TextItem ( Midlet.gameFont.mapString ( ( ( i + 1 ) + "." ) ) + GameSession.getJumperName ( it.nameIndex ) ), 0 );

      // Points go to column 1, beside the name added to column 0 for the same row.
      addItem ( new TextItem ( Midlet.gameFont.mapString ( ( it.points + "" ) )), 1 );
    }
  }

  public final void onSelectionChanged ( int i, int j ) 
  {
  }

  public final void onItemActivated ( int i ) 
  {
  }

  protected final void onRightSoftKey () 
  {
  }

  protected final void onLeftSoftKey () 
  {
  }
}
