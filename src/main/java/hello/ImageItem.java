/*
 * ImageItem is a list cell that draws one image, if one is set, either centred in its cell or
 * anchored at its right edge.
 */
package hello;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageItem extends ToggleView {
    
    private Image image;
    
    public ImageItem(Image image, boolean visible) {
        this.image = image;
        this.enabled = visible;
    }
    
    public final void draw(Graphics g, int x, int y, int width, int height, int mode) {
        if (image == null) {
            return;
        }
        if (mode == 1) {
            // Mode 1 centres the image horizontally within the cell width; any other mode puts the
            // image's right edge at x.
            g.drawImage(image, x + (width / 2), y, Graphics.TOP | Graphics.HCENTER);
        } else {
            g.drawImage(image, x, y, Graphics.TOP | Graphics.RIGHT);
        }
    }
}
