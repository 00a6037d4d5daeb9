/*
 * Holds static application settings, error code strings and helpers shared by the activities and
 * background threads. getErrorMessage turns an error code carried by a NoteService response into a
 * localized message by comparing it with the error fields; SyncThread passes it the code it
 * receives. getNoteThemes builds the fixed set of note themes that ActivityViewNote searches by
 * id. The remaining helpers read the installed version code, parse colour strings and check e-mail
 * format.
 */
package tormebex.anote;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;

import java.util.Vector;
import java.util.regex.Pattern;

public class AppUtils {
	
	//=======================
	//== Application settings
	//=======================
	public static String apiKey = "YOUR_API_KEY";
	public static String siteUrl = "http://app-site.example/";
	public static String newsUrl = "http://app-site.example/Rutas_Transmilenio/Noticias/";
	public static String donateUrl = "http://app-site.example/Rutas_Transmilenio/Donar_Movil.php";
	public static String googlePlusUrl = "https://plus.google.com/u/0/000000000000000000000";
	public static String marketUrl = "market://search?q=pub:Example-Publisher";
	public static String authorEmail = "developer@app-site.example";
	
	//=======================
	//== Application errors
	//=======================	
	public static String userEmail = "";
	public static String userPassword = "";
	/**
	 * Each code is matched by string equality in getErrorMessage, so a new code needs a branch
	 * there as well as a field.
	 */
	public static String errorUnknown = "0x00";
	public static String errorAppOffline = "0x01";
	public static String errorWrongVersion = "0x02";	
	public static String errorDbConnect = "0x03";
	public static String errorDbDb = "0x04";
	public static String errorQueryNote = "0x05";
	public static String errorAddNote = "0x06";
	public static String errorUpdateNote = "0x07";
	public static String errorUserInvalid = "0x08";
	public static String errorUserExists = "0x09";
	public static String errorUserNotExists = "0x10";
	public static String errorQueryUser = "0x11";
	public static String errorAddUser = "0x12";
	public static String errorUpdateUser = "0x13";
	
	
	//=======================
	//== Application utilties
	//=======================
	private static final Pattern EMAIL_PATTERN = Pattern.compile( 
		    "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + 
		    "\\@" + 
		    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + 
		    "(" + 
		    "\\." + 
		    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + 
		    ")+" 
	);
	
	public static int getVersionCode(Context context) {
	    // Falls back to 0 when the package manager cannot find this app's own package, so callers
	    // get 0 rather than an exception.
	    int version = 0;
	    
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
	    return version;
	}
	
	/**
	 * Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
	 * IllegalArgumentException for a string it cannot read.
	 */
	public static int parseColor(String color)
	{
		return Color.parseColor(color);
	}
	
	/**
	 * Returns the localized text for the first error field equal to code, or the empty string when
	 * none match; code must not be null because equals is called on it.
	 */
	public static String getErrorMessage(Context context, String code)
	{
		String result = "";
		if(code.equals(AppUtils.errorUnknown))
		{
			result = context.getString(R.string.General_Message_Error_Server_Unknow); 
		}
		else if(code.equals(AppUtils.errorAppOffline))
		{
			result = context.getString(R.string.General_Message_Error_Server_App_Offline); 
		}
		else if(code.equals(AppUtils.errorWrongVersion))
		{
			result = context.getString(R.string.General_Message_Error_Server_App_Wrong_Version);
		}
		else if(code.equals(AppUtils.errorDbConnect))
		{
			result = context.getString(R.string.General_Message_Error_Server_DB_Connect);
		}
		else if(code.equals(AppUtils.errorDbDb))
		{
			result = context.getString(R.string.General_Message_Error_Server_DB_DB);
		}
		else if(code.equals(AppUtils.errorQueryNote))
		{
			result = context.getString(R.string.General_Message_Error_Server_DB_Query_Note);
		}
		else if(code.equals(AppUtils.errorAddNote))
		{
			result = context.getString(R.string.General_Message_Error_Server_DB_Add_Note);
		}
		else if(code.equals(AppUtils.errorUpdateNote))
		{
			result = context.getString(R.string.General_Message_Error_Server_DB_Update_Note);
		}
		else if(code.equals(AppUtils.errorUserInvalid))
		{
			result = context.getString(R.string.General_Message_Error_Server_User_Invalid);
		}
		else if(code.equals(AppUtils.errorUserExists))
		{
			result = context.getString(R.string.General_Message_Error_Server_User_Exists);
		}
		else if(code.equals(AppUtils.errorUserNotExists))
		{
			result = context.getString(R.string.General_Message_Error_Server_User_Doesnt_Exists);
		}
		else if(code.equals(AppUtils.errorQueryUser))
		{
			result = context.getString(R.string.General_Message_Error_Server_DB_Query_User);
		}
		else if(code.equals(AppUtils.errorAddUser))
		{
			result = context.getString(R.string.General_Message_Error_Server_DB_Add_User);
		}
		else if(code.equals(AppUtils.errorUpdateUser))
		{
			result = context.getString(R.string.General_Message_Error_Server_DB_Update_User);
		}
		
		return result;
	}
	
	public static boolean isValidEmail(String email)
	{
		return EMAIL_PATTERN.matcher(email).matches();
	}

	/**
	 * Builds a new Vector on every call with seven themes, ids 1 to 7. Each theme has a localized
	 * name, header and body drawables and a text colour: white (#ffffff) for red, green and blue,
	 * and black (#000000) for the others.
	 */
	public static Vector getNoteThemes(Context context){
		Vector themes = new Vector();
		NoteTheme theme;
		
		//Yellow theme
		theme = new NoteTheme();
		// These ids are compared with the theme number stored in each note, so they must stay
		// unique and unchanged or stored notes lose their look.
		theme.setId(1);
		theme.setName(context.getString(R.string.General_Theme_Yellow));
		theme.setHeaderResource(R.drawable.bg_note_header_yellow);
		theme.setBodyResource(R.drawable.bg_note_body_yellow);
		theme.setTextColor(AppUtils.parseColor("#000000"));
		themes.add(theme);
		
		//Pink theme
		theme = new NoteTheme();
		theme.setId(2);
		theme.setName(context.getString(R.string.General_Theme_Pink));
		theme.setHeaderResource(R.drawable.bg_note_header_pink);
		theme.setBodyResource(R.drawable.bg_note_body_pink);
		theme.setTextColor(AppUtils.parseColor("#000000"));
		themes.add(theme);
		
		//Red theme
		theme = new NoteTheme();
		theme.setId(3);
		theme.setName(context.getString(R.string.General_Theme_Red));
		theme.setHeaderResource(R.drawable.bg_note_header_red);
		theme.setBodyResource(R.drawable.bg_note_body_red);
		theme.setTextColor(AppUtils.parseColor("#ffffff"));
		themes.add(theme);
		
		//Orange theme
		theme = new NoteTheme();
		theme.setId(4);
		theme.setName(context.getString(R.string.General_Theme_Orange));
		theme.setHeaderResource(R.drawable.bg_note_header_orange);
		theme.setBodyResource(R.drawable.bg_note_body_orange);
		theme.setTextColor(AppUtils.parseColor("#000000"));
		themes.add(theme);
		
		//Green theme
		theme = new NoteTheme();
		theme.setId(5);
		theme.setName(context.getString(R.string.General_Theme_Green));
		theme.setHeaderResource(R.drawable.bg_note_header_green);
		theme.setBodyResource(R.drawable.bg_note_body_green);
		theme.setTextColor(AppUtils.parseColor("#ffffff"));
		themes.add(theme);
		
		//Blue theme
		theme = new NoteTheme();
		theme.setId(6);
		theme.setName(context.getString(R.string.General_Theme_Blue));
		theme.setHeaderResource(R.drawable.bg_note_header_blue);
		theme.setBodyResource(R.drawable.bg_note_body_blue);
		theme.setTextColor(AppUtils.parseColor("#ffffff"));
		themes.add(theme);
		
		//White theme
		theme = new NoteTheme();
		theme.setId(7);
		theme.setName(context.getString(R.string.General_Theme_White));
		theme.setHeaderResource(R.drawable.bg_note_header_white);
		theme.setBodyResource(R.drawable.bg_note_body_white);
		theme.setTextColor(AppUtils.parseColor("#000000"));
		themes.add(theme);
		
		return themes;
	}
}
