package valbevex.songs.video.ui.Activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.b_2;
import com.leo.simplearcloader.SimpleArcLoader;

import d0.n3_2;
import d0.r2_2;
import d0.s_2;
import d0.w1_2;

import d1.j0_2;

import valbevex.songs.video.R;

import i0.i_2;

import java.io.File;

import u1.a_2;
import u1.m_2;

import w1.f_2;
import w1.l_2;
import w1.u_2;

import x1.s0_2;

/**
 * Fullscreen player screen. The extras "video" and "duration" must be present, and "duration" must
 * parse as an integer, or startup throws.
 */
public class FullscreenActivity extends AppCompatActivity  {


    public s_2 player;

    public f_2 trackSelector;

    public n3_2.d_2 window;

    public m_2 bandwidthMeter ;
    public l_2.a_2 mediaSourceFactory;

    public b_2 controller;

    public ImageView pauseButton;

    public boolean playWhenReady ;

    public PlayerView playerView;

    public String videoUrl;
    public String localPath;

    public SimpleArcLoader arcLoader;

    public String duration ;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Bundle bundle = getIntent().getExtras();
        videoUrl = bundle.getString("video");
        localPath = bundle.getString("local");
        duration =bundle.getString("duration");

        setContentView(R.layout.activity_fullscreen);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        playWhenReady = true;
        trackSelector = new w1.s_2();
        mediaSourceFactory = new u_2(this, s0_2.k0(this, "mediaPlayerSample"));
        window = new n3_2.d_2();
        controller = findViewById(R.id.exo_controller);
        arcLoader = findViewById(R.id.simple_arc_loader_exo);
        pauseButton = findViewById(R.id.exo_pause);
        RelativeLayout relativeLayout = findViewById(R.id.relative_layout_controller);
        relativeLayout.setVisibility(View.VISIBLE);


    }

    public final void initializePlayer() {

        playerView = findViewById(R.id.video_view);
        playerView.requestFocus();
        new a_2.b_2();



        bandwidthMeter = new  m_2(getApplicationContext());
        player = new s_2.b_2(getApplicationContext())
                .l(bandwidthMeter)
                .f();
        playerView.setPlayer(player);



        player.q(playWhenReady);


        i_2 dataSourceFactory = new i_2();
        j0_2 videoSource;

        videoSource = new j0_2.b_2(mediaSourceFactory, dataSourceFactory).b(w1_2.e(videoUrl));

        // A local file, when given, is played instead of the remote video
        if(localPath!=null) {

            // The authority must match a FileProvider declared as "<package>.provider", or
            // getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(FullscreenActivity.this, getApplicationContext().getPackageName() + ".provider", new File(localPath));

            videoSource =  new j0_2.b_2(mediaSourceFactory, dataSourceFactory).b(w1_2.d(uri));

        }

        // The start position is parsed from the "duration" extra each time. Null or non-numeric
        // text throws NumberFormatException here, and again in releasePlayer.
        player.seekTo(Integer.parseInt(duration));
        player.a(videoSource);
        // The seek runs both before and after the source is set. If the first seek were dropped,
        // the second still applies the position to the loaded media.
        player.seekTo(Integer.parseInt(duration));


        // Tapping anywhere on the controller closes the screen.
        controller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        player.p(new r2_2.d_2() {
            @Override
            public void j0(boolean playWhenReady, int playbackState) {
                // Once the player is ready, the loader is hidden. While it is buffering, the
                // loader shows and the pause button is hidden.
                if(playbackState==3){
                    arcLoader.setVisibility(View.GONE);
                }
                if(playbackState == 2){
                    arcLoader.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.GONE);
                }
            }
        });


    }




    public final void releasePlayer() {
        if (player != null) {
           player.seekTo(Integer.parseInt(duration));
            // Saving the current play flag lets the next initializePlayer resume in the same
            // paused or playing state.
            playWhenReady = player.d();
            player.release();
            player = null;
            bandwidthMeter = null;
        }
    }


    // Above API 23 the player lives from onStart to onStop, otherwise from onResume to onPause
    @Override
    public void onStart() {
        super.onStart();
        if (s0_2.a_5 > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check also builds the player on newer APIs when onStart did not leave one. On
        // older APIs the player is rebuilt on every resume.
        if (s0_2.a_5 <= 23 || player == null) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (s0_2.a_5 <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (s0_2.a_5 > 23) {
            releasePlayer();
        }
    }

}
