package hello;

import javax.microedition.lcdui.Graphics;

/**
 * Game view that shows the results board between rounds
 */
public final class GameScreen implements GameView
{
	//~ Instance/static variables -----------------------------------------------------------------

	ResultsScreen board;

	int roundCount = 0;

	//~ Constructors ------------------------------------------------------------------------------

	public GameScreen(int maxSteps)
	{
		roundCount = maxSteps;
	}

	//~ Methods -----------------------------------------------------------------------------------

	/** Creates the board and advances it by the given number of rounds */
	public final void start()
	{
		// Creates board
		board = new ResultsScreen(Midlet.getGameCanvas().jumper.state);

		// Prepares the scrolable table 
		board.setCanvas(Midlet.getGameCanvas());
		board.update();

		// Advances the board roundCount times, as set by the constructor.
		for (int i = 0; i < roundCount; i++)
		{
			board.moveDown();
		}
	}

	public final void stop()
	{
	}

	/** When a key was pressed */
	public final void keyPressed(int keyCode)
	{
	}

	public final void update(float t)
	{
	}

	public final void render(Graphics g)
	{
		// Nothing is drawn while paused, soft buttons included.
		if (Midlet.getGameCanvas().isPaused())
		{
			return;
		}

		if (board != null)
		{
			// Draws the rounds board
			board.render(g);
		}

		Hud.drawSoftButtons(g,
			Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_NEXT"),
			Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_PAUSE"));
	}

	public final void keyReleased(int key)
	{
		// Handles the input
		if (board != null)
		{
			// Every key is passed to the board first, including the soft buttons.
			board.onKeyPressed(key);
		}

		if (key == Midlet.softButton2Code)
		{
			// The second soft button opens the pause menu.
			Midlet.gameCanvas.openPauseMenu();

			return;
		}

		// Continues basically based on the current round state
		if (key == Midlet.softButton1Code)
		{
			// When not at the first step, all steps are played, then a penalty leads to
			// GameInfoState and no penalty to NotQualifiedScreen.
			if (!Midlet.getGameCanvas().jumper.isAtFirstStep())
			{
				// Plays the remaining steps
				Midlet.getGameCanvas().jumper.playAll();

				if (Midlet.getGameCanvas().jumper.hasPenalty())
				{
					Midlet.getGameCanvas().setScene(new GameInfoState());
				}
				else
				{
					Midlet.getGameCanvas().setScene(new NotQualifiedScreen());
				}
			}
			else
			{
				//Go to next round
				Midlet.getGameCanvas().setScene(new RoundScreen());
			}
		}
	}
}
