/*
 * Shows a full-screen splash, requests an interstitial ad and moves to PermissionActivity by
 * whichever comes first: the ad closing, the ad failing to load, or a ten-second timer running
 * out. The adLoaded flag is shared by the ad listener and the timer. With it, the timer's finish
 * opens the permission screen only if no ad was shown and no load failure was reported. The ad
 * load starts in onCreate before the timer, and onDestroy silences both paths.
 */
package com.synelio.android.quickshortcut.Activitiy;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.synelio.android.quickshortcut.R;

import unnamed.AdHolder;
import unnamed.BaseActivity;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.Lifecycle;

public class SplashActivity extends BaseActivity {

    public InterstitialAd interstitialAd;
    public boolean adLoaded = false;
    /**
     * Runs for 10000 ms with a tick every 1000 ms, which gives about ten ticks before onFinish.
     */
    public CountDownTimer timer = new CountDownTimer(10000, 1000) {
        public void onTick(long millisUntilFinished) {

            // Each tick installs a new listener that replaces the one set on the previous tick;
            // every one of these listeners behaves the same.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // show the ad only while the app process is at least started
                    if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        // This flag stops onFinish from also opening the permission screen.
                        // After the ad is closed, onAdClosed opens it. An ad that is not shown
                        // leaves that to onFinish.
                        adLoaded = true;
                        interstitialAd.show();
                    }
                }
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Stops the remaining ticks and the timer's own onFinish once the ad has been
                    // dismissed.
                    timer.cancel();
                    Intent intent = new Intent(SplashActivity.this, PermissionActivity.class);
                    startActivity(intent);
                }
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    // Set even though no ad appeared, so that onFinish does not start
                    // PermissionActivity a second time.
                    adLoaded = true;
                    timer.cancel();
                    Intent intent = new Intent(SplashActivity.this, PermissionActivity.class);
                    startActivity(intent);
                }
            });
        }

        public void onFinish() {
            timer.cancel();
            if(!adLoaded){
                Intent intent = new Intent(SplashActivity.this, PermissionActivity.class);
                startActivity(intent);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdHolder.adUnitId);
        // The ad request is sent before the timer starts, so the ten seconds run from about the
        // moment loading begins.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        timer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A splash that is left before the timer or the ad answers opens no screen.
        timer.cancel();
        // The empty listener replaces the last one, so an ad result that arrives after destroy
        // neither shows the ad nor opens PermissionActivity.
        interstitialAd.setAdListener(new AdListener() {});
    }

}
