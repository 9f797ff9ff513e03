/*
 * Confirmation screen built on a ScrollList that shows the localized reset text under a title; the
 * left soft key (labelled yes) opens PlayerSelectScreen with 1, and the right soft key (labelled
 * no) goes back to GameModeMenu.
 */
package hello;

public final
class ResetConfirmScreen
  extends
    ScrollList
{
  public
  ResetConfirmScreen()
  {
    super( false );

    update();

    setTextItems( Midlet.texts.lookup( OptionsMenu.languageIndex, "RESET_GAME_DATA" ) );
    setSoftLabels( Midlet.texts.lookup( OptionsMenu.languageIndex, "ID_YES" ), Midlet.texts.lookup( OptionsMenu.languageIndex, "ID_NO" ) );
    setShowTitle( true );

    setTitle( Midlet.texts.lookup( OptionsMenu.languageIndex, "GAME_TYPE_CHAMPIONSHIPS" ) );
  }

  protected final
  void onRightSoftKey()
  {
    Midlet.getInstance().getSceneManager().setScreen( new GameModeMenu() );
  }


  protected final
  void onLeftSoftKey()
  {
    Midlet.getInstance().getSceneManager().setScreen( new PlayerSelectScreen( 1 ) );
  }
}
