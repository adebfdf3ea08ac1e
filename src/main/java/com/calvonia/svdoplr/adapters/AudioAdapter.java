package com.calvonia.svdoplr.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvonia.audio.AudioItem;
import com.calvonia.audio.R;

import java.util.ArrayList;

/**
 * One row per song, with its title and artist. The filter narrows the caller's list in place, from
 * a copy of the full list taken here, so a tapped position indexes the caller's list.
 */
public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<AudioItem> items;
    private final ArrayList<AudioItem> allItems;
    private ItemClickListener listener;

    public AudioAdapter(Context context, ArrayList<AudioItem> items, Activity activity) {
        this.context = context;
        this.items = items;
        this.allItems = new ArrayList<>(items);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_audio, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(items.get(position).getSontName());
        holder.artist.setText(items.get(position).getSongArtist());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String query = constraint.toString().toLowerCase();
                ArrayList<AudioItem> matches = new ArrayList<>();
                for (AudioItem item : allItems) {
                    if (item.getSontName().toLowerCase().contains(query)) {
                        matches.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                items.clear();
                items.addAll((ArrayList<AudioItem>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView artist;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.audio_row_title);
            artist = view.findViewById(R.id.audio_row_artist);
        }
    }
}
