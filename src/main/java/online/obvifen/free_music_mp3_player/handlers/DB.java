/*
 * Wraps one SQLite file that holds a single songs table. The helper creates the table the first
 * time the file is opened. insertSong appends a row, and getAllSongs and numberOfRows read the
 * rows back. Each call fetches the database through the helper, so callers need only a Context and
 * the file name.
 */
package online.obvifen.free_music_mp3_player.handlers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import online.obvifen.free_music_mp3_player.models.Song;

/**
 * The songs of one database file: "PlaylistDatabase.db" for the playlist,
 * "DownlaodDatabase.db" for downloads. The id is the caller's and may repeat, so it is no key;
 * rows keep the order they were added in.
 */
public class DB extends SQLiteOpenHelper
{
    private static final String TABLE = "songs";

    public DB(final Context context, final String name) {
        // Version 1 with no cursor factory; onCreate runs only when the file does not exist yet.
        super(context, name, null, 1);
    }

    public void onCreate(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER, title TEXT, artist TEXT, length TEXT, url TEXT)");
    }

    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    }

    /**
     * There is no uniqueness check: adding the same song twice stores two rows, as the playlist
     * test expects.
     */
    public void insertSong(final int id, final String title, final String artist, final String length, final String url) {
        final ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("title", title);
        values.put("artist", artist);
        values.put("length", length);
        values.put("url", url);
        this.getWritableDatabase().insert(TABLE, null, values);
    }

    public int numberOfRows() {
        return (int)DatabaseUtils.queryNumEntries(this.getReadableDatabase(), TABLE);
    }

    public ArrayList<Song> getAllSongs() {
        final ArrayList<Song> songs = new ArrayList<Song>();
        // Ordering by rowid returns songs in the order they were inserted. The id column is not
        // read, so cursor indexes 0 to 3 follow this projection, which matches the order of Song's
        // constructor arguments.
        final Cursor cursor = this.getReadableDatabase().query(TABLE, new String[] { "title", "artist", "length", "url" }, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            songs.add(new Song(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        return songs;
    }
}
