/*
 * Checks the path from the player's menu to the saved lists and back. A song is added to the
 * playlist or downloaded. The matching menu item's intent then opens PlaylistActivity. Tapping its
 * only row must start the player with that song and playing set to false. The Song returned from
 * the tap's intent is compared with what was stored, so the Parcelable round trip is covered too.
 */
package online.obvifen.free_music_mp3_player.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import online.obvifen.free_music_mp3_player.R;
import online.obvifen.free_music_mp3_player.models.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlaylistActivityTest
{
    /** Opens the list that the player's menu item asks for, taps its first row and returns the song it plays. */
    static Song listAndTapFirst(final MPlayerActivity player, final int menuItem, final String title, final String artist) {
        shadowOf(player).clickMenuItem(menuItem);
        // Robolectric only records the started intent, so the test replays it into a new
        // PlaylistActivity itself.
        final Intent asked = shadowOf(player).getNextStartedActivity();
        final PlaylistActivity list = Robolectric.buildActivity(PlaylistActivity.class, asked).setup().get();
        final ListView listView = list.findViewById(R.id.listView);
        // Exactly one row is expected: the song the caller just added or downloaded.
        assertEquals(1, listView.getCount());
        final View row = listView.getChildAt(0);
        assertEquals(title, ((TextView)row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals(artist, ((TextView)row.findViewById(android.R.id.text2)).getText().toString());
        listView.performItemClick(row, 0, 0);
        final Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(MPlayerActivity.class.getName(), play.getComponent().getClassName());
        // A default of true makes the check fail when the extra is missing, not only when it is
        // true.
        assertFalse(play.getBooleanExtra("playing", true));
        return play.getParcelableExtra("song");
    }

    @Test
    public void playlistShowsTheAddedSongAndATapPlaysIt() {
        final MPlayerActivity player = MPlayerActivityTest.open(MPlayerActivityTest.SONG);
        shadowOf(player).clickMenuItem(R.id.action_add_playlist);
        final Song song = listAndTapFirst(player, R.id.action_playlist, "My Song", "The Band");
        assertEquals(MPlayerActivityTest.SONG.getUrl(), song.getUrl());
        assertEquals("03:45", song.getLength());
    }

    @Test
    public void downloadsShowTheDownloadedSongAndATapPlaysItsFile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final MPlayerActivity player = MPlayerActivityTest.open(MPlayerActivityTest.served("Blue Sky", new byte[100]));
        MPlayerActivityTest.download(player);
        final Song song = listAndTapFirst(player, R.id.action_downloadlist, "Blue Sky", "The Band");
        // The tapped song's URL must be the saved file's path, not the served URI, so the list
        // plays the local copy.
        assertEquals(MPlayerActivityTest.saved("Blue_Sky").getPath(), song.getUrl());
    }
}
