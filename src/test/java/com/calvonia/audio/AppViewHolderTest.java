/*
 * Checks that AppViewHolder finds its icon and name in the row it is given, by the R.id.appicon
 * and R.id.appname ids. It also checks that the name is set up as a single-line marquee.
 */
package com.calvonia.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppViewHolderTest {
    @Test
    public void holderFindsTheRowsIconAndNameAndMakesTheNameScroll() {
        LinearLayout row = new LinearLayout(Device.app());
        ImageView icon = new ImageView(Device.app());
        icon.setId(R.id.appicon);
        TextView name = new TextView(Device.app());
        name.setId(R.id.appname);
        row.addView(icon);
        row.addView(name);

        AppViewHolder holder = new AppViewHolder(row);
        assertSame(icon, holder.appicon);
        assertSame(name, holder.appname);
        assertEquals(TextUtils.TruncateAt.MARQUEE, name.getEllipsize());
        // A marquee only scrolls while its TextView is selected, so selection is checked alongside
        // the ellipsize mode.
        assertTrue(name.isSelected());
        assertTrue(name.isSingleLine());
    }
}
