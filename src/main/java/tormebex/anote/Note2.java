/*
 * Plain data holder for one note as stored locally and exchanged through sync, plus a shared
 * random-number source. SyncThread reads the deleted flag and the synchronized date to decide
 * whether to insert, update or skip the local copy. ListenerService and ActivityViewNote read its
 * title, content and theme.
 */
package tormebex.anote;

import java.util.GregorianCalendar;
import java.util.Random;

public class Note2 {
	private int id;
	/**
	 * Dates are kept as text; SyncThread parses synchronizedDate with the pattern yyyy-MM-dd
	 * kk:mm:ss.
	 */
	private String createdDate, title, content, modifiedDate, synchronizedDate;
	/**
	 * theme holds a NoteTheme id, and a note counts as not deleted only when deleted is 0.
	 */
	private int categoryId, theme, deleted, announcement;
	static Random random = null;
	
	/**
	 * The generator is seeded once from the current time on first use and then reused; results run
	 * from 0 up to Integer.MAX_VALUE minus 1.
	 */
	public static int nextRandomInt(){
		if(random == null)
		{
			GregorianCalendar calendar = new GregorianCalendar();
			long time = calendar.getTimeInMillis();
			random = new Random(time);
		}
		return random.nextInt(Integer.MAX_VALUE);
	}
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getModifiedDate() {
		return modifiedDate;
	}

	public void setSynchronizedDate(String synchronizedDate) {
		this.synchronizedDate = synchronizedDate;
	}

	public void setTheme(int theme) {
		this.theme = theme;
	}

	public String getSynchronizedDate() {
		return synchronizedDate;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDeleted(int deleted) {
		this.deleted = deleted;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setAnnouncement(int announcement) {
		this.announcement = announcement;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public int getTheme() {
		return theme;
	}

	public int getDeleted() {
		return deleted;
	}

	public int getAnnouncement() {
		return announcement;
	}
}
