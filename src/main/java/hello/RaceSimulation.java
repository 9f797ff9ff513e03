package hello;

import java.util.Random;

/**
 * Scores computer competitors from five random values plus a distance.
 */
public final class RaceSimulation {
    public static int playerCount;
    public static int laneIndex;
    public static String playerName = new String("Test");
    public static float raceResult;
    public static int lapIndex;
    public static float[] lapTimes = new float[5];
    public static float speed;
    public static int raceState;
    private static Random random = new Random();

    public static final boolean isFinished() {
        if (raceState == 2) {
            return true;
        }
        return false;
    }

    public static final void setState(ScoreResult result) {
        lapIndex = result.playerIndex;
        playerName = GameSession.getJumperName(result.playerIndex);
        // A negative index sets state 2, which stops runRaceLoop. Any other index sets state 1.
        if (lapIndex < 0) {
            raceState = 2;
        } else {
            raceState = 1;
        }
    }

    /**
     * Steps of 0.5 toward zero, and a fraction of exactly 0.5 drops to the whole. With offset 120:
     * value 73 gives 125.75, which becomes 125.5. Value 72 gives 125.5, which becomes 125.
     */
    protected static final float computeOffset(float value, float offset) {
        float shifted = offset + (value - 50.0f) / 4.0f;
        int whole = (int) shifted;
        if (shifted - whole > 0.5f) {
            return whole + 0.5f;
        }
        return whole;
    }

    public static final void prepareRace(float speedOverride, int passStage, float pointForward) {
        // -1 means derive the distance from pointForward and the hill's kPoint.
        if (speedOverride == -1.0f) {
            speedOverride = computeOffset(pointForward, ActiveLevel.level.criticalPoint);
        }
        speed = speedOverride;
        fillLapTimes(2.0f, lapTimes, passStage);
        raceResult = computeRaceTime(ActiveLevel.level.criticalPoint, speed, lapTimes);
    }

    /**
     * Each value is 17 + (roll * 0.5 - 1), which is 16 to 18.5 in 0.5 steps. Stage 0 subtracts 10,
     * giving 6 to 8.5. Stage 2 keeps it. Any other stage subtracts 2.
     */
    private static final void fillLapTimes(float baseTime, float[] times, int passStage) {
        for (int i = 0; i < 5; i++) {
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

    private static final float computeRaceTime(float baseTime, float performanceBonus, float[] lapTimes) {
        // Every value is between 6 and 18.5, so these start values never win the min or max.
        float bestLap = 20.0f;
        float worstLap = 0.0f;
        float totalTime = 0.0f;
        for (int i = 0; i < 5; i++) {
            bestLap = Math.min(bestLap, lapTimes[i]);
            worstLap = Math.max(worstLap, lapTimes[i]);
            totalTime += lapTimes[i];
        }
        // the lowest and the highest of the five values are dropped
        float subtotal = totalTime - bestLap;
        float styleTotal = subtotal - worstLap;
        float factor;
        float points;
        // Example: kPoint 120 and speed 125 give 60 + 1.8 * 5 = 69.0 points, plus the three middle
        // values.
        if (baseTime >= 185.0f) {
            factor = 1.2f;
            points = 120.0f;
        } else if (baseTime <= 90.0f) {
            factor = 2.0f;
            points = 60.0f;
        } else {
            factor = 1.8f;
            points = 60.0f;
        }
        points += factor * (performanceBonus - baseTime);
        // truncate to one decimal place
        int tenths = (int) (points * 10.0f);
        points = tenths / 10.0f;
        factor = points + styleTotal;
        // A negative total is clamped to 0.
        if (factor < 0.0f) {
            return 0.0f;
        }
        return factor;
    }

    public static final int pickResult() {
        // Requires lapIndex >= 0. A roll of 0..100 below the skill gives stage 2. If not, a roll
        // of 0..403 below the skill gives stage 0. Otherwise stage 1.
        int successThreshold = GameSession.skillLevels[lapIndex];
        int roll = random.nextInt(101);
        if (roll < successThreshold) {
            return 2;
        }
        roll = random.nextInt(404);
        if (roll < successThreshold) {
            return 0;
        }
        return 1;
    }

    public static final void runRaceLoop() {
        int result;
        while ((result = Midlet.getGameCanvas().jumper.playNext()) != -1) {
            // An early return here skips the GameScreen switch below.
            if (isFinished()) {
                return;
            }
            float skill = (float) GameSession.skillLevels[lapIndex];
            // The skill also serves as pointForward, so distance = kPoint + (skill - 50) / 4,
            // stepped as in computeOffset.
            prepareRace(-1.0f, pickResult(), skill);
            Midlet.getGameCanvas().jumper.getScore();
            Midlet.getGameCanvas().jumper.advance();
        }
        Midlet.getGameCanvas().setScene(new GameScreen(0));
    }
}
