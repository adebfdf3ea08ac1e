/*
 * Lists the device's audio tracks from the media store and, on a tap, opens
 * XNX_PlayingAudioActivity for that track, sometimes after an interstitial ad. onCreate fills
 * arrayListVideos and attaches the click handler to the adapter that onCreateView puts in the
 * RecyclerView. onCreateView also builds the loading dialog that the click paths show and hide. A
 * tap stores its index in selectedPosition, and the audioitmclkmode string of the first
 * XNX_SplashScreen.xnsvideo_data entry picks Facebook ("fb"), AdMob ("admob"), StartApp ("start")
 * or no ad ("off"). The paths that reach the player share one step: they stop any player held in
 * XNX_PlayingAudioActivity's static fields, then start the activity with name, artist, path and
 * position extras.
 */
package com.calvonia.audio;

import android.annotation.SuppressLint;
import android.app.Dialog;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.calvonia.svdoplr.Activities.XNX_PlayingAudioActivity;
import com.calvonia.svdoplr.adapters.AudioAdapter;

import java.util.ArrayList;

public class AudioFragment extends Fragment {
    /**
     * Extra key for the track title, under the public constant; the other extras use the literal
     * keys "artist", "path" and "position".
     */
    public static final String NAME = "name";
    /**
     * Non-cancelable loading dialog built in onCreateView; a tap shows it before an ad loads, and
     * it is dismissed when the ad is ready, fails or is skipped.
     */
    private Dialog adprogress;
    public RecyclerView mRecyclerView;
    public RecyclerView.LayoutManager RVlayoutManager;
    AudioAdapter mAdapter;
    /**
     * Tracks in the order the query returned them, by display name ascending; adapter positions
     * index straight into this list.
     */
    public ArrayList<AudioItem> arrayListVideos;
    /**
     * Last tapped row, kept in a field because the ad callbacks that open the player run later and
     * read it then.
     */
    int selectedPosition;
    /**
     * Static shallow copy made at load time: it holds the same AudioItem objects, but later adds
     * or removes on arrayListVideos do not appear here.
     */
    public static ArrayList<AudioItem> arrayListVideosSearch;
    private InterstitialAd fb_interstitialAd;
    public com.google.android.gms.ads.InterstitialAd ad_InterstitialAd;

    public AudioFragment() {
    }

    /**
     * Needs arrayListVideos to exist already and a fragment attached to a context, since it reads
     * getContext() and appends one AudioItem per media-store row.
     */
    private void loadAudioFiles() {
        final int DATA_INDEX;
        final int NAME_INDEX;
        final int ARTIST_INDEX;
        final String SORT_BY = MediaStore.Audio.Media.DISPLAY_NAME + " ASC";
        final String[] PROJECTION = {
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
        };
        // Null selection and selection arguments ask for every row of the external audio table,
        // with only the three projected columns.
        final Cursor cursor = getContext().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                PROJECTION,
                null,
                null,
                SORT_BY);
        // getColumnIndexOrThrow throws IllegalArgumentException for a column absent from the
        // result instead of returning -1.
        DATA_INDEX = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
        NAME_INDEX = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
        ARTIST_INDEX = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
        // The cursor starts before the first row, so the first moveToNext reaches row 0; an empty
        // table skips the loop and leaves the list empty.
        while (cursor.moveToNext()) {
            String path = cursor.getString(DATA_INDEX);
            AudioItem items = new AudioItem();
            items.setStrPath(path);
            items.setSongName(cursor.getString(NAME_INDEX));
            items.setSongArtist(cursor.getString(ARTIST_INDEX));
            arrayListVideos.add(items);
        }
        cursor.close();
        arrayListVideosSearch = new ArrayList<>(arrayListVideos);
        mAdapter = new AudioAdapter(getContext(), arrayListVideos, getActivity());
    }


    /**
     * Must run after mAdapter holds the adapter handed to the RecyclerView, or taps on the visible
     * list would never reach this listener.
     */
    private void setAudioItemClickListener() {
        mAdapter.setOnItemClickListener(new AudioAdapter.ItemClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onItemClick(int position) {
                selectedPosition = position;
                // Without a connection nothing opens, even in mode "off"; only a toast is shown.
                if (isNetworkAvailable()) {
                    adprogress.show();
                    // The mode is read again on each tap, so a new value in xnsvideo_data applies
                    // to the next tap; for example "admob" leads to loadAdMobInterstitial.
                    if (XNX_SplashScreen.xnsvideo_data.get(0).audioitmclkmode.equals("fb")) {
                        loadFacebookInterstitial();
                    } else if (XNX_SplashScreen.xnsvideo_data.get(0).audioitmclkmode.equals("admob")) {
                        loadAdMobInterstitial();
                    } else if (XNX_SplashScreen.xnsvideo_data.get(0).audioitmclkmode.equals("start")) {
                        openPlayerWithStartAd();
                    } else if (XNX_SplashScreen.xnsvideo_data.get(0).audioitmclkmode.equals("off")) {
                        adprogress.dismiss();
                        Intent intent = new Intent(getActivity(), XNX_PlayingAudioActivity.class);
                        intent.putExtra(NAME, arrayListVideos.get(selectedPosition).getSongName());
                        intent.putExtra("artist", arrayListVideos.get(selectedPosition).getSongArtist());
                        intent.putExtra("path", arrayListVideos.get(selectedPosition).getStrPath());
                        intent.putExtra("position", selectedPosition);
                        // Removes the scheduled runnable, then stops, releases and nulls the
                        // static player, so the earlier track stops before the new activity
                        // starts.
                        if (XNX_PlayingAudioActivity.mediaPlayerIsPlaying) {
                            XNX_PlayingAudioActivity.mHandler.removeCallbacks(XNX_PlayingAudioActivity.mRunnable);
                            XNX_PlayingAudioActivity.mediaPlayer.stop();
                            XNX_PlayingAudioActivity.mediaPlayer.release();
                            XNX_PlayingAudioActivity.mediaPlayer = null;
                        }
                        startActivity(intent);
                    }
                } else {
                    android.widget.Toast.makeText(getActivity(), "Coonect Internet", android.widget.Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before loadAudioFiles because that method appends to this list.
        arrayListVideos = new ArrayList<>();
        loadAudioFiles();
        // Replaces the adapter built inside loadAudioFiles. The click listener is attached after
        // this line because this is the adapter onCreateView hands to the RecyclerView.
        mAdapter = new AudioAdapter(getContext(), arrayListVideos, getActivity());
        setAudioItemClickListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.audio_fragment, container, false);
        mRecyclerView = view.findViewById(R.id.audio_recycler_bottom);
        RVlayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(RVlayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        // The dialog is built here rather than in onCreate; taps, and so the click paths that use
        // it, can only arrive once this view's RecyclerView is on screen.
        adprogress = new Dialog(getActivity(), R.style.Custom);
        adprogress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adprogress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press cannot close the dialog; only the dismiss calls in the click and ad paths
        // hide it.
        adprogress.setCancelable(false);
        adprogress.setContentView(R.layout.xnx_fb_loadingdialog);
        return view;
    }

    /**
     * Builds a new object on every call. onAdFailedToLoad goes on as if the ad had closed. onAdLoaded hides the dialog and calls show() only when isLoaded() is true. onAdClosed opens the player for
     * selectedPosition.
     */
    public void loadAdMobInterstitial() {
        // A new interstitial per tap, using the unit id currently held in AdConfig.ADMOB_INTER_AD.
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
                Intent intent = new Intent(getActivity(), XNX_PlayingAudioActivity.class);
                // Extras come from the item at selectedPosition; a tap on row 2, for example,
                // sends that item's title, artist and path with position 2.
                intent.putExtra(NAME, arrayListVideos.get(selectedPosition).getSongName());
                intent.putExtra("artist", arrayListVideos.get(selectedPosition).getSongArtist());
                intent.putExtra("path", arrayListVideos.get(selectedPosition).getStrPath());
                intent.putExtra("position", selectedPosition);
                if (XNX_PlayingAudioActivity.mediaPlayerIsPlaying) {
                    XNX_PlayingAudioActivity.mHandler.removeCallbacks(XNX_PlayingAudioActivity.mRunnable);
                    XNX_PlayingAudioActivity.mediaPlayer.stop();
                    XNX_PlayingAudioActivity.mediaPlayer.release();
                    XNX_PlayingAudioActivity.mediaPlayer = null;
                }
                startActivity(intent);
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected; any exception on the way, such as a null getActivity() on a detached fragment, is
     * logged and gives false.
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
     * The placement id comes from the first xnsvideo_data entry. onError goes on as if the ad had
     * been dismissed, and onAdLoaded hides the dialog and shows the ad. The player opens only when
     * the ad is dismissed. An exception while building or loading is printed and hides the dialog.
     */
    public void loadFacebookInterstitial() {
        fb_interstitialAd = new InterstitialAd(getActivity(), XNX_SplashScreen.xnsvideo_data.get(0).fb_audioitmclkinter);
        try {
            InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = fb_interstitialAd.buildLoadAdConfig()
                    .withAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            adprogress.dismiss();
                            // Same launch step as the other paths: extras from arrayListVideos at
                            // selectedPosition, then the static player is stopped if it is
                            // playing.
                            Intent intent = new Intent(getActivity(), XNX_PlayingAudioActivity.class);
                            intent.putExtra(NAME, arrayListVideos.get(selectedPosition).getSongName());
                            intent.putExtra("artist", arrayListVideos.get(selectedPosition).getSongArtist());
                            intent.putExtra("path", arrayListVideos.get(selectedPosition).getStrPath());
                            intent.putExtra("position", selectedPosition);
                            if (XNX_PlayingAudioActivity.mediaPlayerIsPlaying) {
                                XNX_PlayingAudioActivity.mHandler.removeCallbacks(XNX_PlayingAudioActivity.mRunnable);
                                XNX_PlayingAudioActivity.mediaPlayer.stop();
                                XNX_PlayingAudioActivity.mediaPlayer.release();
                                XNX_PlayingAudioActivity.mediaPlayer = null;
                            }
                            startActivity(intent);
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
     * Unlike the Facebook and AdMob paths, nothing waits for an ad: the player activity starts
     * first and StartAppAd.showAd runs right after, in the same call.
     */
    public void openPlayerWithStartAd() {
        adprogress.dismiss();
        Intent intent = new Intent(getActivity(), XNX_PlayingAudioActivity.class);
        intent.putExtra(NAME, arrayListVideos.get(selectedPosition).getSongName());
        intent.putExtra("artist", arrayListVideos.get(selectedPosition).getSongArtist());
        intent.putExtra("path", arrayListVideos.get(selectedPosition).getStrPath());
        intent.putExtra("position", selectedPosition);
        if (XNX_PlayingAudioActivity.mediaPlayerIsPlaying) {
            XNX_PlayingAudioActivity.mHandler.removeCallbacks(XNX_PlayingAudioActivity.mRunnable);
            XNX_PlayingAudioActivity.mediaPlayer.stop();
            XNX_PlayingAudioActivity.mediaPlayer.release();
            XNX_PlayingAudioActivity.mediaPlayer = null;
        }
        startActivity(intent);
        StartAppAd.showAd(getActivity());
    }

}
