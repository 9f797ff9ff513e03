/*
 * Plays championships in the emulator: each hill is walked by key presses to its standings screen,
 * then the session's standings, hill counter and save are checked. The tests cover two hills in
 * turn with a save and resume, dropping out after a poor hill, and finishing the last hill.
 */
package hello;

import static org.junit.Assert.*;

import org.junit.Test;

/** Job 4: hills in turn with the standings between, game over, and save then continue. */
public class ChampionshipTest {
    /** Plays the current hill to its standings; good jumps keep the player in the series. */
    private static void playHill(boolean good) throws Exception {
        GameCanvas canvas = Midlet.getGameCanvas();
        // The guard stops after 20 scenes, so a walk that never reaches the standings fails the
        // assertion below instead of looping. A jump scene gets a whole jump, and card and
        // not-qualified scenes take FIRE.
        for (int guard = 0; guard < 20 && !(canvas.currentScene instanceof RoundScreen); guard++) {
            if (canvas.currentScene instanceof GameStateHandler) {
                // Good jumps crouch and take off, poor ones do neither; both balance and press the
                // landing key twice.
                Emulator.jump(good, good, true, 2);
            } else if (canvas.currentScene instanceof GameModeScreen || canvas.currentScene instanceof GameInfoState
                    || canvas.currentScene instanceof NotQualifiedScreen) {
                Emulator.gameKey(Emulator.FIRE);
            } else {
                Emulator.gameKey(Emulator.SOFT1);
            }
        }
        assertTrue(canvas.currentScene instanceof RoundScreen);
    }

    private static GameCanvas startChampionship() throws Exception {
        GameCanvas.deleteSavedGame();
        GameCanvas.ignorePlaceCheat = false;
        GameModeMenu.selectedMode = 3;
        // Player 0 makes session.player -1.
        PlayerSelectScreen.chosenPlayer = 0;
        return Emulator.startGame();
    }

    @Test
    public void twoHillsInTurnWithStandingsThenSaveAndContinue() throws Exception {
        GameCanvas canvas = startChampionship();
        GameCanvas.ignorePlaceCheat = true; // goes on whatever the place
        assertNotNull(canvas.jumper.championship);
        playHill(true);
        GameSession session = canvas.jumper.state;
        assertEquals(1, session.championship.currentHill);
        // The 20 computer jumpers and the player all start the qualification, so finalOrder lists
        // 21 and each gets a standing.
        assertEquals(21, session.standings.entries.size());
        ResultsScreen2 table = (ResultsScreen2) ((RoundScreen) canvas.currentScene).round;
        assertEquals(21, table.column(0).items.size());
        Emulator.gameKey(Emulator.SOFT1); // on to hill 2
        assertTrue(TrackResultsMenu.trackUnlocked[1]);
        assertEquals(1, ActiveLevel.hillIndex);
        playHill(true);
        assertEquals(2, session.championship.currentHill);
        // The sum does not depend on who placed where: each hill hands out all 21 placePoints
        // values once, and advance adds each to that jumper's earlier total.
        float total = 0;
        for (int i = 0; i < 21; i++) {
            total += ((ResultEntry) session.standings.entries.elementAt(i)).points;
        }
        assertEquals(2 * 673, total, 0); // 100, 80, ... 10 points for the 21 places of each hill

        // Standings are saved and read back in their stored order, so the player's rank must
        // survive the resume.
        int rank = session.championship.getPlayerRank(-1);
        Emulator.gameKey(Emulator.SOFT2); // pause
        new AbortGameDialog().onLeftSoftKey(); // main menu > yes
        assertTrue(GameCanvas.hasSavedGame());
        Midlet.getInstance().startTrainingRun(); // Championships > Continue
        Midlet.getInstance().stopGameLoop();
        GameSession resumed = Midlet.getGameCanvas().jumper.state;
        assertEquals(2, resumed.championship.currentHill);
        assertEquals(2, ActiveLevel.hillIndex);
        assertEquals(rank, resumed.championship.getPlayerRank(-1));
        assertNotNull(Midlet.getGameCanvas().jumper.championship);
    }

    @Test
    public void droppingOutOfTheTopFifteenEndsTheChampionship() throws Exception {
        GameCanvas canvas = startChampionship();
        playHill(false);
        // A poor jump leaves the player last of 21 in qualification, so finalOrder puts them last
        // and the 0-based rank is 20.
        assertEquals(20, canvas.jumper.state.championship.getPlayerRank(-1));
        Emulator.gameKey(Emulator.SOFT1);
        assertEquals(1, ((GameOverScreen) canvas.currentScene).resultType);
        Emulator.gameKey(Emulator.SOFT1);
        assertTrue(Emulator.screen() instanceof MainMenu);
    }

    @Test
    public void finishingTheLastHillUnlocksTheNextJumper() throws Exception {
        TrackResultsMenu.cupUnlocked[1] = false;
        GameCanvas canvas = startChampionship();
        // 17 is the last of the 18 hill ids, so advance takes currentHill to 18 and starts no
        // further hill; a finished championship leaves no save, as the last assertion checks.
        canvas.jumper.state.championship.currentHill = 17;
        playHill(true);
        assertTrue(canvas.jumper.isLastRound());
        Emulator.gameKey(Emulator.SOFT1);
        assertEquals(0, ((GameOverScreen) canvas.currentScene).resultType);
        assertTrue(TrackResultsMenu.cupUnlocked[1]);
        Emulator.gameKey(Emulator.SOFT1);
        assertFalse(GameCanvas.hasSavedGame());
    }
}
