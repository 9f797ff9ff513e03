package hello;

/**
 * Callback for tab text and for full text entries.
 */
interface Listener {
  public void onTabText ( String text );

  public void onTabEntry ( TextInfo nfo );
}
