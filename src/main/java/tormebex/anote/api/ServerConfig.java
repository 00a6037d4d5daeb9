/*
 * Holds the mutable endpoint URL that every NoteService request posts to.
 */
package tormebex.anote.api;

public class ServerConfig
{
	public static String serverUrl = "https://sync.example/notes.php";
}
