/*
 * Owns the database file smiley.db: SQLiteOpenHelper runs onCreate only when the file does not
 * exist yet, and DatesDataSource reads and writes the table it creates.
 */
package com.meltador.smileyday.DAO;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the "smiley" table that DatesDataSource reads, with its columns in the order of
 * DatesDataSource.allColumns.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

  private static final String DATABASE_NAME = "smiley.db";
  private static final int DATABASE_VERSION = 1;

  /**
   * autoincrement means a deleted row's id is never reused, so each new smiley gets an id larger
   * than any before it, which the tests rely on.
   */
  private static final String DATABASE_CREATE = "create table smiley("
      + "_id integer primary key autoincrement, "
      + "comment text, "
      + "date text, "
      + "picture text);";

  public MySQLiteHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase database) {
    database.execSQL(DATABASE_CREATE);
  }

  /**
   * Version 1 is the only schema, so there is nothing to upgrade from.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }
}
