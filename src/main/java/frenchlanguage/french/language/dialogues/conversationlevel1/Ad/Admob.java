/*
 * Wraps the Google Mobile Ads SDK for one activity. The constructor starts the SDK. loadInterAd
 * fetches an interstitial in the background into mInterstitialAd, and the two banner methods build
 * an AdView, attach it to a given layout and request an ad. interShow plays the cached
 * interstitial if one has loaded, then hands control back through FinishAd when the ad is
 * dismissed or fails to show, or at once when nothing is cached. After an interstitial is shown
 * the cache is cleared and a new load starts, so loadInterAd must be called before the first
 * interShow for an ad to be ready.
 */
package frenchlanguage.french.language.dialogues.conversationlevel1.Ad;

import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Admob {

    /**
     * Context used for SDK start-up, every ad load, every banner view and the toasts.
     */
    private AppCompatActivity mActivity;
    /**
     * Holds the last interstitial that loaded. It is null before the first load completes, after a
     * failed load, and once the ad has been shown, and interShow checks it for null.
     */
    private InterstitialAd mInterstitialAd;


    public Admob(AppCompatActivity activity) {
        this.mActivity = activity;
        // The completion callback does nothing, so callers go on to load ads without waiting for
        // start-up to finish.
        MobileAds.initialize(mActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    public void loadInterAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous, so mInterstitialAd keeps its old value until one of the two
        // callbacks below runs.
        InterstitialAd.load(mActivity, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Clearing on failure sends interShow to its else branch, which continues straight
                // away.
                mInterstitialAd = null;
            }
        });
    }

    public void bannerShow(RelativeLayout container) {
        // A new AdView is created and added on each call, so calling this twice on one container
        // stacks two banners.
        AdView mAdView = new AdView(mActivity);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        container.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdOpened() {
                // The toasts only report the event; no other state changes when a banner is opened
                // or clicked.
                Toast.makeText(mActivity, "Ad opened", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClicked() {
                Toast.makeText(mActivity, "Ad clicked", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    public void bannerShowLarge(RelativeLayout container) {
        AdView mAdView = new AdView(mActivity);
        // Same flow as bannerShow, differing only in the LARGE_BANNER size.
        mAdView.setAdSize(AdSize.LARGE_BANNER);
        mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        container.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                Toast.makeText(mActivity, "Ad opened", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClicked() {
                Toast.makeText(mActivity, "Ad clicked", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }

    /**
     * Callers put whatever follows the ad inside finishAd. It runs after the ad is dismissed,
     * after it fails to show, or immediately when no ad is cached.
     */
    public void interShow(final FinishAd finishAd) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(mActivity);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    finishAd.finishedAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    finishAd.finishedAd();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Clearing before reloading means that a second interShow made while the
                    // reload is pending skips the ad instead of reusing the one already shown.
                    mInterstitialAd = null;
                    loadInterAd();
                }
            });
        } else {
            finishAd.finishedAd();
        }
    }

    /**
     * Callback for the step that runs after an interstitial; BridgeActivity uses it to start the
     * story screen.
     */
    public interface FinishAd {
        void finishedAd();
    }

}
