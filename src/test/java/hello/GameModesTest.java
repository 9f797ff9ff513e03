/*
 * Drives competitions and arcade games in the emulator and checks their series and boards. A
 * competition runs the 20 computer jumpers before the player, lists all 21 in columns that fit,
 * and starts the best 15 in series 1. A failed qualification ends at the not-qualified screen, and
 * two arcade players jump in turn onto one board.
 */
package hello;

import static org.junit.Assert.*;

import org.junit.Test;

/** Jobs 3 and 5: a competition's series and boards, and arcade players jumping in turn. */
public class GameModesTest {
    @Test
    public void competitionRunsQualificationThenTheCutSeries() throws Exception {
        // easyMode is static and shared by every test in the JVM, so it is set rather than
        // assumed.
        OptionsMenu.easyMode = false;
        GameModeMenu.selectedMode = 2;
        HillSelectMenu.selectedHill = 1;
        Emulator.startGame();
        Emulator.gameKey(Emulator.FIRE); // hill card
        Emulator.gameKey(Emulator.FIRE); // weather card; the 20 computer jumpers start first
        // startHill lists the computer jumpers first, so after the two cards all 20 have jumped
        // and stepIndex points at the player.
        RoundState qualification = (RoundState) Midlet.getGameCanvas().jumper.state.rounds.items.elementAt(0);
        assertEquals(20, qualification.stepIndex);
        assertEquals(20, qualification.entries.size());
        assertEquals(20, RaceSimulation.startIndex); // the gate reads "21." before the player
        Emulator.jump(true, true, true, 2);
        Emulator.gameKey(Emulator.SOFT1);
        GameScreen board = (GameScreen) Midlet.getGameCanvas().currentScene;
        assertEquals(21, board.board.column(0).items.size());
        // A good jump beats every computer jumper, so the player tops the board.
        assertEquals(Midlet.gameFont.mapString("1.") + "M. SKY", ((TextItem) board.board.column(0).items.elementAt(0)).text);
        // every row fits its three columns: rank and name, distance, points
        int panel = ((Integer) Emulator.field(board.board, "panelWidth")).intValue(), x = 0;
        // Each column gets its weight's share of the panel and the next starts 4 further on; the
        // last takes what is left. For example, a 200 panel with weights 0.5 and 0.25 leaves 200 -
        // 104 - 54 = 42.
        for (int column = 0; column < 3; column++) {
            int columnWidth = (int) (panel * board.board.column(column).weight);
            int width = column < 2 ? columnWidth : panel - x; // the points end at the panel's edge
            for (int row = 0; row < 21; row++) {
                assertTrue(Midlet.gameFont.measureText(((TextItem) board.board.column(column).items.elementAt(row)).text) <= width);
            }
            x += columnWidth + 4;
        }
        Emulator.gameKey(Emulator.SOFT1); // on to series 1
        GameStateHelper jumper = Midlet.getGameCanvas().jumper;
        assertEquals(1, jumper.currentIndex());
        // cuts[0] keeps min(15, 21) = 15 starters, added from place 15 down to 1 so the weakest
        // jumps first.
        assertEquals(15, ((RoundState) jumper.state.rounds.items.elementAt(1)).steps.size());
        assertTrue(Midlet.getGameCanvas().currentScene instanceof GameInfoState);
    }

    @Test
    public void aPoorJumpDoesNotQualifyAndReturnsToTheMenu() throws Exception {
        GameModeMenu.selectedMode = 2;
        HillSelectMenu.selectedHill = 0;
        Emulator.startGame();
        Emulator.gameKey(Emulator.FIRE);
        Emulator.gameKey(Emulator.FIRE);
        // No crouch, takeoff, balance or landing key gives the worst jump, 21st of 21 and outside
        // the cut of 15.
        Emulator.jump(false, false, false, 0);
        assertEquals(21, RaceSimulation.place);
        Emulator.gameKey(Emulator.SOFT1);
        Emulator.gameKey(Emulator.SOFT1);
        assertTrue(Midlet.getGameCanvas().currentScene instanceof NotQualifiedScreen);
        Emulator.gameKey(Emulator.FIRE);
        assertTrue(Emulator.screen() instanceof MainMenu);
    }

    @Test
    public void arcadePlayersJumpInTurnUnderTheirArcadeNames() throws Exception {
        GameModeMenu.selectedMode = 4;
        // forMode makes session.player -1 and the second player -2, and only these two start.
        PlayerCountMenu.playerCount = 2;
        HillSelectMenu.selectedHill = 2;
        Emulator.startGame();
        Emulator.gameKey(Emulator.FIRE);
        Emulator.gameKey(Emulator.FIRE);
        Emulator.jump(true, true, true, 2);
        assertEquals(Midlet.texts.lookup(0, "ARCADE_PLAYER_1"), RaceSimulation.playerName);
        Emulator.gameKey(Emulator.SOFT1); // straight on to the next player
        assertTrue(Midlet.getGameCanvas().currentScene instanceof GameStateHandler);
        assertEquals(1, RaceSimulation.startIndex); // "2. PLAYER 2"
        // Without the takeoff key the second jump falls short, so player 1 leads the board.
        Emulator.jump(true, false, true, 2);
        assertEquals("PLAYER 2", RaceSimulation.playerName);
        Emulator.gameKey(Emulator.SOFT1);
        GameScreen board = (GameScreen) Midlet.getGameCanvas().currentScene;
        assertEquals(2, board.board.column(0).items.size());
        assertEquals(Midlet.gameFont.mapString("1.") + "PLAYER 1", ((TextItem) board.board.column(0).items.elementAt(0)).text);
        // Arcade has a single series, so the board leads back to the menu.
        Emulator.gameKey(Emulator.SOFT1);
        assertTrue(Emulator.screen() instanceof MainMenu);
    }
}
