/*
 * Sends a form POST with java.net.HttpURLConnection and parses a JSON object from the reply,
 * catching every checked or runtime failure in one place.
 */
package tormebex.anote.api;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * POSTs the params form-encoded in UTF-8 and reads the reply's body as a JSONObject. Any failure
 * (no connection, an HTTP error status, a body that isn't JSON) gives null.
 */
public class JsonHttpClient
{
	public JSONObject requestJson(String url, List<NameValuePair> params)
	{
		try
		{
			StringBuilder form = new StringBuilder();
			for (NameValuePair param : params)
			{
				// Pairs are joined with '&' and none comes before the first; an empty list sends
				// an empty body.
				if (form.length() > 0) { form.append('&'); }
				form.append(URLEncoder.encode(param.getName(), "UTF-8"));
				// A pair with a null value is sent as its bare encoded name with no '='.
				if (param.getValue() != null)
				{
					form.append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
				}
			}
			// Converted to bytes before the connection opens, so an encoding failure never leaves
			// a connection half written.
			byte[] body = form.toString().getBytes("UTF-8");

			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			// Needed before getOutputStream, which would otherwise refuse to give a body stream.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();

			// Any status from 300 upward, including a redirect the connection did not follow, is
			// treated as a failure.
			if (connection.getResponseCode() >= 300)
			{
				connection.disconnect();
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies the body in 4096-byte chunks until read returns -1 at end of stream.
			for (int n = in.read(buffer); n != -1; n = in.read(buffer))
			{
				reply.write(buffer, 0, n);
			}
			in.close();
			connection.disconnect();
			// A reply that is valid JSON but not an object, such as an array, fails here and also
			// ends as null.
			return new JSONObject(reply.toString("UTF-8"));
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
