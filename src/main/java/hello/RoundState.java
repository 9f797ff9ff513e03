package hello;

import java.util.Vector;

/**
 * One series: its start list, the next starter and the results so far, best first.
 */
final class RoundState {
    public Vector steps = new Vector();
    /**
     * Points at the next starter in steps; score reads it but does not advance it.
     */
    public int stepIndex = 0;
    public Vector entries = new Vector();

    /**
     * Records the current starter's jump and returns its 0-based place; a tie goes behind the
     * results already there.
     */
    public final int score(float distance, float points) {
        ScoreResult step = (ScoreResult) this.steps.elementAt(this.stepIndex);
        // The brought-in points are added, so a series 2 entry holds the two-series total.
        return insert(new ResultEntry(step.playerIndex, distance, step.points + points));
    }

    public final int insert(ResultEntry entry) {
        int place = 0;
        // Using >= puts a tie after the equal results already there, keeping entries best first.
        while (place < this.entries.size() && ((ResultEntry) this.entries.elementAt(place)).points >= entry.points) {
            place++;
        }
        this.entries.insertElementAt(entry, place);
        return place;
    }
}
