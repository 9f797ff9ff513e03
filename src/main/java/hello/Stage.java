package hello;

import javax.microedition.lcdui.Graphics;

/**
 * Scene contract: an entry hook, a per-frame update with a float step, drawing into a Graphics,
 * and key press and release handlers.
 */
public interface Stage {
      public abstract void onEnter();
      public abstract void update(float f);
      public abstract void render(Graphics g);
      public abstract void onKeyReleased(int k);
      public abstract void onKeyPressed(int k);
}
