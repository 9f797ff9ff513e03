/*
 * Holds layout numbers shared by the screens: margins, panel and jumper rectangles, title and
 * soft-label offsets and the wind indicator position. Every field is public static and not final.
 * Any class can change a value at run time, and every later reader sees the new value.
 */
package hello;

/**
 * Shared layout constants: margins, offsets and sizes used by the interface.
 */
public final class GameConfig {
    public static float scaleFactor = 0.7f;
    public static int marginLeft = 2;
    public static int marginTop = 2;
    public static int marginRight = 2;
    public static int marginBottom = 2;
    public static int panelX = 8;
    public static int panelY = 66;
    public static int panelWidth = 160;
    public static int panelHeight = 112;
    public static int titleFrameOffsetY = -39;
    public static int titleTextOffsetY = -17;
    public static int titleTextX = 3;
    public static int cursorLineOffsetY = 0;
    public static int softLabelMarginX = 0;
    public static int softLabelMarginY = 2;
    public static int windIndicatorX = 150;
    public static int windIndicatorY = 35;
    public static int bulletsOffsetY = 2;
    public static int bulletsOffsetYSmall = -4;
    public static int jumperPanelX = 16;
    public static int jumperPanelY = 126;
    public static int jumperPanelWidth = 160;
    public static int jumperPanelHeight = 72;
    public static int jumperIconX = 8;
    public static int jumperIconY = 62;
    /**
     * The jumper icon rectangle has the same 160 by 72 size as the jumper panel but a different
     * origin.
     */
    public static int jumperIconWidth = 160;
    public static int jumperIconHeight = 72;
    public static int layoutWidth = 176;
    public static int layoutHeight = 220;
}
