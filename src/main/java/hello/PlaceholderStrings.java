/*
 * Has no fields; one constructor discards two empty strings, the other ignores its arguments.
 */
package hello;

final class PlaceholderStrings
{
	//~ Constructors ------------------------------------------------------------------------------

	public PlaceholderStrings()
	{
		new String("");
		new String("");
	}

	public PlaceholderStrings(String first, String second)
	{
	}
}
