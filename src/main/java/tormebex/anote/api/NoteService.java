/*
 * Wraps four server actions (fetching one note, listing note ids changed since a sync time,
 * registering a user and uploading a note). Each builds a form parameter list, posts it through
 * JsonHttpClient to ServerConfig.serverUrl and turns the JSON reply into a Vector that callers
 * read by position, with each method giving the later positions a different meaning. Every action
 * except registration sends the credentials held in AppUtils, so those must be set before calling
 * them. A null reply or a JSON parse error gives the pair "0", "0x00".
 */
package tormebex.anote.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tormebex.anote.AppUtils;
import tormebex.anote.Note2;

// Each call returns a Vector whose first element is the status code as a string ("0" on failure)
public class NoteService
{
	/**
	 * Returns ["1", Note2, server_date] when the reply's success is 1, or only ["2"] for any other
	 * success value; unlike the other methods, the server's message is dropped.
	 */
	public static Vector fetchNote(Context context, int noteId)
	{
		Vector result = new Vector();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("AppVersion", AppUtils.getVersionCode(context)+""));
		params.add(new BasicNameValuePair("UserEmail", AppUtils.userEmail));
		params.add(new BasicNameValuePair("UserPassword", AppUtils.userPassword));
		params.add(new BasicNameValuePair("action", "getNote"));
		params.add(new BasicNameValuePair("NoteID", noteId+""));
		
		JsonHttpClient jsonClient = new JsonHttpClient();
		JSONObject json = jsonClient.requestJson(ServerConfig.serverUrl, params);

		if (json != null)
		{
			try
			{
				if (json.getString("success") != null)
				{
					// The note is created before success is checked, so a reply other than 1
					// simply discards it.
					Note2 note = new Note2();
					int success = Integer.parseInt(json.getString("success"));
					if (success == 1)
					{
						JSONObject jnote = json.getJSONObject("note");
						// These key-to-setter pairs mirror syncNote's parameters. Change both
						// methods together.
						note.setId(jnote.getInt("id"));
						note.setCreatedDate(jnote.getString("created"));
						note.setModifiedDate(jnote.getString("modified"));
						note.setSynchronizedDate(jnote.getString("synchronized"));
						note.setCategoryId(jnote.getInt("categoryid"));
						note.setTitle(jnote.getString("title"));
						note.setContent(jnote.getString("content"));
						note.setTheme(jnote.getInt("theme"));
						note.setDeleted(jnote.getInt("deleted"));
						// server_date is read from the top level of the reply, beside the note
						// object rather than inside it.
						String sync = json.getString("server_date");
						result.add("1");
						result.add(note);
						result.add(sync);
					}
					else
					{
						result.add("2");
					}
				}
			}
			catch (JSONException e)
			{
				result.add("0");
				result.add("0x00");
			}
		}
		else
		{
			result.add("0");
			result.add("0x00");
		}
		return result;
	}

	/**
	 * Returns ["1", Vector<Integer> of note ids] on success, or [success code, message] otherwise;
	 * lastSync is forwarded unchanged.
	 */
	public static Vector fetchNotesToSync(Context context, String lastSync)
	{
		// Stays null until the success key has been read, so the catch below must create it when
		// that first getString throws.
		Vector result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("AppVersion",	AppUtils.getVersionCode(context) + ""));
		params.add(new BasicNameValuePair("UserEmail", AppUtils.userEmail));
		params.add(new BasicNameValuePair("UserPassword", AppUtils.userPassword));
		params.add(new BasicNameValuePair("action", "getNotesToSync"));
		params.add(new BasicNameValuePair("LastSync", lastSync));

		JsonHttpClient jsonClient = new JsonHttpClient();
		JSONObject json = jsonClient.requestJson(ServerConfig.serverUrl, params);

		if (json != null)
		{
			try
			{
				if (json.getString("success") != null)
				{
					result = new Vector();
					int success = Integer.parseInt(json.getString("success"));
					if (success == 1)
					{
						Vector<Integer> ids = new Vector<Integer>();
						JSONArray notesIds = json.getJSONArray("notes");
						// Ids keep the array's order; an empty notes array gives ["1", empty
						// Vector] rather than a failure.
						for (int i = 0; i < notesIds.length(); i++)
						{
							ids.add(notesIds.getInt(i));
						}
						result.add("1");
						result.add(ids);
					}
					else
					{
						String error = json.getString("message");
						result.add(success + "");
						result.add(error);
					}
				}
			}
			catch (JSONException e)
			{
				// Every JSONException in the try is thrown before anything is added, so the result
				// here is either null or empty and the failure pair lands at indices 0 and 1.
				if (result == null)
				{
					result = new Vector();
				}
				result.add("0");
				result.add("0x00");
			}
		}
		else
		{
			result = new Vector();
			result.add("0");
			result.add("0x00");
		}
		return result;
	}

	/**
	 * Sends the given name, mail and password instead of the stored AppUtils credentials; on
	 * success index 1 holds an empty Vector, not a message.
	 */
	public static Vector registerUser(Context context, String name, String mail, String pass)
	{
		Vector result = new Vector();
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("action", "register_user"));
		params.add(new BasicNameValuePair("AppVersion", AppUtils.getVersionCode(context)+""));
		params.add(new BasicNameValuePair("UserName", name));
		params.add(new BasicNameValuePair("UserEmail", mail));
		params.add(new BasicNameValuePair("UserPassword", pass));

		JsonHttpClient jsonClient = new JsonHttpClient();
		JSONObject json = jsonClient.requestJson(ServerConfig.serverUrl, params);
		if (json != null)
		{
			try
			{
				if (json.getString("success") != null)
				{
					int success = Integer.parseInt(json.getString("success"));
					if (success == 1)
					{
						result.add("1");
						result.add(new Vector());

					}
					else
					{
						String error = json.getString("message");
						result.add(success + "");
						result.add(error);
					}
				}
			}
			catch (JSONException e)
			{
				result.add("0");
				result.add("0x00");
			}
		}
		else
		{
			result.add("0");
			result.add("0x00");
		}
		return result;
	}

	/**
	 * Uploads the note's editable fields but not its synchronized date; on success the server's
	 * new synchronized value comes back at index 1.
	 */
	public static Vector syncNote(Context context, Note2 note)
	{
		Vector result = new Vector();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("AppVersion",	AppUtils.getVersionCode(context) + ""));
		params.add(new BasicNameValuePair("UserEmail", AppUtils.userEmail));
		params.add(new BasicNameValuePair("UserPassword", AppUtils.userPassword));
		params.add(new BasicNameValuePair("action", "sync_note"));
		
		// Numeric fields travel as decimal strings, e.g. id 42 is sent as "42".
		params.add(new BasicNameValuePair("NoteID", note.getId()+""));
		params.add(new BasicNameValuePair("NoteCreated", note.getCreatedDate()));
		params.add(new BasicNameValuePair("NoteModified", note.getModifiedDate()));
		params.add(new BasicNameValuePair("NoteCategory", note.getCategoryId()+""));
		params.add(new BasicNameValuePair("NoteTitle", note.getTitle()));
		params.add(new BasicNameValuePair("NoteContent", note.getContent()));
		params.add(new BasicNameValuePair("NoteTheme", note.getTheme()+""));
		params.add(new BasicNameValuePair("NoteDeleted", note.getDeleted()+""));

		JsonHttpClient jsonClient = new JsonHttpClient();
		JSONObject json = jsonClient.requestJson(ServerConfig.serverUrl, params);

		if (json != null)
		{
			try
			{
				if (json.getString("success") != null)
				{
					int success = Integer.parseInt(json.getString("success"));
					if (success == 1)
					{
						String sync = json.getString("synchronized");
						// Built from the parsed int, so this is always "1" on this path.
						result.add(success + "");
						result.add(sync);
					}
					else
					{
						String error = json.getString("message");
						result.add(success + "");
						result.add(error);
					}
				}
				else
				{
					result.add("0");
					result.add("0x00");
				}
			}
			catch (JSONException e1)
			{
				result.add("0");
				result.add("0x00");
			}
		}
		else
		{
			result.add("0");
			result.add("0x00");
		}
		return result;
	}
}
