/*
 * Plays training jumps in the emulator, each from a fresh session on hill 0 that the setup opens
 * at the hill card. It checks a full jump's distance, place and points, and that skipping the
 * takeoff or the balance falls short. It also checks that the landing keys set the landing count
 * and the judges' notes, and that easy mode counts one landing key.
 */
package hello;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** Jobs 6 and 2: the jump itself, in training from the hill card back to the main menu. */
public class JumpTest {
    @Before
    public void training() throws Exception {
        Emulator.start();
        OptionsMenu.easyMode = false;
        GameModeMenu.selectedMode = 1;
        HillSelectMenu.selectedHill = 0;
        Emulator.startGame();
        Emulator.gameKey(Emulator.FIRE); // hill card
        assertTrue(Midlet.getGameCanvas().currentScene instanceof GameInfoState);
    }

    @Test
    public void bestTrainingJumpFliesPastTheHillRecordAndEndsAtTheMainMenu() throws Exception {
        float record = TrackResultsMenu.bestScores[0];
        // A full jump lands at about 1.25 times K120, which is 150 m give or take 6.
        float distance = Emulator.jump(true, true, true, 2);
        assertTrue(distance > DefaultScores.distances[0]); // 147.5 m on K120
        assertEquals(1.25f * 120, distance, 6);
        assertTrue(Midlet.getGameCanvas().currentScene instanceof JumpStatusView);
        // Training starts only the player, so any jump places first.
        assertEquals(1, RaceSimulation.place);
        assertTrue(RaceSimulation.points > 100);
        Emulator.gameKey(Emulator.SOFT1);
        assertTrue(Midlet.getGameCanvas().currentScene instanceof GameScreen);
        Emulator.gameKey(Emulator.SOFT1);
        assertTrue(Emulator.screen() instanceof MainMenu);
        assertEquals(record, TrackResultsMenu.bestScores[0], 0); // training records nothing
    }

    @Test
    public void poorJumpsFallShort() throws Exception {
        float noTakeoff = Emulator.jump(true, false, true, 2);
        assertTrue(noTakeoff < 0.8f * 120);
        // Each further jump needs a fresh training session at the hill card.
        training();
        float drifting = Emulator.jump(true, true, false, 2);
        assertTrue(drifting < 0.8f * 120);
    }

    @Test
    public void landingQualityScoresTheJudges() throws Exception {
        // Zero, one and two landing keys give a fall, a middling landing and a clean one.
        Emulator.jump(true, true, true, 0);
        assertEquals(0, Midlet.hill.getLandingCount());
        for (int judge = 0; judge < 5; judge++) {
            assertTrue(RaceSimulation.judgeNotes[judge] <= 8.5f); // a fall
        }
        training();
        Emulator.jump(true, true, true, 1);
        assertEquals(1, Midlet.hill.getLandingCount());
        for (int judge = 0; judge < 5; judge++) {
            assertTrue(RaceSimulation.judgeNotes[judge] >= 14 && RaceSimulation.judgeNotes[judge] <= 16.5f);
        }
        training();
        Emulator.jump(true, true, true, 2);
        assertEquals(2, Midlet.hill.getLandingCount());
        for (int judge = 0; judge < 5; judge++) {
            assertTrue(RaceSimulation.judgeNotes[judge] >= 16); // clean
        }
    }

    @Test
    public void easyModeCountsOneLandingKey() throws Exception {
        OptionsMenu.easyMode = true;
        Midlet.hill.startRide();
        assertEquals(1, Midlet.hill.getLandingCount());
        // easyMode is static, so it is turned off again for the tests that follow.
        OptionsMenu.easyMode = false;
    }
}
