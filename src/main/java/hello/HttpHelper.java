package hello;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;

/** Simle Extended HTTP request */
public final class HttpHelper
{
	//~ Static methods ----------------------------------------------------------------------------

	public static final String buildQuery(Vector keys, Vector values)
	{
		String key;
		String value;
		String query = "";

		// Keys and values are paired by index; values must have at least as many elements as keys.
		for (int e = 0; e < keys.size(); e++)
		{
			if (e > 0)
			{
				query = query + "&";
			}

			key = (String) keys.elementAt(e);
			value = (String) values.elementAt(e);

			// Encodes the pair
			query = query + key + "=" + Utils.urlEncode(value);
		}

		return query;
	}

	/**
	 * Processes a HTTP request using the POST method and passes the result to the listener.
	 * Always returns null.
	 */
	public static final String post(String cookie, Vector keys, Vector values, String site, 
        String page, Listener listener) 
        throws IOException
	{
		String body;

		HttpConnection conn = null;
		OutputStream os = null;
		InputStream is = null;

        // The response codes
        int rc;		

		String site2 = site + page;
		
		// Opens a connection to the requested url
		try
		{
			// Creates the connection
			conn = (HttpConnection) Connector.open(site2);

			// Set the request method and headers
			body = buildQuery(keys, values);

			conn.setRequestMethod(HttpConnection.POST);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// The length counts chars, while the body is sent as bytes in the default encoding;
			// these match only for single-byte text.
			conn.setRequestProperty("Content-Length", "" + body.length());
			conn.setRequestProperty("User-Agent", "Profile/MIDP-2.0 Configuration/CLDC-1.1");
			// The cookie is sent on every request as given.
			conn.setRequestProperty("Cookie", cookie);

			// Sends the request
			os = conn.openOutputStream();
			os.write(body.getBytes());

			// Gests the status code
			if ((rc = conn.getResponseCode()) != HttpConnection.HTTP_OK)
			{
				// Anything but 200 is thrown here and caught below as an IOException, so the
				// listener gets "IOException".
				throw new IOException("HTTP response code: " + rc);
			}

			// Gets the input stream
			is = conn.openInputStream();

			// Reads the result content-type
			TextInfo result = new TextInfo(conn.getType());

			// PNG and plain text are matched by prefix so charset suffixes still pass; GIF and
			// JPEG need an exact match.
			if (result.text.startsWith("image/png"))
			{
				// Decodes the image, the result is not kept
				Image.createImage(is);
			}
			else if (result.text.equalsIgnoreCase("image/gif"))
			{
				// Decodes the image, the result is not kept
				Image.createImage(is);
			}
			else if (result.text.equalsIgnoreCase("image/jpeg"))
			{
				// Decodes the image, the result is not kept
				Image.createImage(is);
			}
			else if (result.text.startsWith("text/plain"))
			{
				result.subtitle = readBody(conn, is);
			}
			else
			{
				throw new IOException("Not supported content-type: " + result.text);
			}

			// Extracts headers
			String name;
			result.title = "";

			// Reads at most 100 header names, stopping at the first null key.
			for (int i = 0; i < 100; i++)
			{
				name = conn.getHeaderFieldKey(i);

				if (name == null)
				{
					break;
				}
				// The names are joined with no separator.
				result.title = result.title + name;
			}

			// Notifies about the result
			listener.onEntry(result);
		}
		catch (ClassCastException e)
		{
			listener.onText("Class Cast Exception");
			// The listener is told first, then the exception leaves this method.
			throw new IllegalArgumentException("Not an HTTP URL");
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
			listener.onText("IOException");
		}
        catch (NullPointerException npe)
        {
            npe.printStackTrace();
            listener.onText(npe.toString());
        }
		catch (Exception e)
		{
			// Notifies about failure
			listener.onText(e.toString());
		}
		finally
		{
			// The close calls can throw an IOException out of post, even after the listener was
			// notified.
			if (is != null)
			{
				is.close();
			}
			if (os != null)
			{
				os.close();
			}
			if (conn != null)
			{
				conn.close();
			}
		}

		return null;
	}

	private final static String readBody(HttpConnection conn, InputStream is)
		throws IOException
	{
		// Limits how much of the body is read into memory.
		final int max = 4000;

		int n;
		int pos = 0;
		byte[] data = null;

		// A length of 0 or less counts as unknown and takes the bounded branch.
		if ((int) conn.getLength() > 0)
		{
			// The content-length header is known
			int e = (int) conn.getLength();
			// Starts with at most 4000 bytes; for example, a length of 10000 reads through a
			// 4000-byte chunk until 10000 bytes arrive.
			ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(e, max));
			byte[] chunk = new byte[Math.min(e, max)];

			// Reads out the body, growing the buffer only as data arrives
			while ((pos != e) && ((n = is.read(chunk, 0, Math.min(chunk.length, e - pos))) != -1))
			{
				out.write(chunk, 0, n);
				pos += n;
			}

			data = out.toByteArray();
		}
		else
		{
			// No content-length header, reads up to max bytes
			data = new byte[max];

			// Reads out the body            
			while ((pos != max) && ((n = is.read(data, pos, max - pos)) != -1))
			{
				pos += n;
			}
		}

		// Decodes only the bytes read, in the default charset.
		return new String(data, 0, pos);
	}

}
