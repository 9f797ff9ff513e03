/*
 * Records menu with three entries that lead to local results, worldwide results via hill
 * selection, and synchronization via the nick screen. The right soft key returns to the main menu,
 * and the left one activates the entry under the cursor.
 */
package hello;

public final class RecordsScreen extends MenuScreen 
{
  public RecordsScreen () 
  {
    addText ( Midlet.texts.lookup ( OptionsMenu.languageIndex, "RECORDS_LOCAL" ), unsetValue );
    addText ( Midlet.texts.lookup ( OptionsMenu.languageIndex, "RECORDS_WORLDWIDE" ), unsetValue );
    addText ( Midlet.texts.lookup ( OptionsMenu.languageIndex, "RECORDS_SYNCHRONIZE" ), unsetValue );

    setShowTitle ( true );
    setTitle ( Midlet.texts.lookup ( OptionsMenu.languageIndex, "ID_BEST_RESULTS" ) ); 
    setSoftLabels ( Midlet.texts.lookup ( OptionsMenu.languageIndex, "SOFT_BUTTON_SELECT" ), 
        Midlet.texts.lookup ( OptionsMenu.languageIndex, "SOFT_BUTTON_BACK" ) );
  }

  public final void onSelectionChanged ( int i, int j )
  {
  }

  public final void onItemActivated ( int i ) 
  {
     // Cases follow the order of the addText calls in the constructor, 0 to 2; any other index
     // does nothing.
     switch(i) {
     case 0:
                Midlet.getInstance().getSceneManager().setScreen ( new TrackResultsMenu () );
                break;
     case 1:
                Midlet.getInstance().getSceneManager().setScreen ( new HillSelectScreen () );
                break;
     case 2:
                Midlet.getInstance().getSceneManager().setScreen ( new NickScreen ( false ) );
                break;
     }
  }

  protected final void onRightSoftKey () 
  {
    MenuScreen menu = new MainMenu ();
    Midlet.getInstance().getSceneManager().setScreen ( menu );
    // update runs after the main menu is installed as the current screen.
    menu.update ();
  }

  protected final void onLeftSoftKey () 
  {
    // The left soft key behaves like selecting the highlighted entry.
    onItemActivated ( cursor );
  }
}
