/*
 * Callback receiving either a plain string or a TextInfo entry.
 */
package hello;

interface Listener {
  public void onText ( String text );

  public void onEntry ( TextInfo nfo );
}
