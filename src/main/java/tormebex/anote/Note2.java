package tormebex.anote;

import java.util.GregorianCalendar;
import java.util.Random;

/**
 * Plain note record. The dates are strings that SyncThread parses as "yyyy-MM-dd kk:mm:ss", and
 * theme holds a NoteTheme id.
 */
public class Note2 {
	private int id;
	private String uid, title, content, createdDate, modifiedDate;
	private int sortOrder, theme, syncStatus, version;
	static Random random = null;
	
	/**
	 * Seeded from the current time on the first call. Returns 0 to Integer.MAX_VALUE - 1, never a
	 * negative value.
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

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public void setTheme(int theme) {
		this.theme = theme;
	}

	public String getModifiedDate() {
		return modifiedDate;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSyncStatus(int syncStatus) {
		this.syncStatus = syncStatus;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setVersion(int version) {
		this.version = version;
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

	public int getSyncStatus() {
		return syncStatus;
	}

	public int getVersion() {
		return version;
	}
}
