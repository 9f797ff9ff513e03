/*
 * TrackResultsMenu holds the shared progress state for 18 tracks: unlock flags, the best score per
 * track and its holder, plus cup unlocks. Static helpers reset it, update records, and persist
 * unlocks and results as one record in the "BestResults" record store; loading reads them back in
 * the order saving writes them. As a screen, it lists each track as a numbered row with a name and
 * flag. Selecting a row opens a ScrollList showing that track's best result.
 */
package hello;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class TrackResultsMenu extends MenuScreen {
    
    /**
     * Indexed by track, 0 to 17. Tracks 0 to 2 are unlocked by a reset.
     */
    public static boolean[] trackUnlocked = new boolean[18];
    /**
     * Cup unlocks are not written or read with the stored record.
     */
    public static boolean[] cupUnlocked = new boolean[3];
    public static final float[] bestScores = new float[18];
    public static final String[] bestHolders = new String[18];
    
    /**
     * Per track, the index into GameCanvas2.countryFlags used for that row's image.
     */
    public static final int[] trackImageIndex = new int[]{
        10, 3, 13, 1, 8, 8, 16, 16, 16, 6, 2, 8, 8, 8, 10, 10, 3, 3
    };
    
    static {
        String[] trackIds = {"TRACK_ID_1", "TRACK_ID_2", "TRACK_ID_3", "TRACK_ID_4", "TRACK_ID_5", "TRACK_ID_6", "TRACK_ID_7",
                "TRACK_ID_8", "TRACK_ID_9", "TRACK_ID_10", "TRACK_ID_11", "TRACK_ID_12", "TRACK_ID_13", "TRACK_ID_14",
                "TRACK_ID_15", "TRACK_ID_16", "TRACK_ID_17", "TRACK_ID_18"};
    }
    
    public static final void unlockTrack(int trackId) {
        trackUnlocked[trackId] = true;
    }
    
    /**
     * Cup 0 is unlocked by a reset. The first call unlocks cup 1 and every later call sets cup 2.
     */
    public static final void unlockNextCup() {
        if (!cupUnlocked[1]) {
            cupUnlocked[1] = true;
        } else {
            cupUnlocked[2] = true;
        }
    }
    
    public static final boolean recordBest(int trackIndex, float newResult, String playerName) {
        // truncated to one decimal place
        float score = (int) (newResult * 10.0f) / 10.0f;
        // Only a strictly higher score replaces the record, so a tie keeps the earlier holder.
        // Example: 123.47 is truncated to 123.4, which does not beat a stored 123.4.
        if (bestScores[trackIndex] < score) {
            bestScores[trackIndex] = score;
            bestHolders[trackIndex] = playerName;
            return true;
        }
        return false;
    }
    
    public static final void resetBestResults() {
        for (int i = 0; i < 18; i++) {
            // Default holders cycle through the seven jumper names, so track 7 reuses name 0.
            String playerName = GameSession.jumperNames[i % 7];
            bestHolders[i] = Midlet.gameFont.mapString(playerName);
            bestScores[i] = DefaultScores.distances[i];
        }
        for (int i = 0; i < 18; i++) {
            trackUnlocked[i] = false;
            if (i < 3) {
                trackUnlocked[i] = true;
            }
        }
        for (int i = 0; i < 3; i++) {
            cupUnlocked[i] = false;
            if (i < 1) {
                cupUnlocked[i] = true;
            }
        }
    }
    
    public static final void loadBestResults() {
        try {
            RecordStore rs;
            // The store is created if it is absent; an empty store leaves the current values
            // unchanged.
            if ((rs = RecordStore.openRecordStore("BestResults", true)) != null && rs.getNumRecords() != 0) {
                byte[] data = rs.getRecord(1);
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);
                // Record 1 holds 18 unlock booleans, then 18 pairs of score float and holder UTF
                // string.
                readUnlocks(dis);
                readBestResults(dis);
            }
            rs.closeRecordStore();
        } catch (RecordStoreException e) {
        } catch (IOException e) {
        }
        // Any holder still null, such as after a failed or empty load, gets the localized "not
        // set" text.
        for (int i = 0; i < 18; i++) {
            if (bestHolders[i] == null) {
                bestHolders[i] = Midlet.texts.lookup(OptionsMenu.languageIndex, "BEST_RESULTS_NOT_SET");
            }
        }
    }
    
    /**
     * Writes prefix$score$ for each track that has a holder, which is the key/value form
     * parseDelimited reads back. The holder name itself is not included.
     */
    public final String serializeBestResults(String prefix) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 18; i++) {
            if (bestHolders[i] != null) {
                sb.append(prefix);
                sb.append('$');
                sb.append("").append(bestScores[i]);
                sb.append('$');
            }
        }
        return sb.toString();
    }
    
    public static final void readBestResults(DataInputStream dis) {
        try {
            for (int i = 0; i < 18; i++) {
                bestScores[i] = dis.readFloat();
                bestHolders[i] = dis.readUTF();
            }
        } catch (IOException e) {
            System.out.println(e);
            e.printStackTrace();
        }
    }
    
    public static final void saveBestResults() {
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore("BestResults", true);
        } catch (RecordStoreException e) {
            System.out.println(e);
            e.printStackTrace();
        }
        // If opening fails, nothing is saved.
        if (rs != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try {
                writeUnlocks(dos);
                for (int i = 0; i < 18; i++) {
                    dos.writeFloat(bestScores[i]);
                    if (bestHolders[i] != null) {
                        dos.writeUTF(bestHolders[i]);
                    } else {
                        // writeUTF needs a non-null string, so a missing holder is stored as the
                        // "not set" text.
                        dos.writeUTF(Midlet.texts.lookup(OptionsMenu.languageIndex, "BEST_RESULTS_NOT_SET"));
                    }
                }
            } catch (IOException e) {
                System.out.println(e);
                e.printStackTrace();
            }
            // Bytes written before any IOException are still stored.
            byte[] data = baos.toByteArray();
            try {
                // The store keeps a single record: record 1 is overwritten if present, otherwise
                // added.
                if (rs.getNumRecords() != 0) {
                    rs.setRecord(1, data, 0, data.length);
                } else {
                    rs.addRecord(data, 0, data.length);
                }
                rs.closeRecordStore();
            } catch (RecordStoreException e) {
                System.out.println(e);
                e.printStackTrace();
            }
        }
    }
    
    private static final void readUnlocks(DataInputStream dis) throws IOException {
        for (int i = 0; i < 18; i++) {
            trackUnlocked[i] = dis.readBoolean();
        }
    }
    
    private static final void writeUnlocks(DataOutputStream dos) throws IOException {
        for (int i = 0; i < 18; i++) {
            dos.writeBoolean(trackUnlocked[i]);
        }
    }
    
    public TrackResultsMenu() {
        selectable = true;
        columns = new Vector();
        // Three columns hold the row number, the track name and the flag, weighted 0.1, 0.7 and
        // 0.2 of the width.
        columns.addElement(new WeightedEntry(0.1f, 1));
        columns.addElement(new WeightedEntry(0.7f, 4));
        columns.addElement(new WeightedEntry(0.2f, 1));
        buildItems();
        setShowTitle(true);
        setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_WND_HEADER_SELECTHILL"));
        setSoftLabels(Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_SELECT"), Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_BACK"));
    }
    
    /**
     * Adds one cell to each of the three columns, so row i in every column belongs to the same
     * track.
     */
    private final void addMenuItem(String number, String label, Image image, boolean visible) {
        column(0).items.size();
        TextItem numberItem = new TextItem(number);
        numberItem.setVisible(visible);
        addItem(numberItem, 0);
        TextItem labelItem = new TextItem(label);
        labelItem.setVisible(visible);
        addItem(labelItem, 1);
        ImageItem imageItem = new ImageItem(image, true);
        imageItem.setVisible(visible);
        addItem(imageItem, 2);
    }
    
    private final void buildItems() {
        for (int i = 0; i < 18; i++) {
            addMenuItem(Midlet.gameFont.mapString(new StringBuffer().append(i + 1).append(".").toString()), Midlet.gameFont.mapString(GameSession.trackNames[i]), GameCanvas2.countryFlags[trackImageIndex[i]], true);
        }
    }
    
    protected final void onReturn() {
        setSoftLabels(Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_SELECT"), Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_BACK"));
    }
    
    public final void onSelectionChanged(int prev, int next) {
    }
    
    /**
     * Uses cursor rather than the passed index. A score that isn't positive is shown as " ... ".
     * Each line ends with the mapped "+" so that setItems keeps both lines.
     */
    public final void onItemActivated(int index) {
        String message = " ... ";
        if (bestScores[cursor] > 0.0f) {
            message = new StringBuffer().append("").append(bestScores[cursor]).toString();
        }
        String bestResultText = new StringBuffer().append(Midlet.texts.lookup(OptionsMenu.languageIndex, "BEST_RESULTS_HOLDER")).append(bestHolders[cursor]).append(Midlet.gameFont.mapString("+")).append(Midlet.texts.lookup(OptionsMenu.languageIndex, "BEST_RESULTS_DISTANCE")).append(Midlet.gameFont.mapString(new StringBuffer().append(message).append("+").toString())).toString();
        ScrollList menu = new ScrollList(false, this);
        menu.setSoftLabels("", Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_BACK"));
        menu.setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_WND_HEADER_BESTRESULT"));
        menu.setShowTitle(true);
        menu.update();
        menu.setItems(bestResultText, "+");
        Midlet.getInstance().getSceneManager().setScreen(menu);
    }
    
    protected final void onRightSoftKey() {
        // The right soft key (Back) goes to RecordsScreen.
        Midlet.getInstance().getSceneManager().setScreen(new RecordsScreen());
    }
    
    /**
     * The left soft key (Select) opens the detail view for the current cursor.
     */
    protected final void onLeftSoftKey() {
        onItemActivated(cursor);
    }
}
