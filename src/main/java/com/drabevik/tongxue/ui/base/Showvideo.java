package com.drabevik.tongxue.ui.base;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.drabevik.tongxue.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.BaseActivity;

/**
 * Plays the video at extra "URl" (a URL or a local path) with the cover "URIPIC" shown until it
 * starts. Opened from an editor (no "FROM" 2) it can remove the video: result code 22.
 */
public class Showvideo extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showvideo);
        play(this, Uri.parse(getIntent().getStringExtra("URl")), getIntent().getStringExtra("URIPIC"));
        View tvDelete = findViewById(R.id.tvDelete);
        if (getIntent().getIntExtra("FROM", 0) == 2) {
            tvDelete.setVisibility(View.GONE);
        } else {
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(22);
                    finish();
                }
            });
        }
    }

    /** Starts the video of the activity_showvideo layout; the cover hides once playback is prepared. */
    public static void play(BaseActivity activity, Uri video, String cover) {
        final ImageView ivCover = (ImageView) activity.findViewById(R.id.ivCover);
        if (cover != null) {
            ImageLoader.getInstance().displayImage(cover, ivCover);
        }
        VideoView vvVideo = (VideoView) activity.findViewById(R.id.vvVideo);
        vvVideo.setMediaController(new MediaController(activity));
        vvVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                ivCover.setVisibility(View.GONE);
            }
        });
        vvVideo.setVideoURI(video);
        vvVideo.start();
    }
}
