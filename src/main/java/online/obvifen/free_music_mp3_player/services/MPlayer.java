/*
 * Keeps one MediaPlayer for the service's lifetime. onCreate makes it, onStartCommand points it at
 * a song's URL and prepares it, onPrepared starts it, and onDestroy releases it. Bound clients
 * reach the same instance through MyBinder.getService and read the player or the elapsed time
 * directly. A bind alone never changes the data source.
 */
package online.obvifen.free_music_mp3_player.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;

import online.obvifen.free_music_mp3_player.models.Song;

/**
 * Playback service: owns the one MediaPlayer. Started with a song in the extra "song", it plays
 * that song's URL; bound only, it keeps what it plays. Being started, it outlives the screen.
 */
public class MPlayer extends Service implements MediaPlayer.OnPreparedListener
{
    private final IBinder binder = new MyBinder();
    private MediaPlayer mediaPlayer;

    /**
     * A local binder: it hands out the service object itself, which works only for clients in the
     * same process.
     */
    public class MyBinder extends Binder
    {
        public MPlayer getService() {
            return MPlayer.this;
        }
    }

    public void onCreate() {
        super.onCreate();
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setOnPreparedListener(this);
    }

    public IBinder onBind(final Intent intent) {
        return this.binder;
    }

    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // A null intent is tolerated. Without a song the command changes nothing, and any current
        // playback goes on.
        final Song song = intent == null ? null : intent.getParcelableExtra("song");
        if (song != null) {
            try {
                // reset returns the player to its idle state, so setDataSource is allowed even
                // while another song is playing.
                this.mediaPlayer.reset();
                this.mediaPlayer.setDataSource(song.getUrl());
                // Prepares off the main thread; onPrepared starts playback.
                this.mediaPlayer.prepareAsync();
            }
            catch (IOException ex) {
                // On a bad URL the player stays reset and silent; the failure is only logged.
                Log.e("MPlayer", "Cannot play " + song.getUrl(), ex);
            }
        }
        // Not sticky: after the system kills the service, it is not restarted with a null intent.
        return START_NOT_STICKY;
    }

    public void onPrepared(final MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }

    public MediaPlayer getMediaPlayer() {
        return this.mediaPlayer;
    }

    /** Elapsed time in whole seconds. */
    public long getCurrentTime() {
        // Integer division truncates, so 5999 ms gives 5.
        return this.mediaPlayer.getCurrentPosition() / 1000;
    }

    public void onDestroy() {
        // Clients still holding the player from getMediaPlayer must stop using it once it is
        // released here.
        this.mediaPlayer.release();
        super.onDestroy();
    }
}
