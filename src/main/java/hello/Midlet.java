/*
 * Runs the application lifecycle and the game loop. startApp loads the font, the options and the
 * texts, then shows a splash; showSplashAndInit later runs initGame on a background thread, which
 * sets up the shared hill simulator, the menu canvas, best results and snow, then starts the menu
 * loop. startGame and startTrainingRun build a GameCanvas and start the loop thread, whose run
 * method advances the canvas in fixed 150 ms steps and repaints it. Static fields hold the
 * held-direction flags set by input callbacks, screen sizes, settings from application properties
 * and the single instance, so other classes reach shared state through Midlet.
 */
package hello;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class Midlet extends MIDlet implements Runnable {

    /**
     * Separates the first startApp, which does the one-time loading, from later resumes.
     */
    private boolean firstStart = true;
    /**
     * Set by pauseApp and cleared by startApp; while it is set, the loop only resets its clock.
     */
    private boolean paused = false;
    public static SkiJumpSimulator hill;
    /**
     * Written by the UI thread and read by the loop thread on each pass, hence volatile; clearing
     * it ends run.
     */
    private volatile boolean running = false;
    public static int screenWidth;
    public static int screenHeight;
    public static int offsetX;
    public static int offsetY;
    public static boolean firstLaunch = false;
    public static int gameWidth;
    public static int gameHeight;
    public static BitmapFont gameFont = null;
    public static TextTable texts = null;
    public static Midlet instance;
    public static GameCanvas gameCanvas = null;
    private static InputHandler sceneManager = new InputHandler();
    Player player;
    public static String musicPath = "/mainMenu.mid";
    public static TrackResultsMenu bestResults;
    public static boolean snowEnabled;
    public static boolean multilanguageEnabled = true;
    public static boolean fxEnabled = false;
    public static int snowParticleCount;
    public static int snowParticleSize;
    private static boolean upPressed = false;
    private static boolean downPressed = false;
    private static boolean leftPressed = false;
    private static boolean rightPressed = false;
    /**
     * Key codes that the soft keys report, read from application properties with -6 and -7 as
     * defaults.
     */
    public static int softButton1Code = 0;
    public static int softButton2Code = 0;
    /**
     * lastTime stamps the previous loop pass; accumulatedTime holds the milliseconds not yet
     * handed to update.
     */
    private long lastTime;
    private long accumulatedTime;

    public static final boolean isUpPressed() { return upPressed; }
    public static final boolean isDownPressed() { return downPressed; }
    public static final boolean isLeftPressed() { return leftPressed; }
    public static final boolean isRightPressed() { return rightPressed; }

    public final InputHandler getSceneManager() { return sceneManager; }
    public final boolean isRunning() { return running; }

    public static final void releaseKeys() {
        upPressed = false;
        downPressed = false;
        leftPressed = false;
        rightPressed = false;
    }

    /**
     * Maps MIDP game actions to the held-key flags; FIRE and any other action change nothing.
     */
    public static final void setKeyState(int action, boolean pressed) {
        switch (action) {
            case Canvas.UP:
                upPressed = pressed;
                return;
            case Canvas.LEFT:
                leftPressed = pressed;
                return;
            case 3:
            case 4:
            default:
                return;
            case Canvas.RIGHT:
                rightPressed = pressed;
                return;
            case Canvas.DOWN:
                downPressed = pressed;
        }
    }

    public Midlet() {
        instance = this;
    }

    /**
     * A missing canvas, jumper or state gives false instead of a null dereference.
     */
    public static final boolean isJumping() {
        return gameCanvas != null
                && gameCanvas.jumper != null
                && gameCanvas.jumper.state != null
                ? gameCanvas.jumper.state.phase == 3 : false;
    }

    public static final Midlet getInstance() { return instance; }
    public static final GameCanvas getGameCanvas() { return gameCanvas; }

    public final void playMusic(String path) {
        // Nothing plays while music is off in the options. A started player loops without end
        // (loop count -1) until stopMusic runs.
        if (!OptionsMenu.musicOn) return;
        try {
            player = Manager.createPlayer(this.getClass().getResourceAsStream(path), "audio/midi");
            player.realize();
            player.prefetch();
            player.setLoopCount(-1);
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            log(2, "Playing mid failed");
        }
    }

    public final void stopMusic() {
        try {
            // Stopping and closing frees the player, and null marks that nothing is playing, so
            // repeated calls do nothing.
            if (player != null) {
                player.stop();
                player.close();
                player = null;
            }
        } catch (Exception e) {}
    }

    public final void startGame() {
        // With the fx option on, the menu music stops before the game starts.
        if (fxEnabled) stopMusic();
        sceneManager.setScreen(null);
        // The menu canvas is torn down, and the loading screen is painted at once with
        // serviceRepaints so that it shows while the GameCanvas is being built.
        GameCanvas2.destroy();
        LoadingScreen loadingScreen = new LoadingScreen(null, LoadingScreen.color,
                texts.lookup(OptionsMenu.languageIndex, "SPLASH_WAIT"));
        Display.getDisplay(this).setCurrent(loadingScreen);
        loadingScreen.repaint();
        loadingScreen.serviceRepaints();
        // Mode 3 always starts at hill 0; every other mode uses the hill picked in HillSelectMenu.
        if (GameModeMenu.selectedMode == 3) {
            gameCanvas = new GameCanvas(0);
        } else {
            gameCanvas = new GameCanvas(HillSelectMenu.selectedHill);
        }
        gameCanvas.openLevelMenu();
        // The loop starts before the canvas is shown; run resets its clock while the canvas is
        // hidden, so no steps pile up in the meantime.
        startGameLoop();
        Display.getDisplay(this).setCurrent(gameCanvas);
        loadingScreen.close();
    }

    public final void startGameLoop() {
        // Resetting the clock keeps the first pass from counting the time spent loading.
        this.lastTime = System.currentTimeMillis();
        this.accumulatedTime = 0L;
        running = true;
        Thread loopThread = new Thread(this);
        loopThread.start();
    }

    public final void startTrainingRun() {
        if (fxEnabled) stopMusic();
        sceneManager.setScreen(null);
        GameCanvas2.destroy();
        LoadingScreen loadingScreen = new LoadingScreen(null, LoadingScreen.color,
                texts.lookup(OptionsMenu.languageIndex, "SPLASH_WAIT"));
        Display.getDisplay(this).setCurrent(loadingScreen);
        loadingScreen.repaint();
        loadingScreen.serviceRepaints();
        // -1 makes GameCanvas reset the jumper state and take its hill from there.
        gameCanvas = new GameCanvas(-1);
        gameCanvas.openMainMenu();
        startGameLoop();
        loadingScreen.close();
        Display.getDisplay(this).setCurrent(gameCanvas);
    }

    public final void stopGameLoop() { running = false; }

    public final void showMainScreen() {
        Display.getDisplay(this).setCurrent(GameCanvas2.getInstance());
    }

    public final void showIntro() {
        // Clearing running lets the game loop thread end at its next check, before the menu canvas
        // starts its own loop.
        stopGameLoop();
        GameCanvas2.create();
        MenuScreen menu = new MainMenu();
        sceneManager.setScreen(menu);
        menu.update();
        Display.getDisplay(this).setCurrent(GameCanvas2.getInstance());
        GameCanvas2.getInstance().setFullScreenMode(true);
        GameCanvas2.getInstance().startLoop();
    }

    public final void showLanguageMenu() {
        String[] languageKeys = new String[]{"ID_LANGUAGE_ENGLISH", "ID_LANGUAGE_GERMAN",
                "ID_LANGUAGE_FRENCH", "ID_LANGUAGE_ITALIAN", "ID_LANGUAGE_SPANISH"};
        Vector languageNames = new Vector();
        for (int index = 0; index < languageKeys.length; index++) {
            // Language names are looked up in text table 1, whatever language is current.
            languageNames.addElement(texts.lookup(1, languageKeys[index]));
        }
        Canvas languageMenu = new LoadTextsTask(texts.lookup(1, "GAME_TITLE"),
                languageNames, LoadingScreen.color, this);
        Display.getDisplay(this).setCurrent(languageMenu);
        languageMenu.repaint();
        languageMenu.serviceRepaints();
    }

    public final void showSoundPrompt() {
        Canvas soundPrompt = new SettingToggle(texts.lookup(OptionsMenu.languageIndex, "GAME_TITLE"),
                texts.lookup(OptionsMenu.languageIndex, "SPLASH_ENABLESOUND"), 0, "/sndTube1.png", this);
        Display.getDisplay(this).setCurrent(soundPrompt);
        soundPrompt.repaint();
        soundPrompt.serviceRepaints();
    }

    public final void initGame() {
        // Music starts first. Application properties then set snow, language, fx and soft-key
        // options, each falling back to its default when absent or unparsable.
        playMusic(musicPath);
        GameCanvas2.loadImages();
        snowEnabled = this.getBooleanProperty("EnableSnow", false);
        this.getBooleanProperty("EnableBackground", true);
        snowParticleCount = this.getIntProperty("SnowNumParticles", 130);
        snowParticleSize = this.getIntProperty("SnowParticleSize", 1);
        multilanguageEnabled = this.getBooleanProperty("EnableMultilanguage", true);
        fxEnabled = this.getBooleanProperty("Options_FxOnOff", false);
        softButton1Code = this.getIntProperty("SoftButton1_Code", -6);
        softButton2Code = this.getIntProperty("SoftButton2_Code", -7);
        // 2 is not among Texture's accepted widths, so textureWidth becomes 32, and one mipmap
        // level is used.
        Texture.init(2, 2, 1);
        // The shared hill simulator is configured before initialize, then loads the first hill
        // file and starts a ride.
        hill = new SkiJumpSimulator();
        hill.setSpeedMultiplier(90.0F);
        hill.setJumpSpeed(30.0F);
        hill.setJumpSpeed(150.0F);
        hill.setGravity(-20.0F);
        hill.setSkierScreenX(60.0F);
        hill.setGroundViewOffsetY(240.0F);
        hill.setFlightViewOffsetY(140.0F);
        hill.setTakeoffHeight(60.0F);
        hill.setTakeoffSpeedError(300.0F);
        hill.setScale(GameConfig.scaleFactor);
        hill.initialize();
        hill.loadLevel("/skocznia1.lrs");
        hill.startRide();
        GameCanvas2.create();
        MainMenu mainMenu = new MainMenu();
        sceneManager.setCanvas(GameCanvas2.getInstance());
        sceneManager.setScreen(mainMenu);
        bestResults = new TrackResultsMenu();
        // Best results are reset before the saved ones are loaded.
        TrackResultsMenu.resetBestResults();
        TrackResultsMenu.loadBestResults();
        // Game and screen sizes both start from the menu canvas, with no offset.
        gameWidth = screenWidth = GameCanvas2.getInstance().getWidth();
        gameHeight = screenHeight = GameCanvas2.getInstance().getHeight();
        offsetX = 0;
        offsetY = 0;
        WorldView.snow = new Sparkles();
        WorldView.snow.spawn(snowParticleCount, snowParticleSize);
        Display.getDisplay(this).setCurrent(GameCanvas2.getInstance());
        GameCanvas2.getInstance().startLoop();

        try {
            String mixingSupport = System.getProperty("supports.mixing");
            mixingSupport.compareTo("true");
        } catch (Exception e) {}
    }

    public final void startApp() {
        // One-time setup. Options load before the texts because the text table is loaded for the
        // chosen language.
        if (firstStart) {
            gameFont = BitmapFont.load("/gameFont.fte");
            softButton1Code = this.getIntProperty("SoftButton1_Code", -6);
            softButton2Code = this.getIntProperty("SoftButton2_Code", -7);
            OptionsMenu.loadOptions();
            OptionsMenu.loadConfiguration();
            // -1 means no language is stored yet, so language 1 is used and firstLaunch marks the
            // first run.
            if (OptionsMenu.languageIndex == -1) {
                OptionsMenu.languageIndex = 1;
                firstLaunch = true;
            }
            texts = TextTable.load("/gameTexts.EEE", OptionsMenu.languageIndex);
            SplashCanvas splash = new SplashCanvas();
            Display.getDisplay(this).setCurrent(splash);
            firstStart = false;
        } else if (this.isRunning()) {
            getGameCanvas().pause();
            getInstance().getSceneManager().setScreen(new PauseMenu());
        }

        paused = false;
    }

    public final void showSplashAndInit() {
        LoadingScreen loadingScreen = new LoadingScreen("/splashEN.png", LoadingScreen.color, texts.lookup(OptionsMenu.languageIndex, "ID_GAME_LOADING"));
        Display.getDisplay(this).setCurrent(loadingScreen);
        loadingScreen.repaint();
        Thread initThread;
        (initThread = new Thread() {
            private final LoadingScreen screen;
            private final Midlet midlet;
            {
                midlet = Midlet.this;
                screen = loadingScreen;
            }
            public final void run() {
                long startTime = System.currentTimeMillis();
                // Wait up to five seconds for the splash screen to finish loading
                while (!this.screen.loaded && System.currentTimeMillis() - startTime <= 5000L) {
                    try {
                        Thread.sleep(100L);
                    } catch (Exception e) {}
                }
                // Any failure in initGame is swallowed, so the loading screen still closes.
                try {
                    this.midlet.initGame();
                } catch (Exception e) {}
                this.screen.close();
                this.screen.worker = null;
            }
        }).start();
    }

    public final boolean getBooleanProperty(String key, boolean defaultValue) {
        try {
            // A missing property makes getAppProperty return null and the comparison throw, which
            // gives the default; a present value other than exactly "true" gives false.
            if (this.getAppProperty(key).compareTo("true") == 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public final int getIntProperty(String key, int defaultValue) {
        try {
            // Missing or non-numeric values fall back to the default, so an absent
            // SoftButton1_Code gives -6.
            return Integer.parseInt(this.getAppProperty(key));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public final String getStringProperty(String key, String defaultValue) {
        try {
            String value = this.getAppProperty(key);
            return value != null ? value : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static final void log(int level, String message) {
        // Prints only when the level shares a bit with 31: levels 1 to 31 print, while 0 and 32 do
        // not; playMusic's level 2 prints.
        if ((level & 31) != 0) {
            System.out.println(System.currentTimeMillis() + ": " + message);
        }
    }

    public final void pauseApp() {
        paused = true;
    }

    public final void destroyApp(boolean unconditional) {
        // Saves the options and best results before freeing the menu canvas; quit calls this with
        // true and then notifies the platform.
        OptionsMenu.saveConfiguration();
        TrackResultsMenu.saveBestResults();
        GameCanvas2.destroy();
    }

    public static final void quit() {
        instance.destroyApp(true);
        instance.notifyDestroyed();
        // instance is cleared after notifyDestroyed, so getInstance returns null from then on.
        instance = null;
    }

    public static final void collectGarbage() { Runtime.getRuntime().gc(); }

    public final void run() {
        long now = 0L;
        long elapsed = 0L;

        while (running) {
            // Passes made while no game canvas exists do nothing; the loop still spins until
            // running is cleared.
            if (gameCanvas != null) {
                now = System.currentTimeMillis();
                elapsed = now - this.lastTime;
                this.accumulatedTime += elapsed;
                this.lastTime = now;
                boolean needsRepaint = false;

                try {
                    // While the app is paused or the canvas is hidden, the clock is reset so the
                    // game does not catch up on that time.
                    if (!paused && gameCanvas.isShown()) {
                        if (!gameCanvas.isPaused()) {
                            // Advance the game in fixed steps of 150 ms, then the remainder
                            for (; this.accumulatedTime > 150L; needsRepaint = gameCanvas.update(0.15F)) {
                                // With 400 ms pending, two steps of 0.15 s leave 100 ms, which the
                                // next branch passes as 0.1 s. Exactly 150 ms is not stepped here
                                // but passed as the remainder. needsRepaint keeps the result of
                                // the last update.
                                this.accumulatedTime -= 150L;
                            }

                            if (this.accumulatedTime > 0L) {
                                needsRepaint = gameCanvas.update((float)this.accumulatedTime / 1000.0F);
                                this.accumulatedTime = 0L;
                            }

                            if (needsRepaint) {
                                gameCanvas.repaint();
                                gameCanvas.serviceRepaints();
                            }
                        } else {
                            // Game paused: the clock restarts so no time piles up, while the scene
                            // manager gets the real elapsed time and the canvas is repainted to
                            // show the overlay.
                            this.lastTime = System.currentTimeMillis();
                            this.accumulatedTime = 0L;
                            getInstance().getSceneManager().update(elapsed);
                            gameCanvas.repaint();
                            gameCanvas.serviceRepaints();
                        }
                    } else {
                        this.lastTime = System.currentTimeMillis();
                        this.accumulatedTime = 0L;
                    }
                } catch (Exception e) {}
            }
        }

    }
}
