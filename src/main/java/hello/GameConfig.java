package hello;

/**
 * Shared layout constants: margins, offsets and sizes used by the interface.
 */
public final class GameConfig {
    /**
     * Shared mutable statics: a change here affects every screen that reads them.
     */
    public static float scaleFactor = 0.7f;
    public static int leftMargin = 2;
    public static int topMargin = 2;
    public static int rightMargin = 2;
    public static int bottomMargin = 2;
    public static int imageGap = 8;
    public static int backgroundStartX = 66;
    public static int backgroundEndX = 160;
    public static int backgroundEndY = 112;
    public static int backgroundOffsetX = -39;
    public static int backgroundOffsetY = -17;
    public static int subtitleOffsetX = 3;
    public static int panelStartX = 0;
    public static int panelStartY = 0;
    public static int gridPadding = 2;
    public static int arrowImageWidth = 150;
    public static int arrowImageHeight = 35;
    public static int logoText1OffsetY = 2;
    public static int logo1OffsetX = -4;
    public static int logoTextOffsetY = 16;
    public static int logo2OffsetY = 126;
    public static int logo2EndX = 160;
    public static int logoEndY = 72;
    public static int logoTextOffsetX = 8;
    public static int barHeight = 62;
    public static int backgroundImageEndX = 160;
    public static int backgroundImageWidth = 72;
    public static int backgroundImageStartX = 176;
    public static int backgroundImageStartY = 220;
}
