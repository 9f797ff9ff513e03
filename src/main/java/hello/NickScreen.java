/*
 * Shows a scroll list reading "please wait" and at once puts a native TextBox on the display to
 * ask for a nick. Accepting posts the nick and the serialized best results through a
 * RankingRequest, with this screen as the listener. The list text then becomes a failure or
 * success message through onText or onEntry. Cancelling switches the scene to RecordsScreen.
 */
package hello;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public final class NickScreen extends ScrollList implements Listener, CommandListener
{
	//~ Fields ------------------------------------------------------------------------------------

	private String nick = "???";
	private TextBox nickBox;
	private Command acceptCommand;
	private Command cancelCommand;
	/**
	 * Each label array has five entries indexed by OptionsMenu.languageIndex, so that index must
	 * stay in 0..4.
	 */
	public static String[] promptLabels =
      {"Enter NICK:", "NICK einführen:", "Tapez votre nom:", "Inserimento pseudonimo:", "Introducir NICK:"};
	public static String[] acceptLabels = {"ACCEPT", "ÜBERNEHMEN", "ACCEPTER", "ACCETTA", "ACEPTAR"};
	public static String[] cancelLabels = {"CANCEL", "ABBRECHEN", "ANNULER", "LASCIA", "ANULAR"};

	//~ Constructors ------------------------------------------------------------------------------

	public NickScreen(boolean isRankings)
	{
		super(isRankings);

		setSoftLabels(Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_BACK"), "");
		setShowTitle(true);
		setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, "RECORDS_SYNCHRONIZE"));

		// Runs before setTextItems because updateScrollable compares the text height against the
		// panelHeight that update computes.
		update();

		super.setTextItems(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_PLEASE_WAIT"));

		// Asks for the nick
		showNickBox();
	}

	//~ Methods -----------------------------------------------------------------------------------

	private final void showNickBox()
	{
		// Inits labels
		acceptCommand = new Command(acceptLabels[OptionsMenu.languageIndex], Command.OK, 1);
		cancelCommand = new Command(cancelLabels[OptionsMenu.languageIndex], Command.CANCEL, 1);

		// Creates the nickBox with the current nick
		nickBox = new TextBox(promptLabels[OptionsMenu.languageIndex], nick, 10, TextField.ANY);

		// Adds mannualy command listening
		nickBox.setCommandListener(this);
		nickBox.addCommand(acceptCommand);
		nickBox.addCommand(cancelCommand);

		// Displays nickBox
		Display.getDisplay(Midlet.getInstance()).setCurrent(nickBox);
	}

	/**
	 * Called when a Command has been invoked and this listener notified.
	 * @param command a Command instance identifying the command that was invoked
	 * @param screen the Displayable on which this event occurred
	 */
	public final void commandAction(Command command, Displayable screen)
	{
		// Commands are matched by identity against the two instances created in showNickBox.
		if (command == acceptCommand)
		{
			nick = nickBox.getString();
			nick = nick.replace('$', '_');
			// The request body is built by encodedNick, which reads the nick field set just above.
			submitScore("BOBO");
		}
		else if (command == cancelCommand)
		{
			Midlet.getInstance().getSceneManager().setScreen(new RecordsScreen());
		}

		// Runs after either branch and for any other command, putting the main canvas back in
		// place of the TextBox.
		Midlet.getInstance().showMainScreen();
	}

	private final void submitScore(String nick)
	{
		// The cookie argument is the literal four-letter text "null", not a null reference.
		RankingRequest request = new RankingRequest("null", OptionsMenu.netResultsUrl, "webranking2/update.html");

		request.addParam("localBestResults", encodedNick());

		request.send(this);
	}

	private final String encodedNick()
	{
		return Midlet.bestResults.serializeBestResults(nick);
	}

	/** Called when the left soft button is pressed */
	protected final void onLeftSoftKey()
	{
		Midlet.getInstance().getSceneManager().setScreen(new MainMenu());
	}

	public final void onText(String text)
	{
		super.setTextItems(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_SYNC_FAILED"));
	}

	/**
	 * Any parsed response replaces the list with the success text; the entry's contents are not
	 * shown.
	 */
	public final void onEntry(TextInfo entry)
	{
		super.setTextItems(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_SYNC_SUCCEEDED"));
	}
}
