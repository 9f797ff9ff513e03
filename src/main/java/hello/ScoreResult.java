package hello;

/**
 * One place in a series' start list.
 */
final class ScoreResult {
    /**
     * The competitor: 0 or more is a computer jumper, a negative index a human player.
     */
    public int playerIndex;
    /**
     * Points the competitor brings into the series, added to the points of its jump.
     */
    public float points;

    /**
     * points is 0 in qualification and series 1, and the series 1 total in series 2.
     */
    ScoreResult(int playerIndex, float points) {
        this.playerIndex = playerIndex;
        this.points = points;
    }
}
