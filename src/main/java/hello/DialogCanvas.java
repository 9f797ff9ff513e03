/*
 * DialogCanvas is a full-screen yes/no dialog. It paints a solid background, a title, the message
 * lines centred vertically with an optional icon beneath them, and YES and NO labels at the bottom
 * corners. Taps on the left or right quarter of the screen, or the two soft keys, call the
 * abstract onYes or onNo that subclasses supply.
 */
package hello;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class DialogCanvas extends Canvas {

    private Vector lines = new Vector();
    private int color;
    private String title;
    private Image icon;

    /**
     * If the icon fails to load, icon stays null and the dialog is drawn without it.
     */
    public DialogCanvas(String title, String message, int color, String iconPath) {
        setup(title, message, color);
        try {
            icon = Image.createImage(iconPath);
        } catch (Exception e) {
        }
    }

    private final void setup(String title, String message, int color) {
        this.color = color;
        this.title = title;
        setFullScreenMode(true);
        // splitByToken keeps only text that ends in "+", so each message line, including the last,
        // must end with the token.
        lines = Utils.splitByToken(message, "+");
        lines.size();
    }

    public final void paint(Graphics g) {
        g.setColor(this.color);
        g.fillRect(0, 0, getWidth(), getHeight());
        Menu.drawText(g, title, getWidth() / 2, 0, Graphics.TOP | Graphics.HCENTER, 0);
        int fontHeight = Midlet.gameFont.getLineHeight();
        // The block of lines plus the icon is centred. Example: a 10-pixel font, 3 lines and a
        // 20-pixel icon give 50, so a 200-high screen starts drawing at 75.
        int totalHeight = (fontHeight * lines.size()) + (icon != null ? icon.getHeight() : 0);
        int startY = (getHeight() - totalHeight) / 2;

        int y = 0;

        for (int i = 0; i < lines.size(); i++) {
            y = (i * fontHeight) + 0;
            y += startY;
            Menu.drawText(g, (String) lines.elementAt(i), getWidth() / 2, y, Graphics.TOP | Graphics.HCENTER, Menu.unsetValue);
        }

        if (icon != null) {
            // y holds the top of the last line, so the icon sits one line below it. With no lines,
            // y stays 0.
            g.drawImage(icon, getWidth() / 2, (y + fontHeight), Graphics.TOP | Graphics.HCENTER);
        }

        Menu.drawText(g, Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_YES"), GameConfig.softLabelMarginX, getHeight() - GameConfig.softLabelMarginY, Graphics.LEFT | Graphics.BOTTOM, 0);
        Menu.drawText(g, Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_NO"), getWidth() + GameConfig.softLabelMarginX, getHeight() - GameConfig.softLabelMarginY, Graphics.RIGHT | Graphics.BOTTOM, 0);
    }

    protected final void pointerPressed(int x, int y) {
        int width = getWidth();
        getHeight();
        // Only the outer quarters respond. At a width of 240, x below 60 means yes and x above 180
        // means no; taps in between are ignored.
        if (x < width / 4) {
            onYes();
        } else if (x > 3 * (width / 4)) {
            onNo();
        }
    }

    protected final void keyReleased(int keyCode) {
        // Soft button 1 confirms and soft button 2 cancels, matching the YES label on the left and
        // NO on the right.
        if (Midlet.softButton1Code == keyCode) {
            onYes();
        } else if (Midlet.softButton2Code == keyCode) {
            onNo();
        }
    }

    public abstract void onYes();

    public abstract void onNo();
}
