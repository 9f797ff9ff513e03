/*
 * Dialog that sets the music flag from the answer: yes turns OptionsMenu.musicOn off, no turns it
 * on. Either answer then runs showSplashAndInit on the midlet.
 */
package hello;

public final class SettingToggle extends DialogCanvas
{
	//~ Static fields/initializers ----------------------------------------------------------------

	private static Midlet midlet = null;

	//~ Constructors ------------------------------------------------------------------------------

	public SettingToggle(String text, String image, int delay, String nextImage, Midlet parent)
	{
		super(text, image, delay, nextImage);

		// The midlet is held in a static field, so refreshMidlet uses the parent of the most
		// recently built toggle.
		midlet = parent;
	}

	//~ Methods -----------------------------------------------------------------------------------

	public final void onYes()
	{
		OptionsMenu.musicOn = false;

		refreshMidlet();
	}

	public final void onNo()
	{
		OptionsMenu.musicOn = true;

		refreshMidlet();
	}

	private final void refreshMidlet()
	{
		midlet.showSplashAndInit();
	}
}
