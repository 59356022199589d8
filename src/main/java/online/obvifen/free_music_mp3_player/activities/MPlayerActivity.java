/*
 * Shows the screen for one song: it binds to the playback service, mirrors that service's
 * MediaPlayer in a seek bar, time labels and a play/pause button, and lets the user seek, download
 * the song or add it to a playlist. The song and a playing flag arrive as intent extras; the
 * service is bound every time and is also started only when the flag is false. Once the connection
 * hands over the player, a handler loop refreshes progress every second until onDestroy removes
 * it. Ad identifiers are read from a JSON config string kept in shared preferences. Downloads run
 * in an inner AsyncTask that reports percentages to a dialog and records finished files in a
 * separate database.
 */
package online.obvifen.free_music_mp3_player.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import online.obvifen.free_music_mp3_player.R;
import online.obvifen.free_music_mp3_player.handlers.DB;
import online.obvifen.free_music_mp3_player.models.Song;
import online.obvifen.free_music_mp3_player.services.MPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the rewarded-video listener; of its callbacks, only onRewardedVideoAdLoaded does
 * anything, showing the ad as soon as it is ready.
 */
public class MPlayerActivity extends AppCompatActivity implements RewardedVideoAdListener
{
    /**
     * Request code for the storage permission; onRequestPermissionsResult compares against the
     * same code.
     */
    static final int WRITE_STORAGE_PERMISSION_CODE = 1010;
    /**
     * Created and loaded in onCreate; its listener shows it the moment it finishes loading.
     */
    private InterstitialAd interstitialAd;
    Toolbar toolbar;
    TextView txtTitle;
    TextView txtArtistName;
    TextView txtLength;
    TextView txtCurrentTime;
    ImageButton imgBtnForward;
    ImageButton imgBtnRewind;
    ImageButton imgBtnPlayPause;
    SeekBar seekBar;
    /**
     * Belongs to the bound service and stays null until onServiceConnected, so the click and seek
     * listeners depend on the connection having arrived first.
     */
    MediaPlayer mediaPlayer;
    Song currentSong;
    /**
     * Set together with mServiceBound in onServiceConnected; only the flag is cleared on
     * disconnect.
     */
    MPlayer mBoundService;
    boolean mServiceBound = false;
    /**
     * Read from the intent; when true the service is only bound, not started again.
     */
    private boolean playing;
    /**
     * Created in onServiceConnected, so it is null before the connection arrives; onDestroy checks
     * for that.
     */
    Handler mHandler;
    /**
     * Parsed from config in onCreate; holds an empty string if the key is missing or the config is
     * not valid JSON.
     */
    String adMobInterstitialId;
    String admobVideoAd;
    /**
     * Fetched again each time a download begins, then loaded with admobVideoAd.
     */
    RewardedVideoAd mRewardedVideoAd;
    /**
     * Created by the download task's onPreExecute and dismissed in its onPostExecute.
     */
    private ProgressDialog pDialog;
    /**
     * Row count of the playlist database, taken once in onCreate and not refreshed; both the
     * playlist insert and the download record use it plus one as the id.
     */
    int playListCount;
    DB dbHelper;
    SharedPreferences sharedPreferences;
    /**
     * JSON text stored under key config in MyPref; with nothing stored it is empty, and every id
     * lookup then returns an empty string.
     */
    String config;
    private ServiceConnection mServiceConnection;
    /**
     * The one-second refresh task, shared by the connection callback, the seek listener and
     * onDestroy.
     */
    Runnable runnable;
    
    /**
     * Builds the connection callback and the refresh task up front, so both exist before onCreate
     * binds the service.
     */
    public MPlayerActivity() {
        this.mServiceConnection = new ServiceConnection() {
            public void onServiceConnected(final ComponentName componentName, final IBinder binder) {
                // The cast expects the service's binder to be its MyBinder.
                MPlayerActivity.this.mBoundService = ((MPlayer.MyBinder)binder).getService();
                MPlayerActivity.this.mServiceBound = true;
                // Shows the service's saved position when it is nonzero, for example 125 becomes
                // 02:05; otherwise the label starts at 00:00.
                if (MPlayerActivity.this.mBoundService.getCurrentTime() != 0L) {
                    MPlayerActivity.this.txtCurrentTime.setText(MPlayerActivity.this.getCurrentTime((int)MPlayerActivity.this.mBoundService.getCurrentTime()));
                }
                else {
                    MPlayerActivity.this.txtCurrentTime.setText("00:00");
                }
                MPlayerActivity.this.mediaPlayer = MPlayerActivity.this.mBoundService.getMediaPlayer();
                // On completion only the icon is reset; nothing is restarted or released here.
                MPlayerActivity.this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(final MediaPlayer mediaPlayer) {
                        MPlayerActivity.this.imgBtnPlayPause.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                    }
                });
                // The refresh loop starts only once a player exists, and its first tick comes one
                // second after connecting.
                MPlayerActivity.this.mHandler = new Handler();
                MPlayerActivity.this.mHandler.postDelayed(MPlayerActivity.this.runnable, 1000L);
                // Matches the icon to the player's actual state, since the service may already be
                // playing when this screen opens.
                if (MPlayerActivity.this.mediaPlayer.isPlaying()) {
                    MPlayerActivity.this.imgBtnPlayPause.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                }
                else {
                    MPlayerActivity.this.imgBtnPlayPause.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                }
            }
            
            public void onServiceDisconnected(final ComponentName componentName) {
                // mediaPlayer and mBoundService keep their last values; only the flag changes.
                MPlayerActivity.this.mServiceBound = false;
            }
        };
        // Refreshes the seek bar and elapsed time once a second
        this.runnable = new Runnable() {
            @Override
            public void run() {
                if (MPlayerActivity.this.mediaPlayer != null) {
                    try {
                        // The position is in milliseconds, so 65400 becomes 65, matching the seek
                        // bar's max in seconds.
                        final int seconds = MPlayerActivity.this.mediaPlayer.getCurrentPosition() / 1000;
                        MPlayerActivity.this.seekBar.setProgress(seconds);
                        MPlayerActivity.this.txtCurrentTime.setText(MPlayerActivity.this.getCurrentTime(seconds));
                    }
                    catch (IllegalStateException ex) {
                        // getCurrentPosition throws IllegalStateException when the player's state
                        // does not allow the call; the icon then falls back to play.
                        MPlayerActivity.this.imgBtnPlayPause.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                    }
                }
                // Reposts unconditionally, so the refresh loop keeps going until onDestroy removes
                // its callbacks.
                MPlayerActivity.this.mHandler.postDelayed(this, 1000L);
            }
        };
    }
    
    // Converts an "mm:ss" length into seconds
    private int getSongLength(final String length) {
        // For "03:25" this gives 3*60+25 = 205. Minutes and seconds must each have two digits at
        // fixed positions; any other format throws from substring or parseInt.
        return Integer.parseInt(length.substring(0, 2)) * 60 + Integer.parseInt(length.substring(3, 5));
    }
    /**
     * Returns the admob-interstitial-id entry, or an empty string when the text is not valid JSON
     * or lacks the key, since getString throws JSONException for a missing key.
     */
    private String getAdmobIdfromConfig(String adIdAdmob) {
        final String TAG_ADMOB_ID = "admob-interstitial-id";
        String AdmobID = "";
        try {
            JSONObject jsonObject = new JSONObject(adIdAdmob);
            AdmobID = jsonObject .getString(TAG_ADMOB_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  AdmobID;
    }
    
    /**
     * Formats seconds as zero-padded mm:ss; 605 gives 10:05, and minutes are not capped at 59, so
     * 3700 gives 61:40.
     */
    private String getCurrentTime(final int seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
    
    /**
     * Inflates the player menu; its items are handled in onOptionsItemSelected.
     */
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_player, menu);
        return super.onCreateOptionsMenu(menu);
    }
    
    /**
     * Order matters: currentSong must be read from the intent before the service intent is built
     * and before the labels and seek bar are filled, since all of them use it.
     */
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_music_player);
        this.interstitialAd = new InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        // The listener is attached before loadAd, so the loaded callback is in place to show the
        // ad.
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
            public void onAdClicked(final Ad ad) {
            }
            
            public void onAdLoaded(final Ad ad) {
                MPlayerActivity.this.interstitialAd.show();
            }
            
            public void onError(final Ad ad, final AdError adError) {
                // A failed ad load is shown to the user as a long toast carrying the library's
                // message.
                Toast.makeText(MPlayerActivity.this, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
            }
            
            public void onInterstitialDismissed(final Ad ad) {
            }
            
            public void onInterstitialDisplayed(final Ad ad) {
            }
            
            public void onLoggingImpression(final Ad ad) {
            }
        });
        this.interstitialAd.loadAd();
        this.toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(this.toolbar);
        // getSupportActionBar returns the toolbar installed on the previous line, so it is not
        // null here.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle("");
        // Without extras, currentSong stays null and playing stays false.
        if (this.getIntent().getExtras() != null) {
            this.currentSong = this.getIntent().getExtras().getParcelable("song");
            this.playing = this.getIntent().getExtras().getBoolean("playing");
        }
        final Intent intent = new Intent(this, MPlayer.class);
        intent.putExtra("song", this.currentSong);
        // BIND_AUTO_CREATE creates the service if it is not running; the song travels in the same
        // intent.
        this.bindService(intent, this.mServiceConnection, BIND_AUTO_CREATE);
        // A started service keeps running after this activity unbinds; it is started here only
        // when the playing extra is false.
        if (!this.playing) {
            this.startService(intent);
        }
        this.sharedPreferences = this.getSharedPreferences("MyPref", MODE_PRIVATE);
        this.config = this.sharedPreferences.getString("config", "");
        // All three ids are parsed from the same config string, and a missing key yields an empty
        // string rather than an exception.
        this.adMobInterstitialId = this.getAdmobIdfromConfig(this.config);
        this.admobVideoAd = this.getAdmobVideoId(this.config);
        this.dbHelper = new DB(this, "PlaylistDatabase.db");
        this.playListCount = this.dbHelper.numberOfRows();
        // Initializes the mobile ads library with the initializer-id from config before any
        // rewarded ad is requested.
        MobileAds.initialize(this.getApplicationContext(), this.getInitializerIdfromConfig(this.config));
        this.txtTitle = this.findViewById(R.id.txtTitle);
        this.txtArtistName = this.findViewById(R.id.txtArtistName);
        this.txtLength = this.findViewById(R.id.txtLength);
        this.txtCurrentTime = this.findViewById(R.id.txtCurrentTime);
        this.seekBar = this.findViewById(R.id.seekbar);
        this.imgBtnForward = this.findViewById(R.id.imgBtnForward);
        this.imgBtnRewind = this.findViewById(R.id.imgBtnRewind);
        this.imgBtnPlayPause = this.findViewById(R.id.imgBtnPlayPause);
        this.txtTitle.setText(this.currentSong.getTitle());
        this.txtArtistName.setText(this.currentSong.getArtistName());
        this.txtLength.setText(this.currentSong.getLength());
        // The bar works in whole seconds: a length of 03:25 gives a max of 205, matching the
        // refresh loop's position divided by 1000.
        this.seekBar.setMax(this.getSongLength(this.currentSong.getLength()));
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                // Only user drags seek; the loop's own setProgress calls arrive with fromUser
                // false and would otherwise feed back into seekTo.
                if (fromUser) {
                    MPlayerActivity.this.mediaPlayer.seekTo(progress * 1000);
                    // Removing and reposting keeps a single pending refresh, now due one second
                    // after the seek.
                    MPlayerActivity.this.mHandler.removeCallbacks(MPlayerActivity.this.runnable);
                    MPlayerActivity.this.mHandler.postDelayed(MPlayerActivity.this.runnable, 1000L);
                }
            }
            
            public void onStartTrackingTouch(final SeekBar seekBar) {
            }
            
            public void onStopTrackingTouch(final SeekBar seekBar) {
            }
        });
        this.imgBtnForward.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // Jumps ahead 5000 ms from the current position; 12000 becomes 17000.
                MPlayerActivity.this.mediaPlayer.seekTo(MPlayerActivity.this.mediaPlayer.getCurrentPosition() + 5000);
            }
        });
        this.imgBtnRewind.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // Goes back 5000 ms from the current position; 12000 becomes 7000.
                MPlayerActivity.this.mediaPlayer.seekTo(MPlayerActivity.this.mediaPlayer.getCurrentPosition() - 5000);
            }
        });
        this.imgBtnPlayPause.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // Acts on the player obtained from the service and keeps the icon in step with its
                // new state.
                if (MPlayerActivity.this.mediaPlayer.isPlaying()) {
                    MPlayerActivity.this.mediaPlayer.pause();
                    MPlayerActivity.this.imgBtnPlayPause.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
                }
                else {
                    MPlayerActivity.this.mediaPlayer.start();
                    MPlayerActivity.this.imgBtnPlayPause.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                }
            }
        });
    }
    
    /**
     * Same parsing as the interstitial lookup, but for admob-video-id; returns an empty string on
     * any JSONException.
     */
    private String getAdmobVideoId(String adIdAdmob) {
        final String TAG_ADMOB_ID = "admob-video-id";
        String AdmobID = "";
        try {
            JSONObject jsonObject = new JSONObject(adIdAdmob);
            AdmobID = jsonObject .getString(TAG_ADMOB_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  AdmobID;
    }
    
    /**
     * Returns the initializer-id entry, or an empty string when the config is empty, is not valid
     * JSON or lacks the key.
     */
    private String getInitializerIdfromConfig(String config) {
        try {
            return new JSONObject(config).getString("initializer-id");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
    
    /**
     * Pairs with the bind in onCreate; a service that was also started keeps running afterwards.
     */
    protected void onDestroy() {
        this.unbindService(this.mServiceConnection);
        // Ends the refresh loop that the connection started, so it no longer holds this screen.
        if (this.mHandler != null) {
            this.mHandler.removeCallbacks(this.runnable);
        }
        super.onDestroy();
    }
    
    /**
     * Repeats the menu's download and rewarded-ad steps, but only for this request code and only
     * when the permission is now granted; a denial does nothing.
     */
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads the current permission state rather than the grantResults array.
        if (requestCode == WRITE_STORAGE_PERMISSION_CODE && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Passes the URL and then the title, matching params[0] and params[1] in
            // doInBackground.
            new DownloadFileFromURL().execute(new String[] { this.currentSong.getUrl(), this.currentSong.getTitle() });
            this.mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            this.mRewardedVideoAd.setRewardedVideoAdListener(this);
            // The listener is set before loadAd, so onRewardedVideoAdLoaded can show the ad once
            // it arrives.
            this.mRewardedVideoAd.loadAd(this.admobVideoAd, new AdRequest.Builder().build());
        }
    }
    
    /**
     * Every branch falls through, so the superclass still receives the item after it is handled
     * here.
     */
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            this.finish();
        }
        else if (itemId == R.id.action_download) {
            // Without the storage permission, a request is made and the work continues in
            // onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, WRITE_STORAGE_PERMISSION_CODE);
            }
            else {
                new DownloadFileFromURL().execute(new String[] { this.currentSong.getUrl(), this.currentSong.getTitle() });
                this.mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
                this.mRewardedVideoAd.setRewardedVideoAdListener(this);
                this.mRewardedVideoAd.loadAd(this.admobVideoAd, new AdRequest.Builder().build());
            }
        }
        else if (itemId == R.id.action_add_playlist) {
            // Stores the song under id playListCount + 1; with 4 rows counted at startup it is
            // inserted as 5.
            this.dbHelper.insertSong(this.playListCount + 1, this.currentSong.getTitle(), this.currentSong.getArtistName(), this.currentSong.getLength(), this.currentSong.getUrl());
            Toast.makeText(this, "Added to playlist", Toast.LENGTH_SHORT).show();
        }
        else if (itemId == R.id.action_playlist) {
            final Intent intent = new Intent(this, PlaylistActivity.class);
            // The same activity is opened with type playlist here and with type download in the
            // next branch.
            intent.putExtra("type", "playlist");
            this.startActivity(intent);
        }
        else if (itemId == R.id.action_downloadlist) {
            final Intent intent2 = new Intent(this, PlaylistActivity.class);
            intent2.putExtra("type", "download");
            this.startActivity(intent2);
        }
        return super.onOptionsItemSelected(menuItem);
    }
    
    protected void onStart() {
        super.onStart();
    }
    
    public void onRewarded(final RewardItem rewardItem) {
    }
    
    public void onRewardedVideoAdClosed() {
    }
    
    public void onRewardedVideoAdFailedToLoad(final int errorCode) {
    }
    
    public void onRewardedVideoAdLeftApplication() {
    }
    
    /**
     * Shows the rewarded video as soon as it loads; it was requested when the download began, so
     * it can appear while the download dialog is up.
     */
    public void onRewardedVideoAdLoaded() {
        this.mRewardedVideoAd.show();
    }
    
    public void onRewardedVideoAdOpened() {
    }
    
    public void onRewardedVideoCompleted() {
    }
    
    public void onRewardedVideoStarted() {
    }
    
    /**
     * Copies a song URL to external storage off the main thread and reports percentages to
     * pDialog; as an inner class it reads currentSong, playListCount and resources from the
     * activity.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String>
    {
        /**
         * Set in doInBackground and read in onPostExecute as the stored location of the file.
         */
        String filePath;
        
        @Override
        protected String doInBackground(final String... params) {
            final String songUrl = params[0];
            final String title = params[1];
            // Closed in finally as well, so a download that fails midway releases them.
            BufferedInputStream bufferedInputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                final File baseDir = Environment.getExternalStorageDirectory();
                final URL url = new URL(songUrl);
                final URLConnection openConnection = url.openConnection();
                openConnection.connect();
                final int contentLength = openConnection.getContentLength();
                bufferedInputStream = new BufferedInputStream(openConnection.getInputStream(), 8192);
                // The name is the app name followed directly by the title with spaces turned into
                // underscores; the title My Song gives the storage root, a slash, the app name,
                // then My_Song.mp3.
                this.filePath = baseDir + "/" + MPlayerActivity.this.getResources().getString(R.string.app_name) + title.replace(" ", "_") + ".mp3";
                // Both paths are made canonical, so .. segments or links in the title cannot put
                // the file outside the storage root. The added separator stops a sibling such as
                // /sdcard2 from matching /sdcard.
                final String basePath = baseDir.getCanonicalPath();
                final String targetPath = new File(this.filePath).getCanonicalPath();
                if (!targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
                    // The catch below turns this into the result string, so the error toast shows
                    // the message.
                    throw new IOException("Invalid file name: " + title);
                }
                // The output is opened only after the check, so a rejected name never creates a
                // file.
                fileOutputStream = new FileOutputStream(this.filePath);
                // Reads 1 KB chunks from the 8 KB buffered stream and writes exactly the bytes
                // each read returned.
                final byte[] buffer = new byte[1024];
                long total = 0L;
                while (true) {
                    final int read = bufferedInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    total += read;
                    // Percent done; 512 of 2048 bytes gives 25. The multiply is done in long so
                    // large files do not overflow. Without a known length there is no percentage.
                    if (contentLength > 0) {
                        this.publishProgress("" + (int)(100L * total / contentLength));
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
                // These streams are closed again in finally, and closing an already closed stream
                // has no effect.
                fileOutputStream.close();
                bufferedInputStream.close();
                // onPostExecute treats exactly this text as success.
                return "Downloaded";
            }
            catch (Exception ex) {
                // Any failure, including a bad URL or the path check, returns the exception
                // message instead, which then appears in the error toast.
                Log.e("Error: ", ex.getMessage());
                return ex.getMessage();
            }
            finally {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    if (bufferedInputStream != null) {
                        bufferedInputStream.close();
                    }
                }
                catch (IOException ex) {
                }
            }
        }
        
        protected void onPostExecute(final String result) {
            Log.i("tagged", result);
            // Only a finished download is recorded, in a separate database file, with the id
            // taken from the playlist count; a failed one shows its error.
            if ("Downloaded".equals(result)) {
                new DB(MPlayerActivity.this, "DownlaodDatabase.db").insertSong(MPlayerActivity.this.playListCount + 1, MPlayerActivity.this.currentSong.getTitle(), MPlayerActivity.this.currentSong.getArtistName(), MPlayerActivity.this.currentSong.getLength(), this.filePath);
                Toast.makeText(MPlayerActivity.this, "Song downloaded.", Toast.LENGTH_SHORT).show();
            }
            else {
                Toast.makeText(MPlayerActivity.this, "Error: " + result, Toast.LENGTH_LONG).show();
            }
            // Dismisses the dialog from onPreExecute in both outcomes.
            MPlayerActivity.this.pDialog.dismiss();
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground; the dialog cannot be cancelled and
            // has a max of 100, so each percentage maps straight onto it.
            MPlayerActivity.this.pDialog = new ProgressDialog(MPlayerActivity.this);
            MPlayerActivity.this.pDialog.setMessage("Downloading...");
            MPlayerActivity.this.pDialog.setIndeterminate(false);
            MPlayerActivity.this.pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            MPlayerActivity.this.pDialog.setCancelable(false);
            MPlayerActivity.this.pDialog.setMax(100);
            MPlayerActivity.this.pDialog.show();
        }
        
        @Override
        protected void onProgressUpdate(final String... progress) {
            super.onProgressUpdate(progress);
            // Each update carries the percent text from publishProgress, which is parsed back into
            // 0 to 100 for the bar.
            MPlayerActivity.this.pDialog.setProgress(Integer.parseInt(progress[0]));
        }
    }
}
