package hello;

/** High Level Game State Service */
public final class GameStateHelper
{
	//~ Static/Instance fields/initializers -------------------------------------------------------

	/** The current game session */
	public GameSession state;

	/** The championship being played, null until one starts */
	public Championship championship = null;

	//~ Methods -----------------------------------------------------------------------------------

	public final void advance()
	{
		// Gets/Updates the current step state
		int index = state.rounds.index;
		// Assumes rounds.index points at an existing round; otherwise elementAt throws.
		RoundState round = (RoundState) state.rounds.items.elementAt(index);

		// Goes one step forward
		round.stepIndex++;
	}

	public final int currentIndex()
	{
		return state.rounds.index;
	}

	public final String getHillRecord()
	{
		// The best score is looked up by the hill index, not by the round.
		int index = ActiveLevel.hillIndex;
		if (TrackResultsMenu.bestScores[index] == 0)
		{
			return "-";
		}

		return TrackResultsMenu.bestScores[index] + " m";
	}

	public final boolean isLastRound()
	{
		// While in phase 3 with laps left, the session cannot continue yet.
		if (state.phase == 3 && state.championship.currentHill < state.championship.hillIds.length)
		{
			return false;
		}

		return true;
	}

	public final void endRound()
	{
		state.championship.advance();
	}

	public final boolean isAtFirstStep()
	{
		if (state.phase == 1)
		{
			return true;
		}

		int index = state.rounds.index;
		// Besides phase 1, only round index 2 counts as the first step.
		if (index == 2)
		{
			return true;
		}

		return false;
	}

	/** Checks if all steps of the current round were played */
	public final boolean isFinished()
	{
		int index = state.rounds.index;
		RoundState round = (RoundState) state.rounds.items.elementAt(index);
		if (round.stepIndex < round.steps.size())
		{
			return false;
		}

		return true;
	}

	public final int startMode(int mode)
	{
		// Creates the container for the state
		state = GameSession.forMode(mode);
		championship = state.championship;
		// Always returns 0.
		return 0;
	}

	/** Starts a new session */
	public final void resetState()
	{
		state = GameSession.newSession();
		championship = state.championship;
	}

	public final void playAll()
	{
		state.rounds.playAll();
	}

	public final boolean hasPenalty()
	{
		int index = state.rounds.index;
		RoundState round = (RoundState) state.rounds.items.elementAt(index);

		ScoreResult step;
		for (int i = 0; i < round.steps.size(); i++)
		{
			step = (ScoreResult) round.steps.elementAt(i);
			// A negative step value marks a penalty.
			if (step.playerIndex < 0)
			{
				return true;
			}
		}

		return false;
	}

	public final int getScore()
	{
		int index = state.rounds.index;
		RoundState round = (RoundState) state.rounds.items.elementAt(index);

		// The score uses RaceSimulation's static distance and points, not values stored in the round.
		return round.score(RaceSimulation.distance, RaceSimulation.points);
	}

	/** Processes one step in the current rounds (low level function) */
	public final int playNext()
	{
		// Gets/Updates the current step state
		int index = state.rounds.index;
		RoundState round = (RoundState) state.rounds.items.elementAt(index);

		// Do an action on behalf of the current step
		if (round.stepIndex < round.steps.size())
		{
			// Applies the current step
			RaceSimulation.setState((ScoreResult) round.steps.elementAt(round.stepIndex));
			RaceSimulation.startIndex = round.stepIndex;

			// Step was played
			return 0;
		}

		// Step already played
		return -1;
	}
}
