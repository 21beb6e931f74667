/*
 * Reads and writes rows of the SQLite table "smiley" and maps each row of id, comment, date and
 * picture to a Smiley object. The database field is only set in open(), so open() must run before
 * any insert, query or delete, and close() closes the helper when the caller is done. createSmiley
 * inserts a row and then reads it back by the id the insert returns. getAllSmiley and
 * getLastSmiley both sort by _id in descending order, so rows with higher ids come first.
 */
package com.meltador.smileyday.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.meltador.smileyday.Base.Smiley;

import java.util.ArrayList;
import java.util.List;

public class DatesDataSource {

  // Database fields
  private SQLiteDatabase database;
  private MySQLiteHelper dbHelper;
  /**
   * cursorToDate reads the columns by position in this order, so reordering this array changes
   * which Smiley field gets which value.
   */
  private String[] allColumns = { "_id",
		  "comment", 
		  "date", 
		  "picture"};

  public DatesDataSource(Context context) {
    dbHelper = new MySQLiteHelper(context);
  }

  public void open() throws SQLException {
    database = dbHelper.getWritableDatabase();
  }

  public void close() {
    dbHelper.close();
  }

  public Smiley createSmiley(String comment,String date, String selectedImageUri) {
    ContentValues values = new ContentValues();
    values.put("comment", comment);
    values.put("date", date);
    values.put("picture", selectedImageUri);
    // insert returns the new row's _id, or -1 if the insert fails, and the query below uses that
    // id to read the stored row back.
    long insertId = database.insert("smiley", null,
        values);
    Cursor cursor = database.query("smiley",
        allColumns, "_id" + " = " + insertId, null,
        null, null, null);
    cursor.moveToFirst();
    Smiley newSmiley = cursorToDate(cursor);
    cursor.close();
    return newSmiley;
  }

  public void deleteSmiley(Smiley smiley) {
    long id = smiley.getId();
    System.out.println("Date deleted with id: " + id);
    database.delete("smiley", "_id"
        + " = " + id, null);
  }

  public List<Smiley> getAllSmiley() {
    List<Smiley> smileyList = new ArrayList<Smiley>();

    Cursor cursor = database.query("smiley",
        allColumns, null, null, null, null, "_id" +" DESC");

    // On an empty table moveToFirst leaves the cursor after the last row, so the loop never runs
    // and an empty list is returned.
    cursor.moveToFirst();
    while (!cursor.isAfterLast()) {
    	Smiley smiley = cursorToDate(cursor);
    	smileyList.add(smiley);
      cursor.moveToNext();
    }
    // Make sure to close the cursor
    cursor.close();
    return smileyList;
  }

  public Smiley getSmileyById(int smileyId) {
	  // The id is joined into the selection string, so the query matches at most the single row
	  // whose _id equals it.
	  Cursor cursor = database.query("smiley",
		        allColumns, "_id" + " = " + smileyId, null,
		        null, null, null);
	    cursor.moveToFirst();
	    Smiley newSmiley = cursorToDate(cursor);
	    cursor.close();
	    return newSmiley;
  }   
  
  public Smiley getLastSmiley() {
		Cursor cursor = database.query("smiley", allColumns,
				null, null, null, null, "_id" + " DESC");
		// With the descending sort, the first row is the one with the highest _id.
		cursor.moveToFirst();
		Smiley newSmiley = cursorToDate(cursor);
		cursor.close();
		return newSmiley;
	}

  /**
   * Index 0 to 3 follow the order of allColumns, and the cursor must already sit on a row.
   */
  private Smiley cursorToDate(Cursor cursor) {
	  Smiley smiley = new Smiley();
	  smiley.setId(cursor.getLong(0));
	  smiley.setComment(cursor.getString(1));
	  smiley.setDate(cursor.getString(2));
	  smiley.setPicture(cursor.getString(3));
	  return smiley;
  }
}
