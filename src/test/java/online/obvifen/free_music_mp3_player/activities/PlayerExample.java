/*
 * open runs a fixed sequence. It registers media info for the URL and registers the service's
 * binder. It then builds and sets up the screen and replays any startService the screen made as
 * onStartCommand. Last, it idles the main looper so the asynchronous prepare and the first refresh
 * run. MPlayerActivityTest and PlaylistActivityTest reach the screen only through open, so a
 * change here changes what all of them see.
 */
package online.obvifen.free_music_mp3_player.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import online.obvifen.free_music_mp3_player.models.Song;
import online.obvifen.free_music_mp3_player.services.MPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The start: opens the player screen under Robolectric on the song given on the command line and
 * prints what the screen shows. It does the host's part only: it creates the MPlayer service,
 * hands its binder to the screen's bind and starts it when the screen asks, as Android would.
 * Not in the default test run; the README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerExample
{
    /** Opens the player on the song through the given service, the way Android does. */
    static ActivityController<MPlayerActivity> open(final ServiceController<MPlayer> service, final Song song, final boolean playing) {
        final Application app = RuntimeEnvironment.getApplication();
        // Robolectric plays nothing: it needs the song's length for the URL.
        final String[] mmss = song.getLength().split(":");
        // The length must be "mm:ss" with two numeric parts, or split and parseInt throw. For
        // example, "03:45" gives (3 * 60 + 45) * 1000 = 225000 ms.
        final int millis = (Integer.parseInt(mmss[0]) * 60 + Integer.parseInt(mmss[1])) * 1000;
        // The second MediaInfo argument is the preparation delay, 0 here, so preparation completes
        // on the next idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getUrl()), new ShadowMediaPlayer.MediaInfo(millis, 0));
        // This must come before setup, because the screen binds while it starts. MPlayer.onBind
        // ignores its intent, so null is enough.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MPlayer.class), service.get().onBind(null));
        final Intent intent = new Intent(app, MPlayerActivity.class).putExtra("song", song).putExtra("playing", playing);
        final ActivityController<MPlayerActivity> screen = Robolectric.buildActivity(MPlayerActivity.class, intent).setup();
        // Robolectric lists the bind among the started services; a second entry is a startService.
        shadowOf(app).getNextStartedService();
        final Intent started = shadowOf(app).getNextStartedService();
        // There is no second entry when the screen only binds. Otherwise the started intent, with
        // its song extra, is delivered as start id 1.
        if (started != null) {
            service.withIntent(started).startCommand(0, 1);
        }
        // Lets onPrepared start playback and runs whatever the screen posted, so callers get a
        // playing, filled-in screen.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void run() {
        // Each system property replaces one field of the default song.
        final Song song = new Song(System.getProperty("title", "Blue Sky"), System.getProperty("artist", "The Band"),
                System.getProperty("length", "03:45"), System.getProperty("url", "https://music.example/blue_sky.mp3"));
        final MPlayerActivity screen = open(Robolectric.buildService(MPlayer.class).create(), song, false).get();
        // Prints four snapshots one simulated second apart, for seconds 0 to 3.
        for (int second = 0; second <= 3; second++) {
            System.out.println(screen.txtTitle.getText() + " - " + screen.txtArtistName.getText() + "  "
                    + screen.txtCurrentTime.getText() + " / " + screen.txtLength.getText()
                    + "  seek bar " + screen.seekBar.getProgress() + "/" + screen.seekBar.getMax()
                    + (screen.mediaPlayer.isPlaying() ? "  playing" : "  paused"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
