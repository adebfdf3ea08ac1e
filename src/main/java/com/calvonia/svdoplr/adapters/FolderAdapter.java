/*
 * Fits video folders into RowAdapter rows of the row_folder layout. Each item's bucket name serves
 * both as the title RowAdapter asks for and as the row's only text, and row clicks go by position
 * to the listener set through setOnItemClickListener.
 */
package com.calvonia.svdoplr.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvonia.audio.FolderItem;
import com.calvonia.audio.R;

import java.util.ArrayList;

/**
 * One row per video folder, with its bucket name.
 */
public class FolderAdapter extends RowAdapter<FolderItem> {
    private OnItemClickListener listener;

    public FolderAdapter(Context context, ArrayList<FolderItem> items, Activity activity) {
        super(context, items, R.layout.row_folder);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    String title(FolderItem item) {
        return item.getBucketName();
    }

    @Override
    void bind(View row, FolderItem item) {
        ((TextView) row.findViewById(R.id.folder_row_name)).setText(item.getBucketName());
    }

    @Override
    void onRowClick(int position) {
        // The position refers to this adapter's list, so callers index the same list they passed
        // in.
        listener.onItemClick(position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
