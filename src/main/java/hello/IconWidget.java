/*
 * Menu widget that draws one image centred in the jumper icon box defined by GameConfig. The image
 * is a jumper picture chosen by frame, or the lock image when frame is -1. update derives the
 * panel bounds from the widget size minus the configured margins, and the soft keys and key
 * presses do nothing.
 */
package hello;

import javax.microedition.lcdui.Graphics;

public final class IconWidget extends Menu {

  protected int frame;

  public IconWidget ( int icon ) {
      frame = icon;
  }

  protected final void onKeyPressed ( int keyCode ) {
  }

  public final void update () {
      anchor =	GameConfig.marginLeft;
      panelWidth = (width - GameConfig.marginLeft - GameConfig.marginRight);
      spacing = GameConfig.marginTop;
      panelHeight = (height - GameConfig.marginTop - GameConfig.marginBottom);
  }

  protected final void onRightSoftKey () {
  }

  protected final void onLeftSoftKey () {
  }

  public final void setFrame ( int frm ) {
      frame = frm;
  }

  public final void paint ( Graphics graphics ) {
    // A frame other than -1 indexes jumperImages, which has three entries, so it must be 0, 1 or
    // 2.
    graphics.drawImage ( frame != -1 ? GameCanvas2.jumperImages [frame] : GameCanvas2.lockImage, 
                          GameConfig.jumperIconX + GameConfig.jumperIconWidth / 2,
                          GameConfig.jumperIconY + GameConfig.jumperIconHeight / 2, Graphics.HCENTER | Graphics.VCENTER ); 
  }
}
