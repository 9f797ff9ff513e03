package hello;

import java.util.Vector;

/**
 * The series of one hill: 0 qualification, 1 and 2 the two scored series.
 */
final class ResultCategory {
    /**
     * Starters that go on from the qualification and from series 1.
     */
    private static final int[] cuts = {15, 10};
    /**
     * The series being played; items holds one RoundState for each series reached so far.
     */
    public int index = 0;
    public Vector items = new Vector();

    ResultCategory(RoundState first) {
        this.items.addElement(first);
    }

    /**
     * Moves on to the next series. Its start list takes the best of the previous results, the
     * weakest starting first; series 2 carries the points of series 1.
     */
    public final void playAll() {
        Vector results = ((RoundState) this.items.elementAt(this.index)).entries;
        RoundState next = new RoundState();
        // cuts has entries for index 0 and 1 only. Results are best first, so counting down starts
        // the weakest qualifier first; with fewer results than the cut, everyone goes on.
        for (int i = Math.min(cuts[this.index], results.size()) - 1; i >= 0; i--) {
            ResultEntry entry = (ResultEntry) results.elementAt(i);
            // Qualification points are not carried into series 1, but series 1 totals are carried
            // into series 2.
            next.steps.addElement(new ScoreResult(entry.nameIndex, this.index == 1 ? entry.points : 0.0f));
        }
        this.items.addElement(next);
        this.index++;
    }

    /**
     * The hill's final order: the last series, then whoever dropped out of each earlier one.
     */
    public final Vector finalOrder() {
        Vector order = new Vector();
        Vector seen = new Vector();
        // Starting from the last series, the finalists come first; seen keeps them from being
        // added again from the earlier series they also appear in.
        for (int s = this.index; s >= 0; s--) {
            Vector results = ((RoundState) this.items.elementAt(s)).entries;
            for (int i = 0; i < results.size(); i++) {
                ResultEntry entry = (ResultEntry) results.elementAt(i);
                // Wrapped so that Vector.contains compares by equals.
                Integer who = new Integer(entry.nameIndex);
                if (!seen.contains(who)) {
                    seen.addElement(who);
                    order.addElement(entry);
                }
            }
        }
        return order;
    }
}
