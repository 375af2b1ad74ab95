/*
 * Plays one video full screen with ExoPlayer, taking a remote address, an optional local file path
 * and a start position from the launching intent's extras. onCreate sets up only the window, the
 * data source factory and the views. The player is built by initializePlayer and torn down by
 * releasePlayer, and the lifecycle callbacks pair these two calls by API level. releasePlayer
 * writes the current position back into duration and the play flag into playWhenReady, so the next
 * initializePlayer resumes from there. Buffering shows the arc loader, ready hides it, and tapping
 * the controller closes the screen.
 */
package valbevex.songs.video.ui.Activities;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.leo.simplearcloader.SimpleArcLoader;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import valbevex.songs.video.R;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

import java.io.File;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.google.android.exoplayer2.util.Util;

/**
 * Fullscreen player screen. The extras "video" and "duration" (the start position) must be present,
 * and "duration" must parse as a number, or startup throws.
 */
public class FullscreenActivity extends AppCompatActivity  {


    /**
     * Null between releasePlayer and the next initializePlayer; onResume relies on that null to
     * decide whether to build a player.
     */
    public ExoPlayer player;

    public BandwidthMeter bandwidthMeter;

    public Timeline.Window window;

    public DefaultTrackSelector trackSelector ;
    public DataSource.Factory dataSourceFactory;

    public PlayerControlView controller;

    public ImageView pauseButton;

    /**
     * Starts true in onCreate and afterwards holds whatever flag the player had when it was last
     * released.
     */
    public boolean playWhenReady ;

    public PlayerView playerView;

    public String videoUrl;
    /**
     * Path from the optional "local" extra; when it is not null, this file is played instead of
     * videoUrl.
     */
    public String localPath;

    public SimpleArcLoader arcLoader;

    /**
     * Start position in milliseconds, kept as text because it arrives as a string extra and is
     * parsed at each initializePlayer.
     */
    public String duration ;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView below, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // getExtras returns null for an intent without extras, so the getString calls would then
        // throw.
        Bundle bundle = getIntent().getExtras();
        videoUrl = bundle.getString("video");
        localPath = bundle.getString("local");
        duration =bundle.getString("duration");

        setContentView(R.layout.activity_fullscreen);

        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        playWhenReady = true;
        bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        // Built once here and reused by every initializePlayer call, including the ones after a
        // release.
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "mediaPlayerSample"));
        window = new Timeline.Window();
        controller = findViewById(R.id.exo_controller);
        arcLoader = findViewById(R.id.simple_arc_loader_exo);
        pauseButton = findViewById(R.id.exo_pause);
        RelativeLayout relativeLayout = findViewById(R.id.relative_layout_controller);
        relativeLayout.setVisibility(View.VISIBLE);


    }

    /**
     * Each call builds a new player and track selector, because releasePlayer discards both. The
     * start position is applied with seekTo both before and after prepare.
     */
    public final void initializePlayer() {

        playerView = findViewById(R.id.video_view);
        playerView.requestFocus();
        new AdaptiveTrackSelection.Factory();



        trackSelector = new  DefaultTrackSelector(getApplicationContext());
        player = new ExoPlayer.Builder(getApplicationContext())
                .setTrackSelector(trackSelector)
                .build();
        playerView.setPlayer(player);



        player.setPlayWhenReady(playWhenReady);


        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ProgressiveMediaSource videoSource;

        // The remote source is always created; the local branch below replaces it.
        videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(videoUrl));

        // A local file, when given, is played instead of the remote video
        if(localPath!=null) {

            // The authority is the package name plus ".provider". getUriForFile throws
            // IllegalArgumentException when the path lies outside the provider's configured
            // folders.
            Uri uri = FileProvider.getUriForFile(FullscreenActivity.this, getApplicationContext().getPackageName() + ".provider", new File(localPath));

            videoSource =  new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(uri));

        }

        // The start position is parsed from the "duration" extra, or from the position that
        // releasePlayer saved. Null or non-numeric text throws NumberFormatException here.
        player.seekTo(Long.parseLong(duration));
        player.prepare(videoSource);
        player.seekTo(Long.parseLong(duration));


        // A tap anywhere on the controller view closes the player screen.
        controller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Only the ready and buffering states change visibility, and other states leave the views
        // as they are. The pause button is hidden on buffering, and nothing here shows it again.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if(playbackState==Player.STATE_READY){
                    arcLoader.setVisibility(View.GONE);
                }
                if(playbackState == Player.STATE_BUFFERING){
                    arcLoader.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.GONE);
                }
            }
        });


    }




    /**
     * When player is already null, a second call does nothing, so the saved position and flag are
     * not overwritten.
     */
    public final void releasePlayer() {
        if (player != null) {
            // Saving the position and the current play flag lets the next initializePlayer resume
            // at the same place in the same paused or playing state.
            duration = String.valueOf(player.getCurrentPosition());
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
            trackSelector = null;
        }
    }


    // Above API 23 the player lives from onStart to onStop, otherwise from onResume to onPause
    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On API 24 and up, onStart has already built the player, so this branch runs there only
        // when player is still null.
        if (Util.SDK_INT <= Build.VERSION_CODES.M || player == null) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            releasePlayer();
        }
    }

}
