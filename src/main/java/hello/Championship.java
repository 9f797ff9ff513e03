package hello;

import java.util.Vector;

/**
 * The hills of a championship in turn, each hill's places adding to the session's standings.
 */
final class Championship {
    /**
     * Standing points by the final place on a hill; places beyond the table get none.
     */
    private static final int[] placePoints = {
        100, 80, 60, 50, 45, 40, 36, 32, 29, 26, 24, 22, 20, 18, 16, 15, 14, 13, 12, 11, 10
    };
    public int[] hillIds = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17};
    public int currentHill = 0;
    private GameSession session;

    Championship(GameSession session) {
        this.session = session;
    }

    /**
     * Adds the finished hill's places to the standings, then moves on to the next hill with fresh
     * series; after the last hill currentHill equals the number of hills.
     */
    public final void advance() {
        // Each hill is scored from finalOrder, so starters cut in the qualification or series 1
        // still get places.
        Vector order = this.session.rounds.finalOrder();
        Vector old = this.session.standings.entries;
        // The standings are rebuilt through insert, so they stay sorted by points with ties
        // keeping their earlier order.
        this.session.standings.entries = new Vector();
        for (int place = 0; place < order.size(); place++) {
            int who = ((ResultEntry) order.elementAt(place)).nameIndex;
            // Places 0 to 20 score 100 down to 10, 673 points in all; place 21 and later score 0.
            float points = place < placePoints.length ? placePoints[place] : 0;
            for (int i = 0; i < old.size(); i++) {
                ResultEntry standing = (ResultEntry) old.elementAt(i);
                if (standing.nameIndex == who) {
                    points += standing.points;
                    // The matched standing is taken out, so whatever is left in old afterwards did
                    // not appear on this hill.
                    old.removeElementAt(i);
                    break;
                }
            }
            this.session.standings.insert(new ResultEntry(who, 0.0f, points));
        }
        // Standings of competitors missing from this hill's order keep their points.
        for (int i = 0; i < old.size(); i++) {
            this.session.standings.insert((ResultEntry) old.elementAt(i));
        }
        this.currentHill++;
        // After the last hill no new hill is started, and rounds still holds the finished one.
        if (this.currentHill < this.hillIds.length) {
            this.session.startHill(this.hillIds[this.currentHill]);
        }
    }

    /**
     * The 0-based place in the standings of a computer jumper, or of the session's human player
     * for a negative index; -1 when not listed.
     */
    public final int getPlayerRank(int player) {
        // Any negative index means the session's player, not the human with that index.
        int who = player < 0 ? this.session.player : player;
        Vector entries = this.session.standings.entries;
        for (int i = 0; i < entries.size(); i++) {
            if (((ResultEntry) entries.elementAt(i)).nameIndex == who) {
                return i;
            }
        }
        return -1;
    }
}
