/*
 * Base for drawable parts with visible and enabled flags, both true at first. Only visibility has
 * a setter here, and subclasses supply draw with a position, size and a final int argument.
 */
package hello;

import javax.microedition.lcdui.Graphics;

public abstract class ToggleView
{
  protected boolean visible;
  protected boolean enabled;

  public ToggleView () {
    visible = true;
    enabled = true;
  }

  public final boolean isVisible () {
      return visible;
  }

  public final boolean isEnabled () {
      return enabled;
  }

  public final void setVisible ( boolean visibility ) {
      visible = visibility;
  }

  public abstract void draw ( Graphics g, int x, int y, int w, int h, int a );
}
