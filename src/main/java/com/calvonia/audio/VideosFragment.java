/*
 * Inflates a two-column staggered grid and fills it with the entries of
 * StatusFolders.WHATSAPP_STATUSES that StatusFolders.isValidStatus accepts, shown through
 * VideoStatusAdapter. The folder is listed once, when the view is created, so files added later
 * appear only after the view is recreated.
 */
package com.calvonia.audio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.io.File;
import java.util.ArrayList;

public class VideosFragment extends Fragment
{
    RecyclerView recyclerView;
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.status_fragment_videos, viewGroup, false);
        this.recyclerView = inflate.findViewById(R.id.recycler_view_videos);
        (staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)).setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        this.recyclerView.setLayoutManager(staggeredGridLayoutManager);
        final VideoStatusAdapter videoStatusAdapter = new VideoStatusAdapter(this.listStatusFiles(StatusFolders.WHATSAPP_STATUSES), getActivity());
        this.recyclerView.setAdapter(videoStatusAdapter);
        return inflate;
    }

    StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Returns an empty list when listFiles gives null, as for a missing or unreadable folder or a
     * path that is not a directory; the order follows listFiles, which guarantees none.
     */
    public ArrayList<File> listStatusFiles(final File file) {
        final ArrayList<File> list = new ArrayList<File>();
        final File[] listFiles = file.listFiles();
        if (listFiles != null) {
            final int length = listFiles.length;
            int i = 0;
            while (i < length) {
                final File file2 = listFiles[i];
                // The contains check skips a file already added, comparing by File.equals on the
                // path.
                if (StatusFolders.isValidStatus(file2) && !list.contains(file2)) {
                    list.add(file2);
                }
                ++i;
            }
        }
        return list;
    }
}
