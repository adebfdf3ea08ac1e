package com.calvonia.svdoplr.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvonia.audio.FolderItem;
import com.calvonia.audio.R;

import java.util.ArrayList;

/**
 * One row per video, with its title. The filter narrows the caller's list in place, from a copy of
 * the full list taken here, so a tapped position indexes the caller's list.
 */
public class FolderVideoAdapter extends RecyclerView.Adapter<FolderVideoAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<FolderItem> items;
    private final ArrayList<FolderItem> allItems;
    private OnItemClickListener listener;

    public FolderVideoAdapter(Context context, ArrayList<FolderItem> items, Activity activity) {
        this.context = context;
        this.items = items;
        this.allItems = new ArrayList<>(items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_folder_video, parent, false));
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
        holder.title.setText(items.get(position).getTitle());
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
                ArrayList<FolderItem> matches = new ArrayList<>();
                for (FolderItem item : allItems) {
                    if (item.getTitle().toLowerCase().contains(query)) {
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
                items.addAll((ArrayList<FolderItem>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.folder_video_row_title);
        }
    }
}
