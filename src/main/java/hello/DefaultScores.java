package hello;

/**
 * Data of the 18 hills, in the order of GameSession.trackNames.
 */
public final class DefaultScores {
    /**
     * Hill records held before any player jumps, in metres.
     */
    public static final float[] distances = {
        147.5f, 143.0f, 142.5f, 141.5f, 143.5f, 143.5f, 138.0f, 143.0f, 225.5f,
        137.0f, 140.5f, 146.5f, 152.0f, 146.0f, 101.5f, 139.0f, 141.0f, 236.0f
    };
    /**
     * K-points in metres: 185 and more is a flying hill, 90 and less a normal hill.
     */
    private static final int[] criticalPoints = {
        120, 124, 125, 125, 120, 125, 120, 125, 200,
        120, 120, 125, 130, 125, 90, 120, 120, 200
    };

    /**
     * The id passed to forId, unchanged.
     */
    public int hillIndex;
    public int criticalPoint;

    /**
     * id must be 0 to 17; any other id throws when the K-point is read.
     */
    public static final DefaultScores forId(int id) {
        DefaultScores scores = new DefaultScores();
        scores.hillIndex = id;
        scores.criticalPoint = criticalPoints[id];
        return scores;
    }
}
