/*
 * Holds one note colour theme: an id compared with a note's theme number, a display name, header
 * and body drawable resource ids, and a text colour int from Color.parseColor.
 * AppUtils.getNoteThemes fills all of these through the setters.
 */
package tormebex.anote;

public class NoteTheme {
	private int id;
	private String name;
	private int headerResource, bodyResource, textColor;

	public int getId() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setHeaderResource(int headerResource) {
		this.headerResource = headerResource;
	}

	public int getHeaderResource() {
		return headerResource;
	}

	public void setBodyResource(int bodyResource) {
		this.bodyResource = bodyResource;
	}

	public int getBodyResource() {
		return bodyResource;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public int getTextColor() {
		return textColor;
	}

	
}
