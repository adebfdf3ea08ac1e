/*
 * Lists every audio track the MediaStore reports on external storage in a searchable RecyclerView
 * and opens the player screen for a tapped track. onCreate applies the saved theme, builds the
 * list through loadAudioSongs, attaches a fresh AudioAdapter over that list and then wires the
 * click handler, which needs that adapter to exist. Search text from the toolbar menu goes to the
 * adapter's filter. A tap first stops any player that XNX_PlayingAudioActivity still holds in its
 * static fields, then starts that activity again with the track's name, artist, path and position.
 */
package com.calvonia.svdoplr.Activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvonia.audio.AudioItem;
import com.calvonia.audio.R;
import com.calvonia.audio.ThemePrefs;
import com.calvonia.svdoplr.adapters.AudioAdapter;

import java.util.ArrayList;

public class XNX_AudioSongsActivity extends AppCompatActivity {
    public static final String NAME = "name";
    Toolbar mToolbar;
    ThemePrefs sharedPref;
    /**
     * Filled in loadAudioSongs as a separate copy of the loaded list, taken after the cursor loop,
     * so later changes to arrayListVideos don't reach it.
     */
    public static ArrayList<AudioItem> arrayListVideosSearch;
    public RecyclerView.LayoutManager RVlayoutManager;
    public RecyclerView mRecyclerView;
    public ArrayList<AudioItem> arrayListVideos;
    AudioAdapter mAdapter;



    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPref = new ThemePrefs(this);
        // The theme is set before setContentView so the inflated views use it; saved values other
        // than 0 and 1 keep the activity's declared theme, and value 2 is handled below by tinting
        // the toolbar instead.
        if (sharedPref.getTheme() == 1) {
            setTheme(R.style.AppTheme);
        } else if (sharedPref.getTheme() == 0) {
            setTheme(R.style.SecondTheme);
        }



        setContentView(R.layout.activity_audio_songs);


        mToolbar = findViewById(R.id.audioToolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        if (sharedPref.getTheme() == 2) {

            // Context.getColor(int) exists only from API 23, so older devices keep the default
            // toolbar colour under theme 2.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mToolbar.setBackgroundColor(getColor(R.color.greenColor));
            }
        }

        // Created before loadAudioSongs, which appends to it.
        arrayListVideos = new ArrayList<>();
        mRecyclerView = findViewById(R.id.audioRecyclerView);
        RVlayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(RVlayoutManager);
        mRecyclerView.setHasFixedSize(true);
        loadAudioSongs();

        // Replaces the adapter that loadAudioSongs already built; both wrap the same list object,
        // so the rows are the cursor rows in display-name order.
        mAdapter = new AudioAdapter(getApplicationContext(), arrayListVideos, XNX_AudioSongsActivity.this);
        mRecyclerView.setAdapter(mAdapter);
        setupItemClick();
    }

    private void loadAudioSongs() {
        final String[] projection = new String[]{
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
        };
        // Sorted by file display name, not by TITLE, so the list order can differ from the
        // alphabetical order of the titles stored in each item.
        final String sortOrder = MediaStore.Audio.Media.DISPLAY_NAME + " ASC";
        Cursor cursor = getApplicationContext().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                sortOrder
        );

        // getColumnIndexOrThrow throws IllegalArgumentException for a column missing from the
        // cursor instead of returning -1.
        int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
        int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
        int artistColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);

        while (cursor.moveToNext()) {
            String songPath = cursor.getString(pathColumn);

            AudioItem mAudioItem = new AudioItem();
            mAudioItem.setStrPath(songPath);
            mAudioItem.setSongName(cursor.getString(titleColumn));

            mAudioItem.setSongArtist(cursor.getString(artistColumn));
            arrayListVideos.add(mAudioItem);

        }
        cursor.close();
        arrayListVideosSearch = new ArrayList<>(arrayListVideos);
        mAdapter = new AudioAdapter(getApplicationContext(), arrayListVideos, XNX_AudioSongsActivity.this);

    }

    private void setupItemClick() {
        mAdapter.setOnItemClickListener(new AudioAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Intent i = new Intent(XNX_AudioSongsActivity.this, XNX_PlayingAudioActivity.class);
                i.putExtra(NAME, arrayListVideos.get(position).getSongName());
                i.putExtra("artist", arrayListVideos.get(position).getSongArtist());
                i.putExtra("path", arrayListVideos.get(position).getStrPath());
                i.putExtra("position", position);
                // The player lives in static fields of the playback activity; removing its
                // progress callbacks first, then stopping, releasing and nulling the player,
                // leaves no old track running when the new activity starts.
                if (XNX_PlayingAudioActivity.mediaPlayerIsPlaying) {
                    XNX_PlayingAudioActivity.mHandler.removeCallbacks(XNX_PlayingAudioActivity.mRunnable);
                    XNX_PlayingAudioActivity.mediaPlayer.stop();
                    XNX_PlayingAudioActivity.mediaPlayer.release();
                    XNX_PlayingAudioActivity.mediaPlayer = null;
                }
                startActivity(i);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke re-filters the adapter; returning false leaves the SearchView's
                // default handling in place.
                mAdapter.getFilter().filter(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        return true;
    }
}
