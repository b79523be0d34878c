/*
 * Shows the same exit prompt layout and ad handling as the home exit screen. The fresh ad request
 * goes through NativeBannerAdListenerExitper, and the "no" button leads to PermissionActivity
 * instead of going back. A cached ad in the static AdHolder.nativeAd is rendered directly by
 * populateAdView. Otherwise one is loaded with AdHolder.nativeAdUnitId. "Yes" closes the task
 * stack via finishAffinity, and the back key runs back handling and then starts HomeActivity.
 */
package com.synelio.android.quickshortcut.Activitiy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.synelio.android.quickshortcut.R;

import unnamed.AdHolder;
import unnamed.BaseActivity;
import unnamed.NativeBannerAdListenerExitper;

public class ExitperActivity extends BaseActivity {

    public LinearLayout btn_no, btn_yes;
    public RelativeLayout bannerLayout;

    @Override
    public void onBackPressed() {
       // The dispatcher runs registered callbacks or the default back handling. HomeActivity is
       // started after it returns, so back always lands there.
       getOnBackPressedDispatcher().onBackPressed();
        startActivity(new Intent(ExitperActivity.this, HomeActivity.class));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        bannerLayout = findViewById(R.id.baner);
        // Clears the container before either branch adds the ad view.
        bannerLayout.removeAllViews();

        // A null static AdHolder.nativeAd means no ad is cached yet, so a new one is requested.
        if (AdHolder.nativeAd == null) {

            AdLoader adLoader = new AdLoader.Builder(this, AdHolder.nativeAdUnitId)
                    .forNativeAd(new NativeBannerAdListenerExitper(this, bannerLayout))
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());

        } else {

            // With a null parent the root's XML layout params are ignored, and addView applies the
            // RelativeLayout defaults.
            @SuppressLint("InflateParams") View nativad = getLayoutInflater().inflate(R.layout.google_native_backpress, null);
            NativeAdView nativeAdView = nativad.findViewById(R.id.ad_view);
            populateAdView(AdHolder.nativeAd, nativeAdView);
            bannerLayout.removeAllViews();
            bannerLayout.addView(nativad);

        }

        btn_yes = findViewById(R.id.btn_yes);
        btn_no = findViewById(R.id.btn_no);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this activity and all activities beneath it in the task with the same
                // affinity.
                finishAffinity();

            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the back key, "no" opens PermissionActivity without finishing this
                // screen, so this prompt stays in the back stack underneath it.
                startActivity(new Intent(ExitperActivity.this, PermissionActivity.class));

            }
        });

    }

    /**
     * Binds media, headline, body and call-to-action from the ad into the view. The three text
     * views must exist in the layout, since their getters are cast and dereferenced unchecked.
     */
    public void populateAdView(NativeAd mNativeAd, NativeAdView nativeAdView) {

        MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
        nativeAdView.setMediaView(mediaView);

        // A layout without ad_media yields a null media view, and the media step is skipped.
        if (nativeAdView.getMediaView() != null) {

            MediaView mediaView2 = (MediaView) nativeAdView.getMediaView();
            mediaView2.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            mediaView2.setMediaContent(mNativeAd.getMediaContent());
        }

        TextView headline = nativeAdView.findViewById(R.id.ad_headline);
        TextView informationBox = nativeAdView.findViewById(R.id.ad_notification_view);
        TextView body = nativeAdView.findViewById(R.id.ad_body);
        TextView callToAction = nativeAdView.findViewById(R.id.ad_call_to_action);

        nativeAdView.setHeadlineView(headline);
        nativeAdView.setBodyView(body);
        nativeAdView.setCallToActionView(callToAction);

        ((TextView) nativeAdView.getHeadlineView()).setText(mNativeAd.getHeadline());
        ((TextView) nativeAdView.getBodyView()).setText(mNativeAd.getBody());
        ((TextView) nativeAdView.getCallToActionView()).setText(mNativeAd.getCallToAction());

        // Called last so the media and text asset views are already registered on the view when
        // the ad is attached.
        nativeAdView.setNativeAd(mNativeAd);

    }
}
