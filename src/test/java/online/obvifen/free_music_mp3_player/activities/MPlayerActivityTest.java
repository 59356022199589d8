/*
 * Robolectric tests of the player screen, opened through PlayerExample.open with a fresh MPlayer
 * service each time. Time passes only when a test idles the main looper. Idling both advances the
 * simulated media player and runs the screen's per-second refresh, so positions such as 15000 ms
 * come out exact. Helpers serve songs from temporary files so downloads need no network. Results
 * are read back through DB, the recorded toasts and the latest dialog.
 */
package online.obvifen.free_music_mp3_player.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageButton;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import online.obvifen.free_music_mp3_player.R;
import online.obvifen.free_music_mp3_player.handlers.DB;
import online.obvifen.free_music_mp3_player.models.Song;
import online.obvifen.free_music_mp3_player.services.MPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MPlayerActivityTest
{
    /**
     * Its length, 03:45, is 225 seconds, the seek bar maximum the first test expects.
     */
    static final Song SONG = new Song("My Song", "The Band", "03:45", "https://music.example/my_song.mp3");

    static MPlayerActivity open(final Song song) {
        // Each call creates a new service, so nothing carries over between opens unless a test
        // passes the same controller to PlayerExample.open itself.
        return PlayerExample.open(Robolectric.buildService(MPlayer.class).create(), song, false).get();
    }

    static void idleFor(final int seconds) {
        // Advances the main looper's clock, running every task that falls due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static int icon(final ImageButton button) {
        // Gives the drawable resource the button's image was created from; this is how the icon
        // checks tell play from pause.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    /** Runs the download task's work at once; its results still come through the main looper. */
    static void download(final MPlayerActivity screen) {
        // The download's background work now runs inline on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(screen).clickMenuItem(R.id.action_download);
        // Runs what the task posted back, such as the toast and the dialog dismissal the tests
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Song served(final String title, final byte[] bytes) throws Exception {
        final File file = File.createTempFile("served", ".mp3");
        file.deleteOnExit();
        Files.write(file.toPath(), bytes);
        // A file URI lets the download copy real bytes locally. deleteOnExit removes the temp file
        // when the test JVM ends.
        return new Song(title, "The Band", "01:00", file.toURI().toString());
    }

    /** Where a download of the song with this title is saved. */
    static File saved(final String title) {
        // The title is appended directly to the folder name. Callers pass it with underscores for
        // spaces, for example "Blue_Sky" for a song titled "Blue Sky".
        return new File(Environment.getExternalStorageDirectory(), "Free Music MP3 Player" + title + ".mp3");
    }

    @Test
    public void opensOnTheSongAndPlaysIt() {
        final MPlayerActivity screen = open(SONG);
        assertEquals("My Song", screen.txtTitle.getText().toString());
        assertEquals("The Band", screen.txtArtistName.getText().toString());
        assertEquals("03:45", screen.txtLength.getText().toString());
        // 3 * 60 + 45 = 225, so the bar counts whole seconds.
        assertEquals(225, screen.seekBar.getMax());
        assertTrue(screen.mServiceBound);
        assertTrue(screen.mediaPlayer.isPlaying());
    }

    @Test
    public void playPausePausesAndResumesWithTheMatchingIcon() {
        final MPlayerActivity screen = open(SONG);
        screen.imgBtnPlayPause.performClick();
        assertFalse(screen.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_circle_filled_black_24dp, icon(screen.imgBtnPlayPause));
        screen.imgBtnPlayPause.performClick();
        assertTrue(screen.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause_circle_filled_black_24dp, icon(screen.imgBtnPlayPause));
    }

    @Test
    public void forwardAndRewindMoveFiveSeconds() {
        final MPlayerActivity screen = open(SONG);
        // After 10 s of playback, forward must give 15 s, and two rewinds bring it to 5 s. So each
        // step is 5000 ms.
        idleFor(10);
        screen.imgBtnForward.performClick();
        // Idling lets anything the click posted finish before the position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15000, screen.mediaPlayer.getCurrentPosition());
        screen.imgBtnRewind.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.imgBtnRewind.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5000, screen.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void draggingSeeksAndTheBarAndTimeFollowEverySecond() {
        final MPlayerActivity screen = open(SONG);
        // Calls the listener with fromUser true, as a drag to second 30 by the user would.
        shadowOf(screen.seekBar).getOnSeekBarChangeListener().onProgressChanged(screen.seekBar, 30, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000, screen.mediaPlayer.getCurrentPosition());
        // One second of idling must move both the bar and the clock text from 30 to 31, and two
        // more seconds to 33, so the refresh runs once per second.
        idleFor(1);
        assertEquals(31, screen.seekBar.getProgress());
        assertEquals("00:31", screen.txtCurrentTime.getText().toString());
        idleFor(2);
        assertEquals(33, screen.seekBar.getProgress());
        assertEquals("00:33", screen.txtCurrentTime.getText().toString());
    }

    @Test
    public void theEndOfTheSongShowsThePlayIcon() {
        final MPlayerActivity screen = open(SONG);
        screen.imgBtnPlayPause.performClick();
        // Toggling twice leaves the song playing with the pause icon, so a later play icon can
        // only come from the song ending.
        screen.imgBtnPlayPause.performClick();
        assertEquals(R.drawable.ic_pause_circle_filled_black_24dp, icon(screen.imgBtnPlayPause));
        // 226 seconds runs past the 225-second length, so the simulated player completes.
        idleFor(226);
        assertFalse(screen.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_circle_filled_black_24dp, icon(screen.imgBtnPlayPause));
    }

    @Test
    public void theServiceGoesOnAfterTheScreenClosesAndABoundScreenKeepsTheSong() {
        final ServiceController<MPlayer> service = Robolectric.buildService(MPlayer.class).create();
        // The screen goes through its full teardown while the service keeps its player. The later
        // checks expect playback to go on and the closed screen's bar to stay at 0.
        final MPlayerActivity closed = PlayerExample.open(service, SONG, false).pause().stop().destroy().get();
        idleFor(5);
        assertTrue(service.get().getMediaPlayer().isPlaying());
        assertEquals("the closed screen's refresh stops", 0, closed.seekBar.getProgress());
        // Reopens bound to the same service with playing true. The screen must show the song
        // already at 5 s with the pause icon rather than restart it.
        final MPlayerActivity again = PlayerExample.open(service, SONG, true).get();
        assertTrue(service.get().getMediaPlayer().isPlaying());
        assertEquals(5, service.get().getCurrentTime());
        assertEquals("00:05", again.txtCurrentTime.getText().toString());
        assertEquals(R.drawable.ic_pause_circle_filled_black_24dp, icon(again.imgBtnPlayPause));
    }

    @Test
    public void downloadSavesTheSongAndRecordsIt() throws Exception {
        final byte[] bytes = new byte[3000];
        // A nonzero last byte makes a truncated or zero-filled copy fail the byte comparison.
        bytes[2999] = 7;
        final Song song = served("Blue Sky", bytes);
        // Granted up front, so this download runs without the permission request that the next
        // test covers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final MPlayerActivity screen = open(song);
        download(screen);
        final File saved = saved("Blue_Sky");
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        // Reads the downloads file directly. The recorded URL must be the saved file's path, not
        // the served URI.
        final List<Song> downloads = new DB(screen, "DownlaodDatabase.db").getAllSongs();
        assertEquals(1, downloads.size());
        assertEquals("Blue Sky", downloads.get(0).getTitle());
        assertEquals(saved.getPath(), downloads.get(0).getUrl());
        assertEquals("Song downloaded.", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        final File missing = new File(saved.getParentFile(), "missing.mp3");
        // A song whose file does not exist must fail to download: no new row, an error toast, and
        // the dialog still dismissed.
        download(open(new Song("Gone", "The Band", "01:00", missing.toURI().toString())));
        assertEquals(1, new DB(screen, "DownlaodDatabase.db").numberOfRows());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void downloadAsksForTheStoragePermissionAndGoesOnOnceGranted() throws Exception {
        // No permission is granted yet, so the first download must only ask for it and write
        // nothing.
        final MPlayerActivity screen = open(served("Asked", new byte[10]));
        download(screen);
        final ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(1010, request.requestCode);
        assertArrayEquals(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, request.requestedPermissions);
        final File saved = saved("Asked");
        assertFalse(saved.exists());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Simulates the user's answer: the shadow grants the permission first, then the screen's
        // callback gets a granted result.
        screen.onRequestPermissionsResult(MPlayerActivity.WRITE_STORAGE_PERMISSION_CODE, request.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(saved.exists());
    }

    @Test
    public void addToPlaylistRecordsTheSongEachTime() {
        final MPlayerActivity screen = open(SONG);
        shadowOf(screen).clickMenuItem(R.id.action_add_playlist);
        assertEquals("Added to playlist", ShadowToast.getTextOfLatestToast());
        // Adding twice must store two rows. The checks read the second one, which comes back in
        // insertion order.
        shadowOf(screen).clickMenuItem(R.id.action_add_playlist);
        final List<Song> playlist = new DB(screen, "PlaylistDatabase.db").getAllSongs();
        assertEquals(2, playlist.size());
        assertEquals("My Song", playlist.get(1).getTitle());
        assertEquals("The Band", playlist.get(1).getArtistName());
        assertEquals("03:45", playlist.get(1).getLength());
        assertEquals(SONG.getUrl(), playlist.get(1).getUrl());
    }

    @Test
    public void theUpArrowClosesTheScreen() {
        final MPlayerActivity screen = open(SONG);
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adIdsComeFromTheConfigAndAreEmptyWithoutIt() {
        final MPlayerActivity bare = open(SONG);
        // With no config, the interstitial reports no ad, and the screen shows that as an error
        // toast.
        assertEquals("Error: No ad available", ShadowToast.getTextOfLatestToast());
        assertEquals("", bare.adMobInterstitialId);
        assertEquals("", bare.admobVideoAd);
        final Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the next screen opened reads this JSON. Its two ad keys
        // must land in the two id fields.
        app.getSharedPreferences("MyPref", 0).edit()
                .putString("config", "{\"admob-interstitial-id\":\"int-1\",\"admob-video-id\":\"video-2\",\"initializer-id\":\"app-3\"}").commit();
        final MPlayerActivity configured = open(SONG);
        assertEquals("int-1", configured.adMobInterstitialId);
        assertEquals("video-2", configured.admobVideoAd);
    }
}
