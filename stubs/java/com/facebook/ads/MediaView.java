// Stand-in for com.facebook.ads.MediaView of the ad SDK: a plain View with no content.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        // Shows no media, unlike the SDK view.
        super(context, attrs);
    }
}
