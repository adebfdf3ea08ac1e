/*
 * Subclasses supply three hooks: title for matching, bind for filling a row, and onRowClick for
 * taps. The adapter does the inflating, counting and filtering. Filtering reads only the copy
 * taken at construction and writes into the list the caller passed in, so the caller sees each
 * narrowing, and a later, shorter query can widen the list again.
 */
package com.calvonia.svdoplr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The lists' common part: one row of the given layout per item of the caller's own list, a tap
 * reported with the row's position, and a filter on each item's title, ignoring case, that narrows
 * the caller's list in place from a copy of the full list taken here, so a tapped position indexes
 * the caller's list.
 */
abstract class RowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<T> items;
    private final ArrayList<T> allItems;
    private final int layout;

    RowAdapter(Context context, ArrayList<T> items, int layout) {
        this.context = context;
        this.items = items;
        // The copy is made once, so items added to the caller's list after construction are never
        // searched. The first publishResults replaces whatever the caller's list holds with
        // matches from this copy.
        this.allItems = new ArrayList<>(items);
        this.layout = layout;
    }

    abstract String title(T item);

    abstract void bind(View row, T item);

    abstract void onRowClick(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not when the row was bound. After a
                // narrowing, a tap on the top row reports 0, which indexes the narrowed list.
                onRowClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Android's Filter calls this on a worker thread and hands the result to
                // publishResults. An empty query matches every title, since every string contains
                // the empty string. For example, "NIGHT" becomes "night" and matches "Night
                // Drive".
                String query = constraint.toString().toLowerCase();
                ArrayList<T> matches = new ArrayList<>();
                for (T item : allItems) {
                    if (title(item).toLowerCase().contains(query)) {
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
                // The caller's list is refilled in place rather than replaced, because the caller
                // holds this same reference. allItems is a separate copy, so clearing here loses
                // nothing.
                items.clear();
                items.addAll((ArrayList<T>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
