/*
 * Builds the full video list once in onCreate, before any view exists, then gives that same list
 * to a FolderVideoAdapter, which onCreateView attaches to a vertical RecyclerView. A tap looks the
 * row up by position in the list and stops and releases any song playing in
 * XNX_PlayingAudioActivity's shared static player. It then marks the video screen as opened from
 * an all-videos list and starts it with the row's path and title.
 */
package com.calvonia.audio;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvonia.svdoplr.Activities.XNX_PlayingAudioActivity;
import com.calvonia.svdoplr.adapters.FolderVideoAdapter;

import java.util.ArrayList;

/**
 * The Videos tab: every video on the device, read as XNX_SearchActivity reads them. A tap opens
 * the video in XNX_PlayingVideo, with no ad step.
 */
public class VideosFragment2 extends Fragment {
    /**
     * Static so the main screen's refresh menu can reach the list.
     */
    public static RecyclerView mRecyclerView;
    /**
     * Created once in onCreate and reused by every new view, so the list survives when the view is
     * recreated.
     */
    FolderVideoAdapter mAdapter;
    /**
     * Filled only in onCreate; the tap handler indexes it directly, so its positions must match
     * the adapter's rows.
     */
    ArrayList<FolderItem> arrayListVideos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arrayListVideos = new ArrayList<>();
        // Loading runs before the adapter is built, so the adapter starts with the complete list.
        loadVideos();
        mAdapter = new FolderVideoAdapter(getContext(), arrayListVideos, getActivity());
        mAdapter.setOnItemClickListener(new FolderVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), XNX_PlayingVideo.class);
                intent.putExtra("path", arrayListVideos.get(position).getPath());
                intent.putExtra("name", arrayListVideos.get(position).getTitle());
                // Static, so it holds 1 until another caller sets it, and mBucketName keeps
                // whatever an earlier caller put there.
                XNX_PlayingVideo.mWhereFrom = 1;

                // Stops a playing song first, as the other video lists do.
                if (XNX_PlayingAudioActivity.mediaPlayerIsPlaying) {
                    // The queued SeekBar update is removed first so that it never calls
                    // getCurrentPosition on the player being released and nulled below.
                    XNX_PlayingAudioActivity.mHandler.removeCallbacks(XNX_PlayingAudioActivity.mRunnable);
                    XNX_PlayingAudioActivity.mediaPlayer.stop();
                    XNX_PlayingAudioActivity.mediaPlayer.release();
                    // Nulling the player tells XNX_PlayingAudioActivity.play that there is nothing
                    // left to release.
                    XNX_PlayingAudioActivity.mediaPlayer = null;
                    XNX_PlayingAudioActivity.mediaPlayerIsPlaying = false;
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xnx_fragment_videos2, container, false);
        mRecyclerView = view.findViewById(R.id.videos2_recycler);
        // Always a single-column list here, whatever layout type is stored.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    /**
     * Every external video, sorted by display name.
     */
    private void loadVideos() {
        // Asks for path, title and folder name with no selection, so every external video comes
        // back. Rows are sorted by display name, which can differ from the title shown in the row.
        Cursor cursor = getContext().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                },
                null,
                null,
                MediaStore.Video.Media.DISPLAY_NAME + " ASC");
        // getColumnIndexOrThrow throws at once if one of the requested columns is missing.
        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int column_index_video_name = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
        int column_index_bucket_name = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        // One FolderItem per row in cursor order; an empty result leaves the list, and so the
        // view, empty.
        while (cursor.moveToNext()) {
            FolderItem item = new FolderItem();
            item.setPath(cursor.getString(column_index_data));
            item.setTitle(cursor.getString(column_index_video_name));
            item.setBucketName(cursor.getString(column_index_bucket_name));
            arrayListVideos.add(item);
        }
        cursor.close();
    }
}
