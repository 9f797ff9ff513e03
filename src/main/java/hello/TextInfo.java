/*
 * Text entry with optional title and subtitle; only the text is set at construction.
 */
package hello;

public final class TextInfo {

  public String title;
  public String subtitle;
  public String text;

  public TextInfo ( String str ) {
   text = str;
  }
}
