/*
 * Options screen with sound, graphics, easy mode and language rows, whose static fields are global
 * settings. Settings are stored as record 1 of the "Configuration" record store in a fixed field
 * order. loadConfiguration falls back to application properties when reading fails, and
 * saveConfiguration writes the settings back. Activating a row or pressing RIGHT or LEFT changes a
 * setting, wraps the language index to the text table's count, and rebuilds the rows, reloading
 * texts when the language changed.
 */
package hello;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class OptionsMenu extends MenuScreen {
    public static boolean musicOn = true;
    public static boolean easyMode = false;
    public static boolean gfxOn = true;
    public static int languageIndex = 0;
    /**
     * These row indices are compared with the cursor, so they must match the order in which
     * refreshOptions adds the rows.
     */
    public static int musicItem = 0;
    public static int gfxItem = 1;
    public static int easyModeItem = 2;
    public static int languageItem = 3;
    /**
     * Network results settings; they are loaded and saved with the rest but not shown as rows.
     */
    public static String netResultsUrl = new String();
    public static String netResultsLogin = new String();
    public static String netResultsPassword = new String();
    public static String netResultsCode = new String();
    /**
     * refreshOptions indexes this by languageIndex, so the index must be below five when it runs.
     */
    private static String[] languageIds = {"ID_LANGUAGE_ENGLISH", "ID_LANGUAGE_GERMAN", "ID_LANGUAGE_FRENCH", "ID_LANGUAGE_ITALIAN", "ID_LANGUAGE_SPANISH"};

    public OptionsMenu() {
        this.columns = new Vector<>();
        this.columns.addElement(new WeightedEntry(1.0F, 1));
        setShowTitle(true);
        setTitle(Midlet.texts.lookup(languageIndex, "ID_OPTIONS"));
        refreshOptions();
        // Style 4 selects full-width cursor lines.
        this.cursorStyle = 4;
        setSoftLabels(Midlet.texts.lookup(languageIndex, "SOFT_BUTTON_SELECT"), Midlet.texts.lookup(languageIndex, "SOFT_BUTTON_BACK"));
    }

    public static final void loadOptions() {
        // Defaults when a property is missing: language -1, music on, easy mode on, graphics off.
        languageIndex = Midlet.getInstance().getIntProperty("Options_Language", -1);
        musicOn = Midlet.getInstance().getBooleanProperty("Options_MusicOnOff", true);
        easyMode = Midlet.getInstance().getBooleanProperty("Options_EasyMode", true);
        gfxOn = Midlet.getInstance().getBooleanProperty("Options_GFXOnOff", false);
        netResultsUrl = Midlet.getInstance().getStringProperty("netResultsURL", "http://localhost:8080/");
        netResultsLogin = Midlet.getInstance().getStringProperty("netResultsLogin", "Anonymous");
        netResultsPassword = Midlet.getInstance().getStringProperty("netResultsPassword", "");
        netResultsCode = Midlet.getInstance().getStringProperty("netResultsCode", "");
    }

    public static final boolean loadConfiguration() {
        RecordStore r = null;
        try {
            r = RecordStore.openRecordStore("Configuration", true);
            r.enumerateRecords(null, null, true);
            // Reads record 1 as an int, three booleans and four UTF strings, the same order
            // saveConfiguration writes. Any exception, such as no record yet or short data, falls
            // back to loadOptions.
            ByteArrayInputStream bydtArrayInputStream = new ByteArrayInputStream(r.getRecord(1));
            DataInputStream dataInputStream = new DataInputStream(bydtArrayInputStream);
            languageIndex = dataInputStream.readInt();
            musicOn = dataInputStream.readBoolean();
            easyMode = dataInputStream.readBoolean();
            gfxOn = dataInputStream.readBoolean();
            netResultsUrl = dataInputStream.readUTF();
            netResultsLogin = dataInputStream.readUTF();
            netResultsPassword = dataInputStream.readUTF();
            netResultsCode = dataInputStream.readUTF();
        }
        catch (Exception e) {
            loadOptions();
        }
        // Returns false only when closing fails; a failed read still returns true after the
        // fallback.
        try {
            if (r != null) {
                r.closeRecordStore();
            }
        }
        catch (Exception e2) {
            return false;
        }
        return true;
    }

    public static final void saveConfiguration() {
        RecordStore r;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            dataOutputStream.writeInt(languageIndex);
            dataOutputStream.writeBoolean(musicOn);
            dataOutputStream.writeBoolean(easyMode);
            dataOutputStream.writeBoolean(gfxOn);
            dataOutputStream.writeUTF(netResultsUrl);
            dataOutputStream.writeUTF(netResultsLogin);
            dataOutputStream.writeUTF(netResultsPassword);
            dataOutputStream.writeUTF(netResultsCode);
        }
        catch (IOException e) {
        }
        // These bytes must keep the field order loadConfiguration reads.
        byte[] b = byteArrayOutputStream.toByteArray();
        try {
            r = RecordStore.openRecordStore("Configuration", true);
        }
        catch (RecordStoreException e1) {
            return;
        }
        try {
            // An empty store gets a new record, the first one in a store, with id 1; later saves
            // overwrite record 1. If the store will not open, nothing is saved.
            if (r.getNumRecords() != 0) {
                r.setRecord(1, b, 0, b.length);
            } else {
                r.addRecord(b, 0, b.length);
            }
            r.closeRecordStore();
        }
        catch (RecordStoreException e2) {
        }
    }

    /**
     * Only the text is added; the image argument is not used.
     */
    private final void addOptionItem(String str, Image img) {
        column(0).items.size();
        addItem(new TextItem(str), 0);
    }

    private final void refreshOptions() {
        resetColumns();
        Image logo = null;
        // Texts, title and soft labels are reloaded only when languageIndex differs from the
        // table's current language. If the logo image fails to load, the earlier one stays.
        if (languageIndex != TextTable.currentLanguage) {
            Midlet.texts = TextTable.load("/gameTexts.EEE", languageIndex);
            setTitle(Midlet.texts.lookup(languageIndex, "ID_OPTIONS"));
            setSoftLabels(Midlet.texts.lookup(languageIndex, "SOFT_BUTTON_SELECT"), Midlet.texts.lookup(languageIndex, "SOFT_BUTTON_BACK"));
            try {
                logo = Image.createImage("/logoBackgroundEN.png");
                GameCanvas2.logoBackground = logo;
            }
            catch (Exception e) {
            }
        }
        if (musicOn) {
            addOptionItem(Midlet.texts.lookup(languageIndex, "OPTIONS_SOUND_ON"), null);
        } else {
            addOptionItem(Midlet.texts.lookup(languageIndex, "OPTIONS_SOUND_OFF"), null);
        }
        if (gfxOn) {
            addOptionItem(Midlet.texts.lookup(languageIndex, "OPTIONS_GFX_ON"), null);
        } else {
            addOptionItem(Midlet.texts.lookup(languageIndex, "OPTIONS_GFX_OFF"), null);
        }
        if (easyMode) {
            addOptionItem(Midlet.texts.lookup(languageIndex, "OPTIONS_EASYMODE_ON"), null);
        } else {
            addOptionItem(Midlet.texts.lookup(languageIndex, "OPTIONS_EASYMODE_OFF"), null);
        }
        // The language row shows its label followed by the current language's name.
        addOptionItem(new StringBuffer().append(Midlet.texts.lookup(languageIndex, "ID_LANGUAGE")).append(Midlet.texts.lookup(languageIndex, languageIds[languageIndex])).toString(), null);
    }

    @Override // hello.MenuScreen
    public final void onSelectionChanged(int prev, int current) {
    }

    @Override // hello.MenuScreen
    public final void onItemActivated(int index) {
        // Activation toggles the focused setting, and music starts or stops at once. The language
        // row only steps forward, and only when multilanguageEnabled is set.
        if (index == musicItem) {
            musicOn = !musicOn;
            if (!musicOn) {
                Midlet.getInstance().stopMusic();
            } else {
                Midlet.getInstance().playMusic(Midlet.musicPath);
            }
        } else if (index == gfxItem) {
            gfxOn = !gfxOn;
        } else if (index == easyModeItem) {
            easyMode = !easyMode;
        } else if (index == languageItem && Midlet.multilanguageEnabled) {
            languageIndex++;
        }
        // Wraps the language index into range: below the first is the last, past the last the first.
        if (languageIndex < 0) {
            languageIndex = Midlet.texts.getCount() - 1;
        }
        if (languageIndex >= Midlet.texts.getCount()) {
            languageIndex = 0;
        }
        refreshOptions();
    }

    /**
     * RIGHT turns the focused option on and LEFT turns it off; the language row steps forward or
     * back instead.
     */
    @Override // hello.Menu
    public final void onKey(int key) {
        if (key == Canvas.RIGHT) {
            if (this.cursor == musicItem) {
                if (!musicOn) {
                    musicOn = true;
                    Midlet.getInstance().playMusic(Midlet.musicPath);
                }
            } else if (this.cursor == gfxItem) {
                gfxOn = true;
            } else if (this.cursor == easyModeItem) {
                easyMode = true;
            } else if (this.cursor == languageItem && Midlet.multilanguageEnabled) {
                languageIndex++;
            }
        } else if (key == Canvas.LEFT) {
            if (this.cursor == musicItem) {
                if (musicOn) {
                    Midlet.getInstance().stopMusic();
                    musicOn = false;
                }
            } else if (this.cursor == gfxItem) {
                gfxOn = false;
            } else if (this.cursor == easyModeItem) {
                easyMode = false;
            } else if (this.cursor == languageItem && Midlet.multilanguageEnabled) {
                languageIndex--;
            }
        }
        // Music is stopped whenever it is off, whichever key came in.
        if (!musicOn) {
            Midlet.getInstance().stopMusic();
        }
        // Example with 5 languages: stepping to 5 wraps to 0, and stepping to -1 wraps to 4.
        if (languageIndex < 0) {
            languageIndex = Midlet.texts.getCount() - 1;
        }
        if (languageIndex >= Midlet.texts.getCount()) {
            languageIndex = 0;
        }
        refreshOptions();
    }

    @Override // hello.MenuScreen
    protected final void onRightSoftKey() {
        // Back goes to a new main menu when no game is running, laid out by update after
        // setScreen; otherwise it goes to the pause menu.
        if (!Midlet.getInstance().isRunning()) {
            MenuScreen menu = new MainMenu();
            Midlet.getInstance().getSceneManager().setScreen(menu);
            menu.update();
            return;
        }
        Midlet.getInstance().getSceneManager().setScreen(new PauseMenu());
    }

    @Override // hello.MenuScreen
    protected final void onLeftSoftKey() {
        // The left soft key acts like activating the focused row.
        onItemActivated(this.cursor);
    }
}
