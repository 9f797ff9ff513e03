/*
 * Checks the scoring and cut rules of RoundState, ResultCategory and the championship directly,
 * without playing jumps. A series is a Vector of steps, one ScoreResult per starter; score records
 * a result for the current step and returns its place, and the tests advance stepIndex themselves.
 * ResultCategory.playAll builds the next round from the ranked entries of the last, and finalOrder
 * lists every starter. Only the championship test needs Emulator.start, for GameSession.
 */
package hello;

import static org.junit.Assert.*;

import org.junit.Test;

/** The series rules competitions and championships rest on: ranking, the cuts, the standings. */
public class SeriesRulesTest {
    /**
     * Starter i gets distance 100 + i and 50 + i points, so starter 20 is best with 70 and starter
     * 0 last with 50; the series becomes item 0 of the ResultCategory.
     */
    private static ResultCategory qualification(int starters) {
        RoundState series = new RoundState();
        for (int i = 0; i < starters; i++) {
            series.steps.addElement(new ScoreResult(i, 0.0f));
        }
        for (int i = 0; i < starters; i++) {
            series.score(100 + i, 50 + i); // starter i scores 50 + i points
            series.stepIndex++;
        }
        return new ResultCategory(series);
    }

    @Test
    public void scoreRanksBestFirstAndTiesGoBehind() {
        RoundState series = new RoundState();
        series.steps.addElement(new ScoreResult(3, 0.0f));
        series.steps.addElement(new ScoreResult(-1, 0.0f));
        series.steps.addElement(new ScoreResult(5, 0.0f));
        // The first result is alone at place 0; the next, 120.5 points, goes above 110 to place 0,
        // leaving 120.5 then 110.
        assertEquals(0, series.score(120, 110));
        series.stepIndex++;
        assertEquals(0, series.score(125, 120.5f));
        series.stepIndex++;
        assertEquals(2, series.score(118, 110)); // a tie goes behind the earlier result
        // Entry 0 is step 1's 120.5 result, whose player index -1 became the entry's nameIndex.
        assertEquals(-1, ((ResultEntry) series.entries.elementAt(0)).nameIndex);
    }

    @Test
    public void cutsTakeTheBestFifteenThenTenWeakestFirstCarryingSeriesOnePoints() {
        // With 21 starters playAll keeps the best 15, starters 6 to 20, weakest first, so starter
        // 6 opens round 1 and 20 closes it.
        ResultCategory rounds = qualification(21);
        rounds.playAll();
        RoundState first = (RoundState) rounds.items.elementAt(1);
        assertEquals(1, rounds.index);
        assertEquals(15, first.steps.size());
        assertEquals(6, ((ScoreResult) first.steps.elementAt(0)).playerIndex); // 15th best
        assertEquals(20, ((ScoreResult) first.steps.elementAt(14)).playerIndex); // the best last
        assertEquals(0, ((ScoreResult) first.steps.elementAt(0)).points, 0); // qualification doesn't count
        // Step i, starter 6 + i, gets 10 + i points: starter 6 has 10, starter 20 has 24.
        for (int i = 0; i < 15; i++) {
            first.score(100, 10 + i);
            first.stepIndex++;
        }
        // The cut to 10 keeps starters 11 to 20 (15 to 24 points), weakest first; starter 11
        // carries 15, and 1 more point in series 2 gives 16.
        rounds.playAll();
        RoundState second = (RoundState) rounds.items.elementAt(2);
        assertEquals(10, second.steps.size());
        assertEquals(11, ((ScoreResult) second.steps.elementAt(0)).playerIndex);
        assertEquals(15, ((ScoreResult) second.steps.elementAt(0)).points, 0); // series 1 points carry
        second.score(100, 1);
        assertEquals(16, ((ResultEntry) second.entries.elementAt(0)).points, 0);
    }

    @Test
    public void finalOrderListsTheFinalThenThoseWhoDroppedOut() {
        // Same first round as the previous test, but with no playAll after it.
        ResultCategory rounds = qualification(21);
        rounds.playAll();
        RoundState first = (RoundState) rounds.items.elementAt(1);
        for (int i = 0; i < 15; i++) {
            first.score(100, 10 + i);
            first.stepIndex++;
        }
        // All 21 appear: the 15 finalists by series 1, starter 20 with 24 first, then the six cut,
        // led at index 15 by starter 5 with 55 qualification points.
        assertEquals(21, rounds.finalOrder().size());
        assertEquals(20, ((ResultEntry) rounds.finalOrder().elementAt(0)).nameIndex);
        assertEquals(5, ((ResultEntry) rounds.finalOrder().elementAt(15)).nameIndex); // best non-qualifier
    }

    @Test
    public void championshipStandingsAddPointsByPlaceAndRankThePlayer() throws Exception {
        Emulator.start();
        PlayerSelectScreen.chosenPlayer = 1;
        ActiveLevel.hillIndex = 0;
        GameSession session = GameSession.forMode(3);
        assertEquals(-2, session.player);
        assertEquals(21, ((RoundState) session.rounds.items.elementAt(0)).steps.size());
        RoundState qualification = (RoundState) session.rounds.items.elementAt(0);
        for (int i = 0; i < 21; i++) {
            qualification.score(100, i == 20 ? 500 : i); // the human (last starter) wins
            qualification.stepIndex++;
        }
        // advance after only the qualification round moves to hill 1 and gives points by place:
        // 100 for first, 80 for second.
        session.championship.advance();
        assertEquals(1, session.championship.currentHill);
        assertEquals(1, session.level.hillIndex);
        // nameIndex -1 holds first place, the 500-point last starter's place; starter 19, next
        // best with 19 points, is second, and an index with no entry gives -1.
        assertEquals(0, session.championship.getPlayerRank(-1));
        assertEquals(100, ((ResultEntry) session.standings.entries.elementAt(0)).points, 0);
        assertEquals(1, session.championship.getPlayerRank(19)); // second: 80 points
        assertEquals(-1, session.championship.getPlayerRank(42));
        // Puts the static chosen player back for later tests.
        PlayerSelectScreen.chosenPlayer = 0;
    }
}
