package hello;

/**
 * One row of a results table: a series' jump or a championship standing.
 */
final class ResultEntry {
    public int nameIndex;
    /**
     * 0 for championship standings.
     */
    public float distance;
    public float points;

    ResultEntry(int nameIndex, float distance, float points) {
        this.nameIndex = nameIndex;
        this.distance = distance;
        this.points = points;
    }
}
