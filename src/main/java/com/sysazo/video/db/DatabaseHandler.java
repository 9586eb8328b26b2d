package com.sysazo.video.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sysazo.video.models.Movie;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite store of favourite movies; rows are keyed by thumb id, though the column has no unique
 * constraint.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "movies";
    // Movies table name
    private static final String TABLE_MOVIES = "tb_movies";
    // Movies Table Columns names
    private static final String KEY_ID = "thumb_id";
    private static final String KEY_NAME = "name";
    private static final String KEY_LINK = "link";
    private static final String KEY_VIEW = "view_count";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // view_count is stored as TEXT, so getAllMovie parses it back with Long.parseLong.
        String CREATE_MOVIES_TABLE = "CREATE TABLE " + TABLE_MOVIES + "(" + KEY_ID
                + " TEXT," + KEY_NAME + " TEXT," + KEY_LINK + " TEXT," + KEY_VIEW + " TEXT" + ")";
        db.execSQL(CREATE_MOVIES_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MOVIES);
        // Create tables again
        onCreate(db);
    }

    // Adding new movie, replacing any row with the same thumb id
    public void addMovie(Movie movie) {
        // Deleting first keeps at most one row per thumb id, since the table itself allows
        // duplicates.
        deleteMovie(movie);
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, movie.getThumb_id()); // Movie thumb id
        values.put(KEY_NAME, movie.getName()); // Movie Name
        values.put(KEY_LINK, movie.getLink()); // Movie Link
        values.put(KEY_VIEW, movie.getView_count());

        // Inserting Row
        db.insert(TABLE_MOVIES, null, values);
        db.close(); // Closing database connection
    }

    // Deleting single movie
    public void deleteMovie(Movie movie) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_MOVIES, KEY_ID + " = ?",
                new String[]{String.valueOf(movie.getThumb_id())});
        db.close();
    }

    // Getting All Movies
    public List<Movie> getAllMovie() {
        List<Movie> movieList = new ArrayList<Movie>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_MOVIES;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                String thumb_id = cursor.getString(0);
                String name = cursor.getString(1);
                String link = cursor.getString(2);
                // A null or non-numeric view_count would throw NumberFormatException here.
                long view_count = Long.parseLong(cursor.getString(3));

                Movie movie = new Movie(thumb_id, name, link, view_count);
                movieList.add(movie);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return movie list
        return movieList;
    }

    /**
     * Returns true when at least one row has the movie's thumb id; it is run on every row bind and
     * every heart click.
     */
    public boolean existMovie(Movie movie) {
        String selectQuery = "SELECT  * FROM " + TABLE_MOVIES + " WHERE " + KEY_ID + "=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(movie.getThumb_id())});

        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }
}
