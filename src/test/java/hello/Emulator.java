package hello;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * Runs the MIDlet once per test JVM in MicroEmulator's windowless host, with the MIDlet classes on
 * the test's own class loader, and drives it by keys.
 */
final class Emulator {
    static final int FIRE = -5, LEFT = -3, RIGHT = -4, UP = -1, DOWN = -2, SOFT1 = -6, SOFT2 = -7;

    interface Condition {
        boolean holds() throws Exception;
    }

    static void waitFor(String what, Condition condition) throws Exception {
        // Waits at most 20 seconds, checking every 20 ms.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    static Displayable current() {
        return Display.getDisplay(Midlet.getInstance()).getCurrent();
    }

    /** Starts the MIDlet on its first launch and answers the language list and the sound question. */
    static synchronized void start() throws Exception {
        // The MIDlet instance outlives each test, so the host is launched once per JVM.
        if (Midlet.getInstance() != null) {
            return;
        }
        Thread host = new Thread() {
            public void run() {
                // The system class loader gives the MIDlet the same static fields the test reads
                // and sets.
                org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "hello.Midlet"});
            }
        };
        // As a daemon, the host thread does not keep the JVM running after the tests.
        host.setDaemon(true);
        host.start();
        // Display.getDisplay makes the display on its first call, without a lock: the first is startApp's
        waitFor("the language list", () -> Midlet.getInstance() != null
                && !((Boolean) field(Midlet.getInstance(), "firstStart")).booleanValue()
                && current() instanceof LoadTextsTask);
        LoadTextsTask languages = (LoadTextsTask) current();
        // The language list takes UP and then the left soft key.
        languages.keyReleased(UP);
        languages.keyReleased(SOFT1);
        waitFor("the sound question", () -> current() instanceof SettingToggle);
        ((SettingToggle) current()).keyReleased(SOFT1);
        waitFor("the main menu", () -> current() == GameCanvas2.getInstance()
                && Midlet.getInstance().getSceneManager().getScreen() instanceof MainMenu);
    }

    /** Back at the main menu over the hill, as the MIDlet shows it after a game. */
    static MainMenu mainMenu() throws Exception {
        start();
        if (GameCanvas2.getInstance() != null) {
            GameCanvas2.destroy(); // as startGame does: one menu loop at a time
        }
        // Gives the destroyed menu loop time to end before the intro starts another.
        Thread.sleep(150);
        Midlet.getInstance().showIntro();
        // keys a previous test left queued would reach the new menu
        ((java.util.Vector) field(Midlet.getInstance().getSceneManager(), "events")).removeAllElements();
        // The cast fails if the intro did not land on the main menu.
        return (MainMenu) screen();
    }

    static Menu screen() {
        return Midlet.getInstance().getSceneManager().getScreen();
    }

    /** A key pressed and released on the menu canvas; its loop handles it within a frame. */
    static void key(int keyCode) throws Exception {
        GameCanvas2 canvas = GameCanvas2.getInstance();
        // Both press and release are sent, as a real key would send them.
        canvas.keyPressed(keyCode);
        canvas.keyReleased(keyCode);
        // 200 ms gives the menu loop time to handle the key.
        Thread.sleep(200);
    }

    /** Starts the selected mode on the selected hill with the game loop held, as startGame does. */
    static GameCanvas startGame() throws Exception {
        mainMenu();
        Midlet.getInstance().startGame();
        Midlet.getInstance().stopGameLoop();
        Thread.sleep(150); // the menu's loop and the game loop have ended
        return Midlet.getGameCanvas();
    }

    /** A key on the game canvas, then one game step so the scene receives it. */
    static void gameKey(int keyCode) {
        GameCanvas canvas = Midlet.getGameCanvas();
        canvas.keyPressed(keyCode);
        canvas.keyReleased(keyCode);
        // With the game loop held, one 0.01 s step of the canvas and of the scene manager delivers
        // the key.
        canvas.update(0.01f);
        Midlet.getInstance().getSceneManager().update(0.01f);
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField sees only the class's own fields, so superclasses are searched up to
        // Object, where the miss is rethrown.
        for (Class type = owner.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                // Needed to read private fields.
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                if (type.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }

    /**
     * Plays one jump from the gate to the result view. jumpKey presses a key on the inrun;
     * balance holds the flight level with LEFT/RIGHT; landingKeys are pressed close to the ground.
     * Returns the distance.
     */
    static float jump(boolean crouch, boolean jumpKey, boolean balance, int landingKeys) throws Exception {
        GameCanvas canvas = Midlet.getGameCanvas();
        gameKey(FIRE); // the gate: any key starts the inrun
        int keys = 0;
        // Capped at 4000 steps of 0.03 s, which is 120 s of game time, in case the result view
        // never comes.
        for (int step = 0; step < 4000 && !(canvas.currentScene instanceof JumpStatusView); step++) {
            int state = Midlet.hill.getState();
            Midlet.setKeyState(6, !crouch && state == 1);
            // The takeoff key is pressed once, within 100 of ground.getStartValue(); clearing
            // jumpKey stops a second press.
            if (state == 1 && jumpKey && Midlet.hill.inrunDistance > Midlet.hill.ground.getStartValue() - 100) {
                canvas.keyPressed(canvas.getKeyCode(Canvas.GAME_A));
                jumpKey = false;
            }
            if (state == 2) {
                Object stage = field(canvas.currentScene, "state");
                if (balance && stage instanceof SteeringControl) {
                    float steering = ((Float) field(stage, "steering_value")).floatValue();
                    // Keys are held against the steering value, one side when it is positive and
                    // the other otherwise.
                    Midlet.setKeyState(2, steering > 0);
                    Midlet.setKeyState(5, steering <= 0);
                }
                float groundY = Midlet.hill.ground.interpolateByDistance(Midlet.hill.skierX, new int[1]);
                // One landing key goes per step once the skier is less than 50 above the ground,
                // up to landingKeys.
                if (keys < landingKeys && groundY - Midlet.hill.skierY < 50) {
                    canvas.keyPressed(canvas.getKeyCode(Canvas.GAME_B));
                    keys++;
                }
            }
            canvas.update(0.03f);
        }
        // Releasing keys keeps held keys from reaching the next jump.
        Midlet.releaseKeys();
        return RaceSimulation.distance;
    }
}
