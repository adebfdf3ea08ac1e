/*
 * Lists the videos of one device folder and opens the tapped one in XNX_PlayingVideo, optionally
 * behind a full-screen ad. onCreate fills arrayListVideos from MediaStore using the folder name
 * held in VideoFolderFragment.mSelectedBucket, and hands that same list to the adapter.
 * onCreateView binds the list and builds the loading dialog, so it must run before any tap. A tap
 * stores selectedPosition and, when online, picks a Facebook, AdMob or StartApp path, or no ad,
 * from the first entry of XNX_SplashScreen.xnsvideo_data. Each path stops any audio playing in
 * XNX_PlayingAudioActivity and then starts the player with the stored position.
 */
package com.calvonia.audio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.MediaController;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.calvonia.svdoplr.Activities.XNX_PlayingAudioActivity;
import com.calvonia.svdoplr.adapters.FolderVideoAdapter;

import java.util.ArrayList;

public class FolderVideosFragment extends Fragment {

    public static final String NAME = "name";
    /**
     * Assigned in onCreateView; being static, it holds the list view of whichever instance created
     * its view last.
     */
    public static RecyclerView mRecyclerView;
    FolderVideoAdapter mAdapter;
    MediaController mMediaController;
    RecyclerView.LayoutManager recyclerViewlayoutManager;
    String TAG = "abc";
    /**
     * Index into arrayListVideos set on each tap; the ad callbacks read it later, after loading or
     * dismissal, to know which video to open.
     */
    int selectedPosition;
    public com.google.android.gms.ads.InterstitialAd ad_InterstitialAd;
    private InterstitialAd fb_interstitialAd;
    /**
     * Non-cancelable loading dialog created in onCreateView; shown on a tap and dismissed by every
     * ad path before the video opens.
     */
    private Dialog adprogress;
    /**
     * The adapter keeps this same list object, so rows that loadVideos appends show up in the list
     * without a new list being passed.
     */
    ArrayList<FolderItem> arrayListVideos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        arrayListVideos = new ArrayList<>();

        // The list must exist before this line because the adapter is given the list object itself
        // rather than its contents.
        mAdapter = new FolderVideoAdapter(getContext(), arrayListVideos, getActivity());

        // The folder name is read from VideoFolderFragment.mSelectedBucket only here, once per
        // fragment instance.
        loadVideos(VideoFolderFragment.mSelectedBucket);

        // Logs how many rows the query returned, which is zero for an empty or unmatched folder.
        Log.d(TAG, String.valueOf(arrayListVideos.size()));

        mAdapter.setOnItemClickListener(new FolderVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                selectedPosition = position;

                // Offline taps only show a toast; no ad is tried and the video is not opened.
                if (isInternetAvailable()) {
                    adprogress.show();

                    // The mode string is re-read on every tap, so a changed config value takes
                    // effect on the next tap; for example, "off" skips ads and opens the player at
                    // once.
                    if (XNX_SplashScreen.xnsvideo_data.get(0).foldervdoitmclkmode.equals("fb")){
                        showFacebookInterstitial();
                    }else if (XNX_SplashScreen.xnsvideo_data.get(0).foldervdoitmclkmode.equals("admob")){
                        showAdMobInterstitial();
                    }else if (XNX_SplashScreen.xnsvideo_data.get(0).foldervdoitmclkmode.equals("start")){
                        showStartAppInterstitial();
                    }else if (XNX_SplashScreen.xnsvideo_data.get(0).foldervdoitmclkmode.equals("off")){
                        adprogress.dismiss();

                        Intent intent = new Intent(getActivity(), XNX_PlayingVideo.class);
                        intent.putExtra("path", arrayListVideos.get(selectedPosition).getPath());
                        intent.putExtra("name", arrayListVideos.get(selectedPosition).getTitle());
                        intent.putExtra("pos", selectedPosition);
                        // These static fields on the player are set before startActivity, so they
                        // hold this folder's name and a source code of 2 when the player starts.
                        XNX_PlayingVideo.mWhereFrom = 2;
                        XNX_PlayingVideo.mBucketName = arrayListVideos.get(selectedPosition).getBucketName();

                        // Any shared audio playback is torn down first: its handler callback is
                        // removed before the player is stopped and released, then the reference
                        // and flag are cleared so a later check sees nothing playing.
                        if (XNX_PlayingAudioActivity.mediaPlayerIsPlaying) {
                            XNX_PlayingAudioActivity.mHandler.removeCallbacks(XNX_PlayingAudioActivity.mRunnable);
                            XNX_PlayingAudioActivity.mediaPlayer.stop();
                            XNX_PlayingAudioActivity.mediaPlayer.release();
                            XNX_PlayingAudioActivity.mediaPlayer = null;
                            XNX_PlayingAudioActivity.mediaPlayerIsPlaying = false;
                        }
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(getActivity(), "Coonect Internet", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.folder_videos_fragment, container, false);

        mRecyclerView = view.findViewById(R.id.foldervideos_recycler);

        recyclerViewlayoutManager = new LinearLayoutManager(getContext());

        // The dialog is styled here with no title, a transparent background and a custom layout;
        // the back button cannot cancel it, so the ad callbacks must dismiss it.
        mMediaController = new MediaController(getActivity());

        mRecyclerView.setLayoutManager(recyclerViewlayoutManager);

        mRecyclerView.setAdapter(mAdapter);
        adprogress = new Dialog(getActivity(), R.style.Custom);
        adprogress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adprogress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adprogress.setCancelable(false);
        adprogress.setContentView(R.layout.xnx_fb_loadingdialog);


        return view;
    }

    /**
     * Builds a fresh AdMob interstitial on each call, replacing any previous one in
     * ad_InterstitialAd. When the ad loads, the dialog is dismissed and the ad is shown; closing
     * it opens the selected video. A load failure takes the same route as closing, so the tap
     * still ends in playback.
     */
    public void showAdMobInterstitial() {
        // Create the InterstitialAd and set it up.

        ad_InterstitialAd = new com.google.android.gms.ads.InterstitialAd(getActivity());
        ad_InterstitialAd.setAdUnitId(AdConfig.ADMOB_INTER_AD);

        AdRequest advertisementRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        ad_InterstitialAd.loadAd(advertisementRequest);

        ad_InterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdClosed() {
                adprogress.dismiss();

                Intent intent = new Intent(getActivity(), XNX_PlayingVideo.class);
                intent.putExtra("path", arrayListVideos.get(selectedPosition).getPath());
                intent.putExtra("name", arrayListVideos.get(selectedPosition).getTitle());
                intent.putExtra("pos", selectedPosition);
                XNX_PlayingVideo.mWhereFrom = 2;
                XNX_PlayingVideo.mBucketName = arrayListVideos.get(selectedPosition).getBucketName();

                if (XNX_PlayingAudioActivity.mediaPlayerIsPlaying) {
                    XNX_PlayingAudioActivity.mHandler.removeCallbacks(XNX_PlayingAudioActivity.mRunnable);
                    XNX_PlayingAudioActivity.mediaPlayer.stop();
                    XNX_PlayingAudioActivity.mediaPlayer.release();
                    XNX_PlayingAudioActivity.mediaPlayer = null;
                    XNX_PlayingAudioActivity.mediaPlayerIsPlaying = false;
                }
                startActivity(intent);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Reuses the close handler, so a failed ad load still dismisses the dialog and
                // opens the video.
                onAdClosed();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                adprogress.dismiss();

                // Shows the ad only if it reports as loaded; otherwise it logs, and no video is
                // opened from this callback.
                if (ad_InterstitialAd.isLoaded()) {
                    ad_InterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

    }

    /**
     * Queries external-storage videos whose BUCKET_DISPLAY_NAME matches bucketName through LIKE,
     * newest first by DATE_ADDED, and appends one FolderItem per row, each unselected. The name is
     * passed as a bound argument, so with no % or _ in it the whole folder name must match. Rows
     * are appended without clearing, so each call adds to what is already there.
     */
    public void loadVideos(String bucketName) {

        String[] videoProjection = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA};

        String bucketSelection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " like?";

        String selectionArgs[] = new String[]{bucketName};

        Cursor cursor = getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoProjection,
                bucketSelection, selectionArgs, MediaStore.Video.Media.DATE_ADDED + " DESC");

        // Both this index and vFilePath resolve to the DATA column, so each item's uri and path
        // get the same file path string.
        int vFileColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int vFilePath = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int vTitleColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
        int vBucketNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);

        while (cursor.moveToNext()) {
            String vFileURI = cursor.getString(vFileColumn);
            FolderItem item = new FolderItem();
            item.setSelected(false);

            item.setUri(vFileURI);
            item.setTitle(cursor.getString(vTitleColumn));
            item.setBucketName(cursor.getString(vBucketNameColumn));
            item.setPath(cursor.getString(vFilePath));
            arrayListVideos.add(item);
        }
        // Closed once all rows have been copied out, since the items keep plain strings rather
        // than cursor references.
        cursor.close();
    }

    /**
     * Returns true only when an active network exists and reports both available and connected;
     * any exception, such as getActivity() being null after detach, is logged and yields false.
     */
    public boolean isInternetAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (null != activeNetwork) {
                if (activeNetwork.isAvailable() && activeNetwork.isConnected())
                    return true;
            }
            return false;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return false;
    }

    /**
     * Creates a Facebook interstitial with the placement id from the first config entry and loads
     * it with a listener. Once it loads, the dialog is dismissed and the ad is shown; dismissal
     * opens the selected video, and a load error takes the dismissal path. If setup throws, the
     * dialog is dismissed and no video opens.
     */
    public void showFacebookInterstitial() {
        // Instantiate an InterstitialAd object with your Placement ID and preload it.
        fb_interstitialAd = new InterstitialAd( getActivity(), XNX_SplashScreen.xnsvideo_data.get(0).fb_foldervdoitmclkinter);
        try {
            fb_interstitialAd.loadAd(
                    (InterstitialAd.InterstitialLoadAdConfig) fb_interstitialAd.buildLoadAdConfig()
                            .withAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    adprogress.dismiss();

                                    Intent intent = new Intent(getActivity(), XNX_PlayingVideo.class);
                                    intent.putExtra("path", arrayListVideos.get(selectedPosition).getPath());
                                    intent.putExtra("name", arrayListVideos.get(selectedPosition).getTitle());
                                    intent.putExtra("pos", selectedPosition);
                                    XNX_PlayingVideo.mWhereFrom = 2;
                                    XNX_PlayingVideo.mBucketName = arrayListVideos.get(selectedPosition).getBucketName();

                                    if (XNX_PlayingAudioActivity.mediaPlayerIsPlaying) {
                                        XNX_PlayingAudioActivity.mHandler.removeCallbacks(XNX_PlayingAudioActivity.mRunnable);
                                        XNX_PlayingAudioActivity.mediaPlayer.stop();
                                        XNX_PlayingAudioActivity.mediaPlayer.release();
                                        XNX_PlayingAudioActivity.mediaPlayer = null;
                                        XNX_PlayingAudioActivity.mediaPlayerIsPlaying = false;
                                    }
                                    startActivity(intent);
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // Ad failed to load; open the video as if it had been dismissed.
                                    onInterstitialDismissed(ad);
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // Ad is loaded and ready to be displayed
                                    adprogress.dismiss();
                                    // The ad is shown from the load callback, so the dialog stays
                                    // up until the ad is ready or fails.
                                    fb_interstitialAd.show();
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    // Ad clicked callback
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    // Ad impression logged callback
                                }
                            }));

            // Load the interstitial
            fb_interstitialAd.loadAd();
        } catch (Exception e) {
            // On a setup exception the dialog is dismissed so the screen is usable again, but the
            // tap ends without playback.
            e.printStackTrace();
            adprogress.dismiss();
        }

    }

    /**
     * Unlike the other two networks, this path does not wait for an ad: it opens the player at
     * once, then asks StartApp to show an ad.
     */
    public void showStartAppInterstitial() {
        adprogress.dismiss();

        Intent intent = new Intent(getActivity(), XNX_PlayingVideo.class);
        intent.putExtra("path", arrayListVideos.get(selectedPosition).getPath());
        intent.putExtra("name", arrayListVideos.get(selectedPosition).getTitle());
        intent.putExtra("pos", selectedPosition);
        XNX_PlayingVideo.mWhereFrom = 2;
        XNX_PlayingVideo.mBucketName = arrayListVideos.get(selectedPosition).getBucketName();

        if (XNX_PlayingAudioActivity.mediaPlayerIsPlaying) {
            XNX_PlayingAudioActivity.mHandler.removeCallbacks(XNX_PlayingAudioActivity.mRunnable);
            XNX_PlayingAudioActivity.mediaPlayer.stop();
            XNX_PlayingAudioActivity.mediaPlayer.release();
            XNX_PlayingAudioActivity.mediaPlayer = null;
            XNX_PlayingAudioActivity.mediaPlayerIsPlaying = false;
        }
        startActivity(intent);
        StartAppAd.showAd(getActivity());
    }
}
