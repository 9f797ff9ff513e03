package hello;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen wait screen: a background colour with an optional image and a text, both centred.
 */
public final class LoadingScreen extends Canvas {
    public static int color = 0x102040;
    /**
     * This copies color once, when the class is initialised; later changes to color do not reach
     * it.
     */
    public static int DEFAULT_STYLE = color;
    /**
     * Becomes true once the screen has painted, so a waiting thread knows it is visible.
     */
    public boolean loaded = false;
    public Thread worker = null;
    private int background;
    private Image image = null;
    private String text;

    /**
     * A missing or unreadable image is left out and only the text is drawn.
     */
    public LoadingScreen(String imagePath, int color, String text) {
        setFullScreenMode(true);
        this.background = color;
        this.text = text;
        if (imagePath != null) {
            try {
                this.image = Image.createImage(imagePath);
            } catch (Exception e) {
            }
        }
    }

    protected final void paint(Graphics g) {
        g.setColor(this.background);
        g.fillRect(0, 0, getWidth(), getHeight());
        int textY = getHeight() / 2;
        if (this.image != null) {
            g.drawImage(this.image, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            // The text starts at the image's lower edge. For example, a 320-pixel screen with a
            // 100-pixel image gives 210, the image spanning 110 to 210.
            textY = (getHeight() + this.image.getHeight()) / 2;
        }
        if (this.text != null) {
            Menu.drawText(g, this.text, getWidth() / 2, textY, Graphics.TOP | Graphics.HCENTER, 0);
        }
        // This is set only after both the image and the text are drawn.
        this.loaded = true;
    }

    /**
     * Drops the image and the text; the screen is not used again.
     */
    public final void close() {
        // A repaint after close draws only the background.
        this.image = null;
        this.text = null;
    }
}
