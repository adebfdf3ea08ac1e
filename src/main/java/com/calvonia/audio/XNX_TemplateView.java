/*
 * Creates its only child, a TextView, in the constructor and fills it with the headline of each ad
 * passed to setNativeAd, so each new ad replaces the previous headline. The style given to
 * setStyles is simply stored.
 */
package com.calvonia.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Native ad slot of the main and search screens; shows the headline of the ad it is given.
 */
public class XNX_TemplateView extends FrameLayout {
    private final TextView headlineView;
    private TemplateStyle styles;

    /**
     * The only constructor takes an AttributeSet, so code can create this view only with one, as
     * happens when a layout is inflated.
     */
    public XNX_TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headlineView = new TextView(context);
        addView(headlineView);
    }

    public void setStyles(TemplateStyle styles) {
        this.styles = styles;
    }

    /**
     * nativeAd must not be null; its headline replaces whatever text was shown before.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        headlineView.setText(nativeAd.getHeadline());
    }
}
