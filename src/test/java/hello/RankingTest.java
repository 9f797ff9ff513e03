/*
 * Runs the game's ranking code against an HTTP server: class setup launches
 * stubs/RankingServer.java as a child Java process on a free port and points
 * OptionsMenu.netResultsUrl at it, and teardown kills it. One test stores a new hill 4 record and
 * reads it through the TrackResultsMenu screens; another uploads the local records under a nick
 * and reads them back through HillSelectScreen. Answers arrive while the test runs on, so tests
 * poll with Emulator.waitFor. The server keeps its results in memory for the whole class.
 */
package hello;

import static org.junit.Assert.*;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 7, 8 and 9: local best results, the worldwide ranking and synchronize, on the stand-in server. */
public class RankingTest {
    /**
     * The child server process, shared by all tests and destroyed in stopServer.
     */
    private static Process server;
    /**
     * Port picked in startServer, reused by netResultsUrl and by the failure test's restore.
     */
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        Emulator.start();
        // Binding port 0 lets the OS pick a free port; the socket is closed at once so the server
        // process can bind it.
        ServerSocket free = new ServerSocket(0);
        port = free.getLocalPort();
        free.close();
        // Launches the server source with the JDK running the tests; the relative path needs the
        // project root as working directory, and inheritIO sends its output to the test log.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/RankingServer.java", "" + port)
                .inheritIO().start();
        // The process starts in the background, so this polls until a TCP connection to the port
        // succeeds before any request is sent.
        Emulator.waitFor("the ranking server", () -> {
            try {
                new Socket("localhost", port).close();
                return true;
            } catch (Exception e) {
                return false;
            }
        });
        OptionsMenu.netResultsUrl = "http://localhost:" + port + "/";
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
        // Puts back the default URL, which matches the server's default port 8080.
        OptionsMenu.netResultsUrl = "http://localhost:8080/";
    }

    /**
     * NickScreen is passed here too, so it is a ScrollList; data is its private Vector of shown
     * lines.
     */
    private static Vector lines(ScrollList list) throws Exception {
        return (Vector) Emulator.field(list, "data");
    }

    @Test
    public void aCompetitionJumpPastTheRecordBecomesTheLocalRecordAndIsKept() throws Exception {
        // Sets hill 4's record to its default distance so a strong jump beats it, with easy mode
        // off for the run.
        OptionsMenu.easyMode = false;
        TrackResultsMenu.bestScores[4] = DefaultScores.distances[4];
        GameModeMenu.selectedMode = 2;
        HillSelectMenu.selectedHill = 4;
        Emulator.startGame();
        Emulator.gameKey(Emulator.FIRE);
        Emulator.gameKey(Emulator.FIRE);
        // jump returns the distance flown; the record keeps it cut to one decimal, e.g. 131.87
        // gives (int) 1318.7 = 1318, then 131.8.
        float distance = Emulator.jump(true, true, true, 2);
        assertEquals((int) (distance * 10) / 10.0f, TrackResultsMenu.bestScores[4], 0);
        assertEquals("M. SKY", TrackResultsMenu.bestHolders[4]);
        // Save, zero the value in memory, then load: only the stored record can bring it back.
        TrackResultsMenu.saveBestResults();
        TrackResultsMenu.bestScores[4] = 0;
        TrackResultsMenu.loadBestResults();
        assertEquals((int) (distance * 10) / 10.0f, TrackResultsMenu.bestScores[4], 0);

        Emulator.mainMenu();
        // The local results screen lists 18 rows; four DOWN presses reach row 4, hill 4's row
        // here, and FIRE opens its detail list.
        TrackResultsMenu local = new TrackResultsMenu();
        Midlet.getInstance().getSceneManager().setScreen(local);
        assertEquals(18, local.column(0).items.size());
        for (int i = 0; i < 4; i++) {
            Emulator.key(Emulator.DOWN);
        }
        Emulator.key(Emulator.FIRE);
        ScrollList detail = (ScrollList) Emulator.screen();
        assertEquals("Holder: M. SKY", lines(detail).elementAt(0));
        assertEquals("Distance: " + TrackResultsMenu.bestScores[4], lines(detail).elementAt(1));
    }

    @Test
    public void synchronizeSendsTheRecordsThatTheWorldwideRankingThenLists() throws Exception {
        Emulator.mainMenu();
        NickScreen sync = new NickScreen(false);
        Midlet.getInstance().getSceneManager().setScreen(sync);
        ((TextBox) Emulator.field(sync, "nickBox")).setString("ANNA$");
        sync.commandAction((Command) Emulator.field(sync, "acceptCommand"), null);
        // The first line reads Please wait... until the answer arrives, so the lambda waits for
        // any other text.
        Emulator.waitFor("the synchronize answer", () -> !lines(sync).elementAt(0).equals("Please wait..."));
        assertEquals("Your results", lines(sync).elementAt(0));

        HillSelectScreen worldwide = new HillSelectScreen();
        Midlet.getInstance().getSceneManager().setScreen(worldwide);
        // The screen fetches hill 0's list by itself; column 1 holds names and column 2 scores
        // once the answer is parsed.
        Emulator.waitFor("hill 1's ranking", () -> worldwide.column(1).items.size() > 0);
        assertEquals("ANNA_", ((TextItem) worldwide.column(1).items.elementAt(0)).text);
        // Expected text is Float.toString of the local record, the same form the server writes
        // with StringBuilder.append.
        assertEquals("" + TrackResultsMenu.bestScores[0], ((TextItem) worldwide.column(2).items.elementAt(0)).text);
        // RIGHT moves to the next hill, whose list is then checked against hill 1's local record.
        Emulator.key(Emulator.RIGHT);
        assertEquals(1, worldwide.selectedHill);
        Emulator.waitFor("hill 2's ranking", () -> worldwide.column(1).items.size() > 0);
        assertEquals("" + TrackResultsMenu.bestScores[1], ((TextItem) worldwide.column(2).items.elementAt(0)).text);
    }

    @Test
    public void synchronizeWithNoServerSaysItFailed() throws Exception {
        Emulator.mainMenu();
        // Nothing is expected to listen on port 1, so the request fails; finally points the URL
        // back at the server for the other tests.
        OptionsMenu.netResultsUrl = "http://localhost:1/";
        try {
            NickScreen sync = new NickScreen(false);
            sync.commandAction((Command) Emulator.field(sync, "acceptCommand"), null);
            Emulator.waitFor("the failure", () -> !lines(sync).elementAt(0).equals("Please wait..."));
            assertEquals("Sending failed.", lines(sync).elementAt(0));
        } finally {
            OptionsMenu.netResultsUrl = "http://localhost:" + port + "/";
        }
    }

    @Test
    public void parsingRules() {
        Vector names = new Vector(), scores = new Vector();
        // Fields come as name$score$ pairs; a complete list returns true and fills both vectors in
        // order.
        assertTrue(Utils.parseDelimited(names, scores, "a$1$b$2$"));
        assertEquals("b", names.elementAt(1));
        assertEquals("2", scores.elementAt(1));
        // A name without its score, three fields, makes the parse return false.
        assertFalse(Utils.parseDelimited(new Vector(), new Vector(), "a$1$b$"));
        // Spaces become +, while $, # and & are percent-encoded in hex; letters, digits and dots
        // pass unchanged.
        assertEquals("A+b%24c.9%23", Utils.urlEncode("A b$c.9#"));
        assertEquals("a%26b", Utils.urlEncode("a&b")); // one value, not a second field
        Vector keys = new Vector(), values = new Vector();
        keys.addElement("hillID");
        values.addElement("3");
        keys.addElement("x");
        values.addElement("a b");
        // buildQuery joins key=value pairs with &, encoding each value, with no leading ? and no
        // trailing &.
        assertEquals("hillID=3&x=a+b", HttpHelper.buildQuery(keys, values));
    }
}
