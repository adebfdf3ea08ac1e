/*
 * Lists one entry per video folder found in the media store and, on a tap, replaces the main
 * fragment container with a FolderVideosFragment, sometimes after an interstitial ad. onCreate
 * builds the adapter, fills the list it shares and sets the click listener. onCreateView then
 * picks a linear or two-column grid layout from LayoutPrefs and builds the loading dialog that the
 * click paths use. A tap stores its index in selectedPosition, and the folderitemclickmode string
 * of the first XNX_SplashScreen.xnsvideo_data entry picks Facebook, AdMob, StartApp or no ad. Each
 * path that opens a folder writes the static mSelectedBucket, sets
 * XNX_MainActivity.mCurrentlyWhere to 3 and commits the replace transaction.
 */
package com.calvonia.audio;

import android.app.Dialog;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.calvonia.svdoplr.Activities.XNX_MainActivity;
import com.calvonia.svdoplr.adapters.FolderAdapter;

import java.util.ArrayList;

public class VideoFolderFragment extends Fragment {
    FolderAdapter mAdapter;
    /**
     * Static, so the chosen bucket name stays readable after this fragment has been replaced.
     */
    public static String mSelectedBucket;
    String BUCKET_ORDER_BY = "MAX(datetaken) DESC";
    /**
     * Bucket names already listed; loadBucketFolders checks it before adding, so a name seen once
     * is never added again by this instance.
     */
    ArrayList<String> names = new ArrayList<>();
    /**
     * Static like mRecyclerView, so both refer to whatever the most recently created view of this
     * class set.
     */
    public static RecyclerView.LayoutManager recyclerViewlayoutManager;
    private Dialog adprogress;
    MediaController mMediaController;
    LayoutPrefs sharedPrefLayout;
    public static RecyclerView mRecyclerView;

    /**
     * Same list object the adapter holds, so rows added after the adapter is built are the rows it
     * shows.
     */
    ArrayList<FolderItem> arrayListVideos;
    int selectedPosition;
    private InterstitialAd fb_interstitialAd;
    public com.google.android.gms.ads.InterstitialAd ad_InterstitialAd;

    public VideoFolderFragment() {

    }

    // One entry per bucket name, first video of each bucket wins
    private void loadBucketFolders() {
        // No sort order is passed to the query, so which video counts as first in a bucket follows
        // the provider's default row order.
        final String[] PROJECTION = new String[]{
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.DATA,
        };
        final Cursor cursor = getContext().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                PROJECTION,
                null,
                null,
                null);
        // moveToFirst returns false on an empty result, so no column is looked up and only close
        // runs.
        if (cursor.moveToFirst()) {
            int BUCKET_NAME_INDEX = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            int BUCKET_ID_INDEX = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID);
            int BUCKET_PATH_INDEX = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            String bucket, bucketId, filePath;
            do {
                bucket = cursor.getString(BUCKET_NAME_INDEX);
                filePath = cursor.getString(BUCKET_PATH_INDEX);
                bucketId = cursor.getString(BUCKET_ID_INDEX);
                // Duplicates are judged by display name, not BUCKET_ID, so same-named folders in
                // different places merge; rows Camera, Camera, Download give two items, carrying
                // the paths of the first Camera row and of the Download row.
                if (!names.contains(bucket)) {
                    FolderItem items = new FolderItem();
                    items.setSelected(false);
                    items.setPath(filePath);
                    items.setBucketName(bucket);
                    items.setBucketId(bucketId);
                    arrayListVideos.add(items);
                    names.add(bucket);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arrayListVideos = new ArrayList<>();
        // Built before the load, but it holds the same list, so the folders appended by
        // loadBucketFolders show once the RecyclerView binds it.
        mAdapter = new FolderAdapter(getContext(), arrayListVideos, getActivity());
        loadBucketFolders();
        mAdapter.setOnItemClickListener(new FolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedPosition = position;
                // With no connection no folder opens, whatever the mode; only a toast appears.
                if (isNetworkAvailable()) {
                    adprogress.show();

                    // Read again on each tap; "fb" goes to loadFacebookInterstitial, "admob" to
                    // loadAdMobInterstitial, "start" to showStartAppInterstitial.
                    if (XNX_SplashScreen.xnsvideo_data.get(0).folderitemclickmode.equals("fb")) {
                        loadFacebookInterstitial();
                    } else if (XNX_SplashScreen.xnsvideo_data.get(0).folderitemclickmode.equals("admob")) {
                        loadAdMobInterstitial();
                    } else if (XNX_SplashScreen.xnsvideo_data.get(0).folderitemclickmode.equals("start")) {
                        showStartAppInterstitial();
                    } else if (XNX_SplashScreen.xnsvideo_data.get(0).folderitemclickmode.equals("off")) {
                        adprogress.dismiss();
                        // Name of the tapped row's bucket; in the example above position 1 gives
                        // Download.
                        mSelectedBucket = arrayListVideos.get(selectedPosition).getBucketName();
                        XNX_MainActivity.mCurrentlyWhere = 3;
                        // Replaces the fragment in fragmentContainer with no addToBackStack call,
                        // so the swap is not recorded on the back stack.
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new FolderVideosFragment()).commit();
                    }


                } else {
                    android.widget.Toast.makeText(getActivity(), "Coonect Internet", android.widget.Toast.LENGTH_LONG).show();

                }

            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.folders_fragment, container, false);
        sharedPrefLayout = new LayoutPrefs(getContext());
        mRecyclerView = rootView.findViewById(R.id.folder_recycler);
        // Layout type 0 gives a vertical list and 1 a grid of two columns.
        if (sharedPrefLayout.getLayoutType() == 0) {
            recyclerViewlayoutManager = new LinearLayoutManager(getContext());
        } else if (sharedPrefLayout.getLayoutType() == 1) {
            recyclerViewlayoutManager = new GridLayoutManager(getContext(), 2);
        }
        mMediaController = new MediaController(getActivity());
        mRecyclerView.setLayoutManager(recyclerViewlayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        adprogress = new Dialog(getActivity(), R.style.Custom);
        adprogress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adprogress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press cannot close the dialog; only the dismiss calls in the click and ad paths
        // hide it.
        adprogress.setCancelable(false);
        adprogress.setContentView(R.layout.xnx_fb_loadingdialog);
        return rootView;
    }

    /**
     * onAdFailedToLoad goes on as if the ad had closed. onAdLoaded hides the dialog and
     * calls show() only if isLoaded() is true. onAdClosed opens the tapped folder.
     */
    public void loadAdMobInterstitial() {
        // A new interstitial per tap, using the unit id currently in AdConfig.ADMOB_INTER_AD;
        // loadAd is called before the listener is attached.
        ad_InterstitialAd = new com.google.android.gms.ads.InterstitialAd(getActivity());
        ad_InterstitialAd.setAdUnitId(AdConfig.ADMOB_INTER_AD); /*Admob Insterstitial id*/
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        ad_InterstitialAd.loadAd(adRequest);
        ad_InterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                onAdClosed();
            }

            @Override
            public void onAdLoaded() {
                adprogress.dismiss();
                if (ad_InterstitialAd.isLoaded()) {
                    ad_InterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                adprogress.dismiss();
                // Same opening step as the other paths: the bucket name comes from arrayListVideos
                // at selectedPosition when the ad closes.
                mSelectedBucket = arrayListVideos.get(selectedPosition).getBucketName();
                XNX_MainActivity.mCurrentlyWhere = 3;
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new FolderVideosFragment()).commit();
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    /**
     * True only when an active network exists and is both available and connected; any exception,
     * such as a null getActivity() after detaching, is logged and gives false.
     */
    public boolean isNetworkAvailable() {
        boolean isAvailable = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return isAvailable;
    }

    /**
     * onError goes on as if the ad had been dismissed, and onAdLoaded hides the dialog and shows the
     * ad. The folder opens only when the ad is dismissed. An exception while building or loading is
     * printed and hides the dialog.
     */
    public void loadFacebookInterstitial() {
        // The placement id is fb_folderitemclickinter of the first xnsvideo_data entry.
        fb_interstitialAd = new InterstitialAd(getActivity(), XNX_SplashScreen.xnsvideo_data.get(0).fb_folderitemclickinter);
        try {
            InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = fb_interstitialAd.buildLoadAdConfig()
                    .withAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            adprogress.dismiss();
                            mSelectedBucket = arrayListVideos.get(selectedPosition).getBucketName();
                            XNX_MainActivity.mCurrentlyWhere = 3;
                            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new FolderVideosFragment()).commit();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            onInterstitialDismissed(ad);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            adprogress.dismiss();
                            fb_interstitialAd.show();
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    });
            fb_interstitialAd.loadAd((InterstitialAd.InterstitialLoadAdConfig) loadAdConfig);
            fb_interstitialAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            adprogress.dismiss();
        }
    }

    /**
     * Does not wait for an ad: the folder transaction is committed first, then StartAppAd.showAd
     * runs with getContext() in the same call.
     */
    public void showStartAppInterstitial() {
        adprogress.dismiss();
        mSelectedBucket = arrayListVideos.get(selectedPosition).getBucketName();
        XNX_MainActivity.mCurrentlyWhere = 3;
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new FolderVideosFragment()).commit();
        StartAppAd.showAd(getContext());
    }



}
