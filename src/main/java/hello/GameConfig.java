package hello;

/**
 * Shared layout constants: margins, offsets and sizes used by the interface.
 */
public final class GameConfig {
    /**
     * Shared mutable statics: a change here affects every screen that reads them.
     */
    public static float scaleFactor = 0.7f;
    public static int marginLeft = 2;
    public static int marginTop = 2;
    public static int marginRight = 2;
    public static int marginBottom = 2;
    public static int iconSize = 8;
    public static int panelX = 66;
    public static int panelWidth = 160;
    public static int panelHeight = 112;
    public static int leftSlotX = -39;
    public static int leftSlotY = -17;
    public static int gapSize = 3;
    public static int originX = 0;
    public static int originY = 0;
    public static int columnGap = 2;
    public static int hudWidth = 150;
    public static int hudHeight = 35;
    public static int rowGap = 2;
    public static int hudOffsetX = -4;
    public static int hudPadding = 16;
    public static int hudTop = 126;
    public static int hudRight = 160;
    public static int hudBottom = 72;
    public static int iconGap = 8;
    public static int barHeight = 62;
    public static int logoWidth = 160;
    public static int barWidth = 72;
    public static int logoX = 176;
    public static int logoY = 220;
}
