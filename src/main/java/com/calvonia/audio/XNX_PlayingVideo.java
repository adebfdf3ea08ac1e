/*
 * Reads two string extras when created, shows one as the title and plays the other as a file path
 * in a VideoView with standard media controls. Playback starts at once, and the screen keeps no
 * state of its own beyond two static fields that callers set.
 */
package com.calvonia.audio;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the file of the "path" extra and shows the "name" extra, which the status tab does not
 * send.
 */
public class XNX_PlayingVideo extends AppCompatActivity {
    /**
     * Set by the callers before they start this screen: 1 from the lists of all videos, 2 from a
     * folder, whose name goes in mBucketName.
     */
    public static int mWhereFrom;
    /**
     * Static, so it keeps the last folder name until a caller overwrites it.
     */
    public static String mBucketName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xnx_activity_playing_video);
        TextView mName = findViewById(R.id.playing_video_name);
        // A missing "name" extra yields null, which leaves the title empty.
        mName.setText(getIntent().getStringExtra("name"));
        VideoView mVideoView = findViewById(R.id.playing_video_view);
        MediaController mMediaController = new MediaController(this);
        // Anchoring the controller to the video view places the controls over the video.
        mMediaController.setAnchorView(mVideoView);
        mVideoView.setMediaController(mMediaController);
        mVideoView.setVideoPath(getIntent().getStringExtra("path"));
        mVideoView.start();
    }
}
