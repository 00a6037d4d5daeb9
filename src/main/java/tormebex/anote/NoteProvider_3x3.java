/*
 * Separate provider class; every behaviour comes from NoteWidgetProvider unchanged.
 */
package tormebex.anote;

public class NoteProvider_3x3 extends NoteWidgetProvider {
	
	
}
