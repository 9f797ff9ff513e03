/*
 * Starts the game in the Emulator and checks the first launch and the resources it loads: the text
 * table, the bitmap font and the saved options record.
 */
package hello;

import static org.junit.Assert.*;

import org.junit.Test;

/** Job 1: the start, and the text, font and options records it rests on. */
public class StartTest {
    @Test
    public void firstLaunchReachesTheMainMenuWithItsSixItems() throws Exception {
        Emulator.start();
        // mainMenu returns the screen reached after the launch; its first column holds six rows.
        MainMenu menu = Emulator.mainMenu();
        assertEquals(6, menu.column(0).items.size());
        assertEquals("Start", ((TextItem) menu.column(0).items.elementAt(0)).text);
        assertEquals(0, OptionsMenu.languageIndex); // English was chosen from the list
        assertFalse(OptionsMenu.musicOn); // yes to "turn the sound off"
        assertEquals(0, Midlet.hill.getState()); // the jumper waits at the top of the hill
    }

    @Test
    public void textTableKeepsOnlyTheAskedLanguage() throws Exception {
        Emulator.start();
        TextTable german = TextTable.load("/gameTexts.EEE", 1);
        assertEquals(5, german.getCount());
        assertEquals("Beenden", german.lookup(1, "ID_QUIT"));
        // A key missing from the table yields the marker NO_STRING_FOUND rather than null, while a
        // missing resource file makes load itself return null.
        assertEquals("NO_STRING_FOUND", german.lookup(1, "NO_SUCH_KEY"));
        assertEquals("Quitter", TextTable.load("/gameTexts.EEE", 2).lookup(2, "ID_QUIT"));
        assertNull(TextTable.load("/missing.EEE", 0));
    }

    @Test
    public void fontMapsLatin1AndMeasuresGlyphs() throws Exception {
        Emulator.start();
        BitmapFont font = Midlet.gameFont;
        // Latin-1 letters such as ö and ß map to themselves; the euro sign, outside the table,
        // maps to 0xFFFF and measures width 0.
        assertEquals("Größe", font.mapString("Größe"));
        assertEquals((char) 0xFFFF, font.mapString("\u20ac").charAt(0)); // outside the table
        assertEquals(0, font.measureText("\u20ac"));
        // Widths are per glyph, so two W measure wider than two i.
        assertTrue(font.measureText("WW") > font.measureText("ii"));
        assertNull(BitmapFont.load("/missing.fte"));
    }

    @Test
    public void optionsRecordIsReadBack() throws Exception {
        Emulator.start();
        int language = OptionsMenu.languageIndex;
        boolean easy = OptionsMenu.easyMode;
        try {
            OptionsMenu.languageIndex = 3;
            OptionsMenu.easyMode = !easy;
            // Save, overwrite the fields in memory, then load: only the record can bring back 3
            // and the flipped easy mode.
            OptionsMenu.saveConfiguration();
            OptionsMenu.languageIndex = -1;
            OptionsMenu.easyMode = easy;
            assertTrue(OptionsMenu.loadConfiguration());
            assertEquals(3, OptionsMenu.languageIndex);
            assertEquals(!easy, OptionsMenu.easyMode);
        } finally {
            // Restores the earlier values in memory and in the record, so later tests start from
            // the same options.
            OptionsMenu.languageIndex = language;
            OptionsMenu.easyMode = easy;
            OptionsMenu.saveConfiguration();
        }
    }
}
