/*
 * Keeps notes in the SQLite table tbl_notes and two sync timestamps in tbl_config, which is meant
 * to hold a single row. Each public method opens the writable database into the shared db field,
 * runs one query or update, and closes it again, so no connection stays open between calls. Notes
 * are looked up by note_id, not by the autoincrement _id. Deletion only sets a flag. The sync
 * thread reads changed notes through getNotesModifiedAfter and writes the server's dates back
 * through markSynchronized. The config row is created on demand by getConfig.
 */
package tormebex.anote.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import tormebex.anote.Note2;

public class NoteDatabase extends SQLiteOpenHelper 
{
	/**
	 * Only valid between openDatabase and closeDatabase. Every method that uses it sets it and
	 * closes it itself.
	 */
	private SQLiteDatabase db;
	private final String tableNotes = "tbl_notes";
	private final String columnId = "_id";
	private final String columnNoteId = "note_id";
	private final String columnCategoryId = "category_id";
	private final String columnCreated = "created";
	private final String columnSynchronized = "synchronized";
	private final String columnTitle = "title";
	private final String columnContent = "content";
	private final String columnStyleId = "style_id";
	private final String columnDeleted = "deleted";
	private final String columnModified = "modified";
	private final String columnAnnouncement = "announcement";
	private final String tableConfig = "tbl_config";
	/**
	 * Both key fields are also the column names of tbl_config. getConfig and setConfig put them
	 * straight into SQL as column names.
	 */
	public final String lastSyncServerKey = "last_sync_server";
	public final String lastSyncDeviceKey = "last_sync_device";
	
	public NoteDatabase(Context context) 
	{
		// Schema version 3. A device holding a lower version goes through onUpgrade on its next
		// open.
		super(context, "ANote.db", null, 3);
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		// Fresh installs get both tables already at the version 3 layout, so onUpgrade is not
		// needed for them.
		db.execSQL(createNotesTableSql());
		db.execSQL(createConfigTableSql());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		// The added columns, the config table and the new note ids are written inside one
		// transaction.
		db.beginTransaction();
		// Only databases older than version 3 change. They get the columns that later versions
		// added, and each existing row gets a note_id, because every lookup, update and delete
		// matches on note_id.
		if(oldVersion < 3)
		{
			db.execSQL("ALTER TABLE tbl_notes ADD COLUMN note_id INTEGER DEFAULT(0);");
			db.execSQL("ALTER TABLE tbl_notes ADD COLUMN deleted INTEGER DEFAULT(0);");
			db.execSQL("ALTER TABLE tbl_notes ADD COLUMN modified DATATIME;");
			db.execSQL("ALTER TABLE tbl_notes ADD COLUMN synchronized DATATIME DEFAULT('2013-01-01 00:00:00');");
			db.execSQL("ALTER TABLE tbl_notes ADD COLUMN announcement INTEGER DEFAULT(0);");
			db.execSQL(createConfigTableSql());
			db.execSQL("UPDATE tbl_notes SET deleted = 0");
			//assign a new note_id to each existing note
			Cursor cursor = db.query("tbl_notes", new String[]{}, null, null, null, null, columnNoteId + " ASC");
			if(cursor.moveToFirst())
			{
				while(!cursor.isAfterLast())
				{
					// Nextrandomint is called once per row, so each row gets its own drawn value,
					// keyed by that row's _id.
					db.execSQL("UPDATE tbl_notes SET note_id = " + Note2.nextRandomInt() + " WHERE _id = " + cursor.getInt(cursor.getColumnIndex(columnId)));
					cursor.moveToNext();
				}
			}
			cursor.close();
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	
	private String createNotesTableSql()
	{
		// SQLite gives the DATATIME columns numeric affinity. Dates stored as "yyyy-MM-dd
		// HH:mm:ss" are not numbers, so they stay text and compare in time order as strings.
		return "CREATE TABLE " + tableNotes + "(" + 
										columnId + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
										columnNoteId + " INTEGER, " + 
										columnCreated + " DATATIME, " +
										columnModified + " DATATIME, " +
										columnSynchronized + " DATATIME  DEFAULT('2013-01-01 00:00:00'), " + 
										columnCategoryId + " DEFAULT (0), " + 
										columnTitle + " TEXT, " +
										columnContent + " TEXT, " +
										columnStyleId + " INTEGER DEFAULT (0)," +
										columnDeleted + " INTEGER DEFAULT (0)," + 
										columnAnnouncement + " INTEGER DEFAULT (0)" + 
									")";
	}
	
	private String createConfigTableSql()
	{
		// Each config key is a column rather than a row. That is why getConfig and setConfig read
		// and write one value per column.
		return "CREATE TABLE " + tableConfig + "(" + 
										lastSyncDeviceKey + " DATATIME, " +
										lastSyncServerKey + " DATATIME" + 
									")";
	}
	
	/**
	 * Inserts the all-null row that setConfig later fills in.
	 */
	private void initConfigRow()
	{
		openDatabase();
		ContentValues row = new ContentValues();
		row.putNull(lastSyncDeviceKey);
		row.putNull(lastSyncServerKey);
		db.insert(tableConfig, null, row);
		closeDatabase();
	}
	
	public String getConfig(String key)
	{
		String value = null;
		openDatabase();
		// The key is spliced in as a column name, so it has to be lastSyncDeviceKey or
		// lastSyncServerKey.
		String query = "SELECT " + key + " FROM " + tableConfig;
		Cursor cursor = db.rawQuery(query, null);
		// When the config table is empty, this creates the row and returns null. The next call
		// then reads null until setConfig stores a value.
		if(cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			value = cursor.getString(cursor.getColumnIndex(key));
		}
		else
		{
			initConfigRow();
		}
		cursor.close();
		closeDatabase();
		return value;
	}
	
	/**
	 * Skips deleted rows. Each column goes to the Note2 field of its name, and insertNote and
	 * updateNote write back the same pairing.
	 */
	public Vector getAllNotes(boolean ascending)
	{
		Vector notes = new Vector();
		String order = (ascending)?"ASC":"DESC";
		openDatabase();
		// Deleted notes (deleted = 1) are left out. The list is ordered by modified date, newest
		// first when ascending is false.
		Cursor cursor = db.query(tableNotes, new String[]{}, columnDeleted + "<1", null, null, null, columnModified + " " + order);
		if (cursor.moveToFirst()) 
		{
			while (!cursor.isAfterLast()) 
			{
				Note2 note = new Note2();
				note.setId(cursor.getInt(cursor.getColumnIndex(columnNoteId)));
				note.setCreatedDate(cursor.getString(cursor.getColumnIndex(columnCreated)));
				note.setModifiedDate(cursor.getString(cursor.getColumnIndex(columnModified)));
				note.setCategoryId(cursor.getInt(cursor.getColumnIndex(columnCategoryId)));
				note.setTitle(cursor.getString(cursor.getColumnIndex(columnTitle)));
				note.setContent(cursor.getString(cursor.getColumnIndex(columnContent)));
				note.setTheme(cursor.getInt(cursor.getColumnIndex(columnStyleId)));
				note.setDeleted(cursor.getInt(cursor.getColumnIndex(columnDeleted)));
				note.setAnnouncement(cursor.getInt(cursor.getColumnIndex(columnAnnouncement)));
				notes.add(note);
				cursor.moveToNext();
			}
		}
		cursor.close();
		closeDatabase();
		return notes;
	}
	
	public Note2 getNoteAt(int position, String order)
	{
		Note2 note = null;
		openDatabase();
		// Position is 1-based and becomes the LIMIT offset, so position 1 gives "0, 1", the first
		// row. Order must be "ASC" or "DESC" because it is appended as is. Unlike getAllNotes,
		// this counts deleted rows too.
		Cursor cursor = db.query(tableNotes, new String[]{}, null, null, null, null, columnModified + " " + order, (position-1) + ", 1");
		if (cursor.moveToFirst()) 
		{
			note = new Note2();
			note.setId(cursor.getInt(cursor.getColumnIndex(columnNoteId)));
			note.setCreatedDate(cursor.getString(cursor.getColumnIndex(columnCreated)));
			note.setModifiedDate(cursor.getString(cursor.getColumnIndex(columnModified)));
			note.setSynchronizedDate(cursor.getString(cursor.getColumnIndex(columnSynchronized)));
			note.setCategoryId(cursor.getInt(cursor.getColumnIndex(columnCategoryId)));
			note.setTitle(cursor.getString(cursor.getColumnIndex(columnTitle)));
			note.setContent(cursor.getString(cursor.getColumnIndex(columnContent)));
			note.setTheme(cursor.getInt(cursor.getColumnIndex(columnStyleId)));
			note.setAnnouncement(cursor.getInt(cursor.getColumnIndex(columnAnnouncement)));
			note.setDeleted(cursor.getInt(cursor.getColumnIndex(columnDeleted)));
		}
		cursor.close();
		closeDatabase();
		return note;
	}

	public void openDatabase()
	{
		// The first open may run onCreate or onUpgrade before it returns.
		db = this.getWritableDatabase();
	}
	
	/**
	 * Soft delete. Setting modified to now makes getNotesModifiedAfter report the deletion.
	 */
	public void markDeleted(int noteId)
	{
		openDatabase();
		ContentValues note = new ContentValues();
		Date d = new Date();
		SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		note.put(columnDeleted, 1);
		note.put(columnModified, dateFormatter.format(d));
		// The row is matched by note_id. If no note has that id, nothing changes.
		db.update(tableNotes, note, columnNoteId + "=?", new String[]{noteId + ""});
		closeDatabase();
	}
	
	public void setConfig(String key, String value)
	{
		openDatabase();
		ContentValues config = new ContentValues();
		config.put(key, value);
		// There is no WHERE clause, so every row of tbl_config is updated. If getConfig has not
		// yet created the row, nothing is written.
		db.update(tableConfig, config, null, null);
		closeDatabase();
	}
	
	public void insertNote(Note2 note)
	{
		openDatabase();
		ContentValues thisNote = new ContentValues();
		// Category_id and deleted are not set here, so new rows take their column default of 0.
		thisNote.put(columnNoteId, note.getId());
		thisNote.put(columnCreated, note.getCreatedDate());
		thisNote.put(columnModified, note.getModifiedDate());
		thisNote.put(columnSynchronized, note.getSynchronizedDate());
		thisNote.put(columnTitle, note.getTitle());
		thisNote.put(columnContent, note.getContent());
		thisNote.put(columnStyleId, note.getTheme());
		thisNote.put(columnAnnouncement, note.getAnnouncement());
		db.insert(tableNotes, null, thisNote);
		closeDatabase();
	}
	
	public Vector getNotesModifiedAfter(String date) 
	{
		// The date is bound as a parameter. DATETIME() turns it into "YYYY-MM-DD HH:MM:SS" text to
		// compare against modified. A date that SQLite cannot parse gives NULL, and then no row
		// matches.
		String mySqlSyncDate = "DATETIME(?)";
		Vector notes = new Vector();
		//Define query...
		openDatabase();
		// Announcement notes are never returned, but deleted notes are. A null date skips the date
		// filter and returns every non-announcement note.
		String query = "SELECT * FROM " + tableNotes + " WHERE " + columnAnnouncement + " = 0 ";
	    if(date != null)
	    {
	    	query += " AND " + columnModified + " > " + mySqlSyncDate;
	    }
	    //Execute query..
	    Cursor cursor = db.rawQuery(query, (date != null) ? new String[]{date} : null);
	    //Loop through results...
	    cursor.moveToFirst();
	    // On an empty result, isAfterLast is already true after moveToFirst, so the loop does not
	    // run. The synchronized and announcement fields are not read here.
	    while(!cursor.isAfterLast())
	    {
			Note2 note = new Note2();
			note.setId(cursor.getInt(cursor.getColumnIndex(columnNoteId)));
			note.setCreatedDate(cursor.getString(cursor.getColumnIndex(columnCreated)));
			note.setModifiedDate(cursor.getString(cursor.getColumnIndex(columnModified)));
			note.setCategoryId(cursor.getInt(cursor.getColumnIndex(columnCategoryId)));
			note.setTitle(cursor.getString(cursor.getColumnIndex(columnTitle)));
			note.setContent(cursor.getString(cursor.getColumnIndex(columnContent)));
			note.setTheme(cursor.getInt(cursor.getColumnIndex(columnStyleId)));
			note.setDeleted(cursor.getInt(cursor.getColumnIndex(columnDeleted)));
			notes.add(note);
			cursor.moveToNext();
	    }
	    cursor.close();
		closeDatabase();
	    return notes;
	}

	public Note2 getNote(int nid)
	{
		// Same lookup as getNoteById, matched on note_id.
		return getNoteById(nid);
	}
	
	public void closeDatabase()
	{
		// Must follow openDatabase, which sets db.
		db.close();
	}
	
	public void updateNote(Note2 note)
	{
		openDatabase();
		ContentValues thisNote = new ContentValues();
		// Note_id, created, category_id and announcement are left as they were. Deleted is written
		// from the note, so passing 0 brings a deleted note back into the lists.
		thisNote.put(columnTitle, note.getTitle());
		thisNote.put(columnContent, note.getContent());
		thisNote.put(columnStyleId, note.getTheme());
		thisNote.put(columnDeleted, note.getDeleted());
		thisNote.put(columnModified, note.getModifiedDate());
		thisNote.put(columnSynchronized, note.getSynchronizedDate());
		db.update(tableNotes, thisNote, columnNoteId + "=?", new String[]{note.getId() + ""});
		closeDatabase();
	}
	
	public int countNotes()
	{
		openDatabase();
		// Counts every row, including deleted and announcement notes. So it can differ from the
		// size of getAllNotes.
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + tableNotes, null);
		c.moveToFirst();
		int ct = c.getInt(0);
		c.close();
		closeDatabase();
		return ct;
	}
	
	public Note2 getNoteById(int id)
	{
		Note2 note = null;
		openDatabase();
		// The id is a Java int joined into the SQL, so it needs no quoting. If several rows share
		// a note_id, only the first is read.
		Cursor cursor = db.query(tableNotes, new String[]{}, columnNoteId + " = " + id, null, null, null, null);
		if (cursor.moveToFirst()) 
		{
			note = new Note2();
			note.setId(cursor.getInt(cursor.getColumnIndex(columnNoteId)));
			note.setCreatedDate(cursor.getString(cursor.getColumnIndex(columnCreated)));
			note.setModifiedDate(cursor.getString(cursor.getColumnIndex(columnModified)));
			note.setSynchronizedDate(cursor.getString(cursor.getColumnIndex(columnSynchronized)));
			note.setCategoryId(cursor.getInt(cursor.getColumnIndex(columnCategoryId)));
			note.setTitle(cursor.getString(cursor.getColumnIndex(columnTitle)));
			note.setContent(cursor.getString(cursor.getColumnIndex(columnContent)));
			note.setTheme(cursor.getInt(cursor.getColumnIndex(columnStyleId)));
			note.setAnnouncement(cursor.getInt(cursor.getColumnIndex(columnAnnouncement)));
			note.setDeleted(cursor.getInt(cursor.getColumnIndex(columnDeleted)));
		}
		cursor.close();
		closeDatabase();
		return note;
	}
	
	/**
	 * Only synchronized changes. It takes the synchronized date that SyncThread2 copied from the
	 * server reply.
	 */
	public void markSynchronized(Note2 note)
	{
		openDatabase();
		ContentValues c = new ContentValues();
		c.put(columnSynchronized, note.getSynchronizedDate());
		db.update(tableNotes, c, columnNoteId + "=?", new String[]{note.getId() + ""});
		closeDatabase();
	}

	public Vector getNoteIds() 
	{
		Vector noteIds = new Vector();
		openDatabase();
		// Same filter and ordering as getAllNotes(false), so index i here is the note_id of
		// element i there.
		Cursor cursor = db.query(tableNotes, new String[]{}, columnDeleted + "<1", null, null, null, columnModified + " " + "DESC");
		if (cursor.moveToFirst()) 
		{
			while (!cursor.isAfterLast()) 
			{
				noteIds.add(cursor.getInt(cursor.getColumnIndex(columnNoteId)));
				cursor.moveToNext();
			}
		}
		cursor.close();
		closeDatabase();
		return noteIds;
	}
}
