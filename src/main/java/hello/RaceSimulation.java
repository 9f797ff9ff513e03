/*
 * Holds the static state of the jump being scored and simulates jumps for the other entries.
 * setState loads an entry from a ScoreResult. scoreJump turns a landing value and a landing stage
 * into a distance, five random judge notes and a point total. scoreComputerJumpers loops over
 * playNext results, scoring each one. It returns as soon as isPlayerTurn reports state 2, and when
 * the list ends it switches to a new GameScreen.
 */
package hello;

import java.util.Random;

public final class RaceSimulation {
    public static int startIndex;
    public static int place;
    public static String playerName = new String("Test");
    public static float points;
    public static int jumperIndex;
    /**
     * Refilled by every scoreJump, and computePoints reads all five notes.
     */
    public static float[] judgeNotes = new float[5];
    public static float distance;
    public static int raceState;
    private static Random random = new Random();

    public static final boolean isPlayerTurn() {
        if (raceState == 2) {
            return true;
        }
        return false;
    }

    public static final void setState(ScoreResult result) {
        jumperIndex = result.playerIndex;
        playerName = GameSession.getJumperName(result.playerIndex);
        // A negative index sets state 2, which stops scoreComputerJumpers. Any other index sets state 1.
        if (jumperIndex < 0) {
            raceState = 2;
        } else {
            raceState = 1;
        }
    }

    protected static final float computeDistance(float value, float offset) {
        // Example: value 70 with offset 120 gives 125.0. Value 52 gives 120.5, whose fraction is
        // not above 0.5, so it returns 120.0. Value 53 gives 120.75, which returns 120.5.
        float shifted = offset + (value - 50.0f) / 4.0f;
        int whole = (int) shifted;
        if (shifted - whole > 0.5f) {
            return whole + 0.5f;
        }
        return whole;
    }

    public static final void scoreJump(float distanceOverride, int passStage, float pointForward) {
        // -1 is a marker that means the distance is computed from pointForward and the level's
        // critical point. Any other value is used as the distance unchanged.
        if (distanceOverride == -1.0f) {
            distanceOverride = computeDistance(pointForward, ActiveLevel.level.criticalPoint);
        }
        distance = distanceOverride;
        fillJudgeNotes(2.0f, judgeNotes, passStage);
        points = computePoints(ActiveLevel.level.criticalPoint, distance, judgeNotes);
    }

    private static final void fillJudgeNotes(float baseTime, float[] times, int passStage) {
        for (int i = 0; i < 5; i++) {
            // Each note is 17 plus a roll of -1, -0.5, 0, 0.5, 1 or 1.5, so between 16 and 18.5
            // before the stage penalty. Stage 0 subtracts 10, stage 2 subtracts nothing and any
            // other stage subtracts 2.
            float base = 15.0f + baseTime;
            float roll = (float) random.nextInt(6);
            times[i] = base + (roll * 0.5f - 1.0f);
            if (passStage == 0) {
                times[i] -= 10.0f;
            } else if (passStage != 2) {
                times[i] -= 2.0f;
            }
        }

    }

    private static final float computePoints(float kPoint, float distance, float[] judgeNotes) {
        // The running minimum starts at 20 and the maximum at 0. Notes from fillJudgeNotes lie
        // between 6 and 18.5, inside that range.
        float lowestNote = 20.0f;
        float highestNote = 0.0f;
        float noteSum = 0.0f;
        for (int i = 0; i < 5; i++) {
            lowestNote = Math.min(lowestNote, judgeNotes[i]);
            highestNote = Math.max(highestNote, judgeNotes[i]);
            noteSum += judgeNotes[i];
        }
        // the lowest and the highest of the five values are dropped
        float subtotal = noteSum - lowestNote;
        float styleTotal = subtotal - highestNote;
        float factor;
        float total;
        // Example: kPoint 120 and distance 125 give 60 + 1.8 * 5 = 69.0 points, plus the three middle
        // values.
        if (kPoint >= 185.0f) {
            factor = 1.2f;
            total = 120.0f;
        } else if (kPoint <= 90.0f) {
            factor = 2.0f;
            total = 60.0f;
        } else {
            factor = 1.8f;
            total = 60.0f;
        }
        total += factor * (distance - kPoint);
        // truncate to one decimal place
        int tenths = (int) (total * 10.0f);
        // Example: 69.04 becomes 690 tenths and then 69.0. The int cast truncates toward zero, so
        // a negative total rounds up.
        total = tenths / 10.0f;
        // factor now holds the final sum of distance points and the three middle notes, and a
        // negative sum returns 0.
        factor = total + styleTotal;
        if (factor < 0.0f) {
            return 0.0f;
        }
        return factor;
    }

    public static final int pickLanding() {
        // Requires jumperIndex >= 0. A roll of 0..100 below the skill gives stage 2. If not, a roll
        // of 0..403 below the skill gives stage 0. Otherwise stage 1.
        int successThreshold = GameSession.skillLevels[jumperIndex];
        int roll = random.nextInt(101);
        if (roll < successThreshold) {
            return 2;
        }
        // The second roll happens only after the first one misses. Example: with skill 50, stage 2
        // has a 50/101 chance and stage 0 has (51/101)*(50/404), about 6 percent.
        roll = random.nextInt(404);
        if (roll < successThreshold) {
            return 0;
        }
        return 1;
    }

    public static final void scoreComputerJumpers() {
        int result;
        while ((result = Midlet.getGameCanvas().jumper.playNext()) != -1) {
            if (isPlayerTurn()) {
                return;
            }
            float skill = (float) GameSession.skillLevels[jumperIndex];
            // The skill also serves as pointForward, so distance = kPoint + (skill - 50) / 4,
            // stepped as in computeDistance.
            scoreJump(-1.0f, pickLanding(), skill);
            Midlet.getGameCanvas().jumper.getScore();
            Midlet.getGameCanvas().jumper.advance();
        }
        // Reached only when playNext returns -1. A player's turn returns earlier without changing
        // the scene.
        Midlet.getGameCanvas().setScene(new GameScreen(0));
    }
}
