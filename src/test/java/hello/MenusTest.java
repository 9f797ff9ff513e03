/*
 * Drives the menus with Emulator key presses from the main menu and checks the screens reached and
 * the static settings on OptionsMenu, TrackResultsMenu and GameCanvas. Each test reaches its entry
 * by counting DOWN presses from row 0, so options sit at row 2, help at 3 and credits at 4. SOFT2
 * backs out of options, help, credits and the quit question, and private fields are read through
 * Emulator.field. Statics changed here stay changed for later tests unless a test sets them back.
 */
package hello;

import static org.junit.Assert.*;

import org.junit.Test;

/** Jobs 10 to 15: options, help, credits, quit, pause and the cheat codes. */
public class MenusTest {
    /**
     * Text of the row at index in the menu's first column; the cast throws ClassCastException if
     * that row is not a TextItem.
     */
    private static String row(MenuScreen menu, int index) {
        return ((TextItem) menu.column(0).items.elementAt(index)).text;
    }

    @Test
    public void optionsToggleByFireAndByLeftRightAndLanguagesCycle() throws Exception {
        Emulator.mainMenu();
        Emulator.key(Emulator.DOWN);
        Emulator.key(Emulator.DOWN);
        Emulator.key(Emulator.FIRE);
        OptionsMenu options = (OptionsMenu) Emulator.screen();
        // Reads the music setting first because FIRE toggles it, so the check works whatever value
        // an earlier test left.
        boolean music = OptionsMenu.musicOn;
        Emulator.key(Emulator.FIRE); // sound on/off
        assertEquals(!music, OptionsMenu.musicOn);
        // A second FIRE toggles music back to its value from before the test.
        Emulator.key(Emulator.FIRE);
        // One DOWN reaches the graphics row, index 1: RIGHT switches it on, LEFT off, and the row
        // text follows the setting.
        Emulator.key(Emulator.DOWN);
        Emulator.key(Emulator.RIGHT); // graphics on
        assertTrue(OptionsMenu.gfxOn);
        Emulator.key(Emulator.LEFT);
        assertFalse(OptionsMenu.gfxOn);
        assertEquals("Graphics: off", row(options, 1));
        // Row 2 is easy mode; the LEFT after the check turns it off again.
        Emulator.key(Emulator.DOWN);
        Emulator.key(Emulator.RIGHT);
        assertTrue(OptionsMenu.easyMode);
        Emulator.key(Emulator.LEFT);
        Emulator.key(Emulator.DOWN);
        Emulator.key(Emulator.FIRE); // English to German
        assertEquals(1, OptionsMenu.languageIndex);
        assertEquals("Sprache: Deutsch", row(options, 3));
        // Four more FIRE presses take the index from 1 through 2, 3 and 4 back to 0, so there are
        // five languages and FIRE wraps past the last.
        for (int i = 0; i < 4; i++) {
            Emulator.key(Emulator.FIRE);
        }
        assertEquals(0, OptionsMenu.languageIndex); // past Spanish back to English
        assertEquals("Language: English", row(options, 3));
        Emulator.key(Emulator.LEFT); // below the first language wraps to the last
        assertEquals(4, OptionsMenu.languageIndex);
        Emulator.key(Emulator.RIGHT);
        assertEquals(0, OptionsMenu.languageIndex);
        Emulator.key(Emulator.SOFT2);
        assertTrue(Emulator.screen() instanceof MainMenu);
    }

    @Test
    public void helpTopicsScrollAndGoBack() throws Exception {
        Emulator.mainMenu();
        // Three DOWN presses land on row 3, the help entry, whose menu lists five topics.
        for (int i = 0; i < 3; i++) {
            Emulator.key(Emulator.DOWN);
        }
        Emulator.key(Emulator.FIRE);
        HelpMenu help = (HelpMenu) Emulator.screen();
        assertEquals(5, help.column(0).items.size());
        // FIRE on the first topic opens it as a ScrollList.
        Emulator.key(Emulator.FIRE);
        ScrollList topic = (ScrollList) Emulator.screen();
        assertTrue(((Boolean) Emulator.field(topic, "scrollable")).booleanValue());
        // One DOWN leaves scrollOffset at -16; a float holds that exactly, so the delta is 0.
        Emulator.key(Emulator.DOWN);
        assertEquals(-16.0f, ((Float) Emulator.field(topic, "scrollOffset")).floatValue(), 0);
        // assertSame shows that back returns to the very HelpMenu object, not a new one.
        Emulator.key(Emulator.SOFT2);
        assertSame(help, Emulator.screen());
    }

    @Test
    public void creditsGoBackToTheMenu() throws Exception {
        MainMenu menu = Emulator.mainMenu();
        for (int i = 0; i < 4; i++) {
            Emulator.key(Emulator.DOWN);
        }
        Emulator.key(Emulator.FIRE);
        ScrollList credits = (ScrollList) Emulator.screen();
        // data is the private Vector of lines the ScrollList shows; its first line is the title.
        assertEquals("SKI JUMP", ((java.util.Vector) Emulator.field(credits, "data")).elementAt(0));
        Emulator.key(Emulator.SOFT2);
        assertSame(menu, Emulator.screen());
    }

    @Test
    public void quitAsksFirstAndSavesOptionsAndRecords() throws Exception {
        Emulator.mainMenu();
        // SOFT2 on the main menu asks before quitting, and SOFT2 on that question answers no.
        Emulator.key(Emulator.SOFT2);
        assertTrue(Emulator.screen() instanceof AbortGameMenu);
        Emulator.key(Emulator.SOFT2); // no
        assertTrue(Emulator.screen() instanceof MainMenu);
        // Sets values that differ from the ones written below, so only reading the saved records
        // back can bring them again.
        OptionsMenu.gfxOn = true;
        TrackResultsMenu.bestScores[9] = 199.5f;
        Midlet.getInstance().destroyApp(true); // what yes runs before the MIDlet ends
        // Overwrites both values in memory before loading the records that destroyApp saved.
        OptionsMenu.gfxOn = false;
        TrackResultsMenu.bestScores[9] = 0;
        OptionsMenu.loadConfiguration();
        TrackResultsMenu.loadBestResults();
        assertTrue(OptionsMenu.gfxOn);
        assertEquals(199.5f, TrackResultsMenu.bestScores[9], 0);
        // Returns to the main menu after destroyApp; gfxOn and bestScores[9] keep the values
        // loaded above.
        Emulator.mainMenu();
    }

    @Test
    public void pauseDimsTheGameAndResumes() throws Exception {
        // Mode 1 on hill 0; after the two FIRE presses SOFT2 pauses the game and shows PauseMenu.
        GameModeMenu.selectedMode = 1;
        HillSelectMenu.selectedHill = 0;
        GameCanvas canvas = Emulator.startGame();
        Emulator.gameKey(Emulator.FIRE);
        Emulator.gameKey(Emulator.FIRE); // at the gate
        Emulator.gameKey(Emulator.SOFT2);
        assertTrue(canvas.isPaused());
        assertTrue(Emulator.screen() instanceof PauseMenu);
        // gameKey presses and releases each key, so after DOWN and UP neither reads as held.
        Emulator.gameKey(Emulator.DOWN); // the menu's cursor down and back up
        Emulator.gameKey(Emulator.UP);
        assertFalse(Midlet.isDownPressed() || Midlet.isUpPressed()); // released keys are not held
        // SOFT1 resumes: the canvas is no longer paused and no menu screen is set.
        Emulator.gameKey(Emulator.SOFT1); // resume
        assertFalse(canvas.isPaused());
        assertNull(Emulator.screen());
        // Calling showNotify directly, as when the canvas becomes visible again, pauses the game
        // and brings PauseMenu back.
        canvas.showNotify(); // shown again after being hidden
        assertTrue(canvas.isPaused());
        assertTrue(Emulator.screen() instanceof PauseMenu);
    }

    /**
     * Feeds each character of code to GameCanvas.handleCheatKey in order, as if typed on the
     * keypad.
     */
    private static void type(String code) {
        for (int i = 0; i < code.length(); i++) {
            GameCanvas.handleCheatKey(code.charAt(i));
        }
    }

    @Test
    public void cheatCodesTakeThreeDigitsAndHash() {
        TrackResultsMenu.resetBestResults();
        // 888 unlocks track 17 and cup 2; the leading * clears any digits left from earlier input.
        type("*888#");
        assertTrue(TrackResultsMenu.trackUnlocked[17]);
        assertTrue(TrackResultsMenu.cupUnlocked[2]);
        boolean fps = GameCanvas.showFps;
        // 999 toggles showFps, so the check compares with the value read just before.
        type("999#");
        assertEquals(!fps, GameCanvas.showFps);
        type("99*9#"); // * clears the digits typed so far: 9 alone does nothing
        assertEquals(!fps, GameCanvas.showFps);
        type("*777#"); // "#" keeps the digits, "*" clears them
        assertTrue(GameCanvas.showMemory);
        // 777 again toggles showMemory back off, and 222 in the same run sets ignorePlaceCheat,
        // since each # ends one code.
        type("777#222#");
        assertFalse(GameCanvas.showMemory);
        assertTrue(GameCanvas.ignorePlaceCheat);
        type("222#");
        TrackResultsMenu.resetBestResults();
    }
}
