/*
 * Adapts a list of songs to row_audio rows through RowAdapter, which receives the context, the
 * list and the layout. This class gives each song's name as the row title, binds the name and
 * artist into the row, and forwards row clicks by position to the registered listener.
 */
package com.calvonia.svdoplr.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvonia.audio.AudioItem;
import com.calvonia.audio.R;

import java.util.ArrayList;

/**
 * One row per song, with its title and artist.
 */
public class AudioAdapter extends RowAdapter<AudioItem> {
    private ItemClickListener listener;

    public AudioAdapter(Context context, ArrayList<AudioItem> items, Activity activity) {
        super(context, items, R.layout.row_audio);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    String title(AudioItem item) {
        return item.getSongName();
    }

    @Override
    void bind(View row, AudioItem item) {
        ((TextView) row.findViewById(R.id.audio_row_title)).setText(item.getSongName());
        ((TextView) row.findViewById(R.id.audio_row_artist)).setText(item.getSongArtist());
    }

    @Override
    void onRowClick(int position) {
        // setOnItemClickListener must have been called first; the position refers to this
        // adapter's list.
        listener.onItemClick(position);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
