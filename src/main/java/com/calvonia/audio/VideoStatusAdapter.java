/*
 * Shows status video files as thumbnails in a RecyclerView. Each row has a save button that hands
 * its file to StatusSaver and a thumbnail that opens XNX_PlayingVideo. A tap records the file and
 * view; then, if a network is present, the first entry of XNX_SplashScreen.xnsvideo_data picks by
 * its statusitmclkmode string whether a Facebook interstitial, an AdMob interstitial, a StartApp
 * ad or no ad goes with opening. A shared progress dialog is shown while an ad loads and is
 * dismissed before the player starts, which receives the file path as the "path" extra and a scene
 * transition named "video_set".
 */
package com.calvonia.audio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.util.ArrayList;

public class VideoStatusAdapter extends RecyclerView.Adapter<VideoStatusAdapter.VideoViewHolder>
{
    /**
     * Read by position in onBindViewHolder and sized in getItemCount; the adapter keeps the
     * caller's list reference.
     */
    private ArrayList<File> filesList;
    /**
     * Replaced by each loadFbInterstitial call, and its listener shows it once it has loaded.
     */
    private InterstitialAd fb_interstitialAd;
    public Activity activity;
    /**
     * Replaced by each loadAdMobInterstitial call; onAdLoaded reads this field to check and show
     * the ad.
     */
    public com.google.android.gms.ads.InterstitialAd ad_InterstitialAd;
    View tappedView;
    /**
     * Non-cancelable loading dialog built in onCreateViewHolder, shown by a thumbnail tap and
     * dismissed by the ad callbacks or the no-ad branch.
     */
    private Dialog adprogress;


    /**
     * Builds a listener bound to one file; onBindViewHolder attaches a fresh one each time a row
     * is bound, so a recycled row opens its current file.
     */
    private View.OnClickListener thumbnailClickListener(final File file) {
        return new View.OnClickListener() {

            @Override
            @SuppressLint("WrongConstant")
            public void onClick(final View view) {
                // The ad callbacks run later and read tappedFile and tappedView. The latest tap
                // therefore decides which video opens and which view anchors the transition.
                tappedFile = file;
                tappedView = view;
                // Without a network no ad is attempted and nothing opens; only a toast is shown.
                if (VideoStatusAdapter.this.isNetworkAvailable()) {
                    adprogress.show();
                    // Only the first entry of xnsvideo_data is read, and its mode is matched with
                    // exact, case-sensitive equals against four strings.
                    if (XNX_SplashScreen.xnsvideo_data.get(0).statusitmclkmode.equals("fb")) {
                        loadFbInterstitial();
                    }
                    else if (XNX_SplashScreen.xnsvideo_data.get(0).statusitmclkmode.equals("admob")) {
                        loadAdMobInterstitial();
                    }
                    else if (XNX_SplashScreen.xnsvideo_data.get(0).statusitmclkmode.equals("start")) {
                        // No preload happens for StartApp: the player opens first and the ad is
                        // then shown on the activity.
                        playVideoAfterStartAd();
                    }
                    else if (XNX_SplashScreen.xnsvideo_data.get(0).statusitmclkmode.equals("off")) {
                        // With ads off, the dialog shown just above is dismissed at once and the
                        // player opens directly.
                        adprogress.dismiss();
                        final Intent intent = new Intent(activity, XNX_PlayingVideo.class);
                        // The same launch as in the ad callbacks: the tapped view anchors the
                        // transition and the path goes as a string extra.
                        final ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, tappedView, "video_set");
                        intent.putExtra("path", tappedFile.toString());
                        activity.startActivity(intent, options.toBundle());
                    }
                } else {
                    Toast.makeText(view.getContext(),"Coonect Internet",Toast.LENGTH_LONG).show();
                }
            }
        };
    }
    /**
     * Null until the first thumbnail tap; every player launch reads it, so launches happen only
     * after a tap has set it.
     */
    File tappedFile;
    /**
     * The copy runs synchronously inside the click, on whatever thread delivers the click.
     */
    private View.OnClickListener downloadClickListener(final File file) {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                StatusSaver.saveStatus(file, activity);
            }
        };
    }

    /**
     * Needs an Activity rather than a plain Context, because launches use it for startActivity and
     * scene transition options.
     */
    public VideoStatusAdapter(final ArrayList<File> filesList, final Activity activity) {
        this.filesList = filesList;
        this.activity = activity;
    }

    /**
     * The network counts as usable only when active info exists and reports both available and
     * connected; any exception is logged and treated as offline.
     */
    public boolean isNetworkAvailable() {
        try {
            final NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
        } catch (final Exception ex) {
            Log.e("Connectivity Exception", ex.getMessage());
            return false;
        }
    }

    /**
     * Creates a new Facebook interstitial with the placement ID from the first xnsvideo_data
     * entry; its listener shows the ad once loaded and opens the player when the ad is dismissed.
     */
    public void loadFbInterstitial() {
        fb_interstitialAd = new InterstitialAd(this.activity.getApplicationContext(), XNX_SplashScreen.xnsvideo_data.get(0).fb_statusitmclkinter);
        try {
            final InterstitialAd.InterstitialAdLoadConfigBuilder buildLoadAdConfig = fb_interstitialAd.buildLoadAdConfig();
            fb_interstitialAd.loadAd((InterstitialAd.InterstitialLoadAdConfig) buildLoadAdConfig.withAdListener(new InterstitialAdListener() {
                @Override
                public void onError(final Ad ad, final AdError adError) {
                    // A load error opens the video as if the ad had been dismissed.
                    onInterstitialDismissed(ad);
                }

                @Override
                public void onAdLoaded(final Ad ad) {
                    // Dismissing a Dialog that is not showing has no effect, so the second dismiss
                    // in onInterstitialDismissed is harmless.
                    adprogress.dismiss();
                    fb_interstitialAd.show();
                }

                @Override
                public void onAdClicked(final Ad ad) {
                }

                @Override
                public void onLoggingImpression(final Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(final Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(final Ad ad) {
                    adprogress.dismiss();
                    // Opens the player for the file of the latest tap, not necessarily the one
                    // that started this ad load.
                    final Intent intent = new Intent(activity, XNX_PlayingVideo.class);
                    final ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, tappedView, "video_set");
                    intent.putExtra("path", tappedFile.toString());
                    activity.startActivity(intent, options.toBundle());
                }
            }));
            fb_interstitialAd.loadAd();
        } catch (Exception ex) {
            ex.printStackTrace();
            adprogress.dismiss();
        }
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder videoViewHolder, final int position) {
        // Both listeners capture this position's file and replace those set when the holder was
        // bound before.
        final File file = this.filesList.get(position);
        videoViewHolder.videoDownloadBtn.setOnClickListener(this.downloadClickListener(file));
        videoViewHolder.thumbnailImageView.setOnClickListener(this.thumbnailClickListener(file));
        // Glide decodes a frame from the video file; thumbnail(0.1f) shows a one-tenth-size
        // version first while the full frame loads, and centerCrop fills the view.
        Glide.with(this.activity).load(file.getAbsolutePath()).apply((new RequestOptions().centerCrop())).thumbnail(0.1f).into(videoViewHolder.thumbnailImageView);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // Each new holder rebuilds the dialog and overwrites the field, so clicks use the dialog
        // from the most recent onCreateViewHolder.
        this.adprogress = new Dialog(this.activity, R.style.Custom);
        this.adprogress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent background, so only the layout's own content is visible.
        this.adprogress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back cannot close the dialog, so only code paths that call dismiss remove it.
        this.adprogress.setCancelable(false);
        this.adprogress.setContentView(R.layout.xnx_fb_loadingdialog);
        // Passing false for attachToRoot lets RecyclerView add the row itself, while the parent
        // still supplies the layout params.
        return new VideoViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.status_videos_recyclerow_layout, viewGroup, false));
    }

    /**
     * Dismisses the dialog, launches the player for the tapped file, then shows a StartApp ad on
     * the same activity.
     */
    public void playVideoAfterStartAd() {
        adprogress.dismiss();
        final Intent intent = new Intent(this.activity, XNX_PlayingVideo.class);
        final ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this.activity, this.tappedView, "video_set");
        intent.putExtra("path", this.tappedFile.toString());
        this.activity.startActivity(intent, options.toBundle());
        StartAppAd.showAd(this.activity);
    }

    @Override
    public int getItemCount() {
        return this.filesList.size();
    }

    /**
     * Takes the unit ID from AdConfig.ADMOB_INTER_AD, not from the xnsvideo_data entry that the
     * Facebook path reads.
     */
    public void loadAdMobInterstitial() {
        this.ad_InterstitialAd = new com.google.android.gms.ads.InterstitialAd(this.activity.getApplicationContext());
        this.ad_InterstitialAd.setAdUnitId(AdConfig.ADMOB_INTER_AD);
        this.ad_InterstitialAd.loadAd(new AdRequest.Builder().build());
        this.ad_InterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
                // Closing the ad opens the player for the latest tapped file.
                adprogress.dismiss();
                final Intent intent = new Intent(activity, XNX_PlayingVideo.class);
                final ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, tappedView, "video_set");
                intent.putExtra("path", tappedFile.toString());
                activity.startActivity(intent, options.toBundle());
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load opens the video as if the ad had closed.
                onAdClosed();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                adprogress.dismiss();
                // When isLoaded is false, only a debug line is logged and the player does not
                // open.
                if (ad_InterstitialAd.isLoaded()) {
                    ad_InterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    /**
     * Caches the row's three views, looked up once per inflated row layout.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder
    {
        CardView videoCardView;
        ImageButton videoDownloadBtn;
        ImageView thumbnailImageView;

        VideoViewHolder(final View view) {
            super(view);
            this.thumbnailImageView = view.findViewById(R.id.thumbnail_image_view);
            this.videoCardView = view.findViewById(R.id.video_cardView);
            this.videoDownloadBtn = view.findViewById(R.id.video_download_btn);
        }
    }
}
