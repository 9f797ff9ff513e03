package hello;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * One game: training (mode 1), competition (2), championship (3) or arcade (4), with the series
 * of the current hill and, for a championship, its hills and standings.
 */
public final class GameSession {
    /**
     * Hill names, in the order of TrackResultsMenu.trackImageIndex's flags.
     */
    public static final String[] trackNames = {
        "KUUSAMO", "TRONDHEIM", "HARRACHOV", "ENGELBERG", "OBERSTDORF", "GARMISCH", "INNSBRUCK",
        "BISCHOFSHOFEN", "KULM", "SAPPORO", "ZAKOPANE", "TITISEE", "WILLINGEN", "KLINGENTHAL",
        "LAHTI", "KUOPIO", "OSLO", "VIKERSUND"
    };
    /**
     * Computer jumpers, weakest first; skillLevels holds their skill from 0 to 100.
     */
    public static final String[] jumperNames = {
        "J. LANGE", "P. MOREAU", "K. NIEMI", "T. BRANDT", "A. SOKOL", "M. RIVA", "E. HALVORSEN",
        "S. TANAKA", "V. KOVAR", "L. FISCHER", "O. LUND", "R. WEBER", "D. NOWICKI", "F. AHONEN",
        "H. BERGER", "G. ODA", "I. STRAND", "C. ZAJAC", "B. HOFER", "N. KRAFT"
    };
    /**
     * Matches jumperNames entry for entry, 20 values.
     */
    public static final int[] skillLevels = {
        40, 43, 46, 49, 52, 55, 58, 61, 64, 67, 70, 73, 76, 79, 82, 85, 88, 90, 93, 95
    };
    /**
     * The jumpers a player can choose, index -1 to -3.
     */
    private static final String[] humanNames = {"M. SKY", "A. FALCON", "T. EAGLE"};

    public int gameType;
    /**
     * 1 a single series, 2 qualification and two series, 3 a championship of such hills.
     */
    public int phase;
    /**
     * The human starter (negative); in arcade the first of them.
     */
    public int player;
    public DefaultScores level;
    public ResultCategory rounds;
    public Championship championship = null;
    public RoundState standings = null;

    /**
     * A computer jumper's name for an index of 0 or more; for a negative index the arcade
     * player's text in mode 4, else the chosen jumper's name. Names come in font encoding.
     */
    public static final String getJumperName(int index) {
        if (index >= 0) {
            return Midlet.gameFont.mapString(jumperNames[index]);
        }
        if (GameModeMenu.selectedMode == 4) {
            return Midlet.texts.lookup(OptionsMenu.languageIndex, "ARCADE_PLAYER_" + (-index));
        }
        return Midlet.gameFont.mapString(humanNames[-index - 1]);
    }

    /**
     * Starts a session of the given mode on the hill ActiveLevel.hillIndex.
     */
    public static final GameSession forMode(int mode) {
        GameSession session = new GameSession();
        session.gameType = mode;
        // chosenPlayer 0 gives -1, 2 gives -3, matching humanNames[-index - 1].
        session.player = -(PlayerSelectScreen.chosenPlayer + 1);
        if (mode == 1 || mode == 4) {
            session.phase = 1;
            session.level = DefaultScores.forId(ActiveLevel.hillIndex);
            RoundState series = new RoundState();
            // Training has only the chosen jumper. Arcade starts -1, -2, and so on, which
            // getJumperName shows as ARCADE_PLAYER_1, ARCADE_PLAYER_2.
            int humans = mode == 4 ? PlayerCountMenu.playerCount : 1;
            if (mode == 4) {
                session.player = -1;
            }
            for (int i = 0; i < humans; i++) {
                series.steps.addElement(new ScoreResult(session.player - i, 0.0f));
            }
            // Training and arcade have one series and no championship or standings.
            session.rounds = new ResultCategory(series);
            return session;
        }
        session.phase = 2;
        if (mode == 3) {
            session.phase = 3;
            session.championship = new Championship(session);
            // advance on the championship reads and replaces these standings, so they must exist
            // before the first hill ends.
            session.standings = new RoundState();
        }
        session.startHill(ActiveLevel.hillIndex);
        return session;
    }

    /**
     * Fresh series on a hill; the qualification starts every computer jumper, the weakest first,
     * then the human.
     */
    final void startHill(int hill) {
        this.level = DefaultScores.forId(hill);
        RoundState qualification = new RoundState();
        // 20 computer jumpers and then the player make 21 starters, so the player always starts
        // last.
        for (int i = 0; i < jumperNames.length; i++) {
            qualification.steps.addElement(new ScoreResult(i, 0.0f));
        }
        qualification.steps.addElement(new ScoreResult(this.player, 0.0f));
        this.rounds = new ResultCategory(qualification);
    }

    /**
     * Saves the championship to the record store "GameState", so that newSession can go on at its
     * current hill; a finished championship leaves nothing to go on with.
     */
    public final void advance() {
        // A championship past its last hill is finished, so the save is deleted and not written.
        if (this.championship.currentHill >= this.championship.hillIds.length) {
            GameCanvas.deleteSavedGame();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // The layout is player, hill, count, then nameIndex and points for each standing.
            // newSession reads it in the same order, and distances are not stored.
            out.writeInt(this.player);
            out.writeInt(this.championship.currentHill);
            out.writeInt(this.standings.entries.size());
            for (int i = 0; i < this.standings.entries.size(); i++) {
                ResultEntry entry = (ResultEntry) this.standings.entries.elementAt(i);
                out.writeInt(entry.nameIndex);
                out.writeFloat(entry.points);
            }
            byte[] data = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore("GameState", true);
            // Only one record is kept. The first addRecord in a new store gets ID 1, which
            // setRecord then overwrites.
            if (store.getNumRecords() != 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The championship saved by advance, going on at its hill with its standings; with nothing
     * saved, a championship from its first hill.
     */
    public static final GameSession newSession() {
        GameSession session = new GameSession();
        session.gameType = 3;
        session.phase = 3;
        session.player = -(PlayerSelectScreen.chosenPlayer + 1);
        session.championship = new Championship(session);
        session.standings = new RoundState();
        try {
            // With no store this throws, and the session keeps hill 0 and empty standings. A read
            // that fails partway keeps whatever was read before it.
            RecordStore store = RecordStore.openRecordStore("GameState", false);
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
            // The record's bytes are already in the array, so the store can be closed before
            // parsing.
            store.closeRecordStore();
            session.player = in.readInt();
            session.championship.currentHill = in.readInt();
            for (int count = in.readInt(); count > 0; count--) {
                // Java evaluates the arguments left to right, so nameIndex is read before points,
                // as advance wrote them.
                session.standings.entries.addElement(new ResultEntry(in.readInt(), 0.0f, in.readFloat()));
            }
        } catch (Exception e) {
        }
        // The standings were saved best first, so addElement keeps them in order without insert.
        session.startHill(session.championship.hillIds[session.championship.currentHill]);
        return session;
    }
}
