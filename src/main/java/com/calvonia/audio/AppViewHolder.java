/*
 * Holds the icon and name views of one list row, looked up once when the row is built, and sets
 * the name to scroll sideways when it is too long.
 */
package com.calvonia.audio;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class AppViewHolder extends RecyclerView.ViewHolder
{
    public ImageView appicon;
    public TextView appname;

    public AppViewHolder(final View view) {
        super(view);
        this.appicon = view.findViewById(R.id.appicon);
        this.appname = view.findViewById(R.id.appname);
        // Marquee scrolling only runs while the view is selected and single-line, hence the two
        // calls after it.
        this.appname.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.appname.setSelected(true);
        this.appname.setSingleLine(true);
    }
}
