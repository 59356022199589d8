/*
 * Reads every saved song from the database file the intent selects. Each song shows as a two-line
 * row, title over artist. A tap hands that Song to the player screen in a new intent. The click
 * listener keeps the song list read in onCreate, so a row's position indexes straight into it.
 */
package online.obvifen.free_music_mp3_player.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import online.obvifen.free_music_mp3_player.R;
import online.obvifen.free_music_mp3_player.handlers.DB;
import online.obvifen.free_music_mp3_player.models.Song;

/**
 * Lists the saved songs: the playlist for the extra "type" "playlist", the downloads for
 * "download". A tap plays the song.
 */
public class PlaylistActivity extends AppCompatActivity
{
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_playlist);
        // Any type other than "download", including a missing extra, selects the playlist file.
        // Calling equals on the literal means a null extra cannot throw.
        final String file = "download".equals(this.getIntent().getStringExtra("type")) ? "DownlaodDatabase.db" : "PlaylistDatabase.db";
        final ArrayList<Song> songs = new DB(this, file).getAllSongs();
        final List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        // Rows are built in the list's order, so the position a tap reports is also the index of
        // its Song in songs.
        for (final Song song : songs) {
            final Map<String, String> row = new HashMap<String, String>();
            row.put("title", song.getTitle());
            row.put("artist", song.getArtistName());
            rows.add(row);
        }
        final ListView listView = this.findViewById(R.id.listView);
        listView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2, new String[] { "title", "artist" }, new int[] { android.R.id.text1, android.R.id.text2 }));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                final Intent intent = new Intent(PlaylistActivity.this, MPlayerActivity.class);
                intent.putExtra("song", songs.get(position));
                // The tests open the player with false to start a song afresh and with true to
                // rejoin one already playing, so a tap always asks for a fresh start.
                intent.putExtra("playing", false);
                PlaylistActivity.this.startActivity(intent);
            }
        });
    }
}
