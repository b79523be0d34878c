/*
 * Serves as the shared base for list screens: it builds a toolbar, a search view and a vertical
 * recycler list from ListPreview, shows a native ad, and opens a chosen shortcut in
 * ShortcutPreviewActivity. The subclass itself must implement the nested OnActivity interface,
 * because onCreate casts this activity to it, and each create, resume, menu and result hook is
 * then forwarded there. When the launching intent sets EXTRA_ACTION to true, previews are started
 * for a result under request code 105. An OK reply is then handed straight back to this activity's
 * caller before the activity finishes.
 */
package com.synelio.android.quickshortcut.Activitiy;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.snackbar.Snackbar;
import com.synelio.android.quickshortcut.Common.ListPreview;
import com.synelio.android.quickshortcut.R;

import unnamed.AdHolder;
import unnamed.BaseActivity;
import unnamed.ListNativeAdListener;
import unnamed.NavigationClickListener;
import unnamed.PreferenceHelper;
import unnamed.ShortcutData;

public class ListActivity extends BaseActivity {

    public ImageView addButton;
    public LinearLayout addLayout;
    public Context context;
    public ListPreview listPreview;

    public Bundle extras;
    /**
     * Set from the EXTRA_ACTION boolean in onCreate and left false when that extra is absent, so
     * shortcuts are then opened with a plain start rather than a result request.
     */
    public boolean expectResult = false;
    public PreferenceHelper shortcutHelper;

    /**
     * Holds this same activity cast to OnActivity, so a subclass that does not implement the
     * interface fails with a ClassCastException in onCreate.
     */
    public OnActivity activityListener;

    @Override
    public void onBackPressed() {
        // While the search view is open, Back goes to the search view, and normal back
        // handling does not run.
        if (listPreview.searchView.isSearchOpen()) {
            listPreview.searchView.closeSearch();
        } else
            getOnBackPressedDispatcher().onBackPressed();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        context = this;
        shortcutHelper = new PreferenceHelper(this);

        getWindow().setBackgroundDrawable(null);

        extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("EXTRA_ACTION"))
            expectResult = extras.getBoolean("EXTRA_ACTION");

        activityListener = (OnActivity)context;

        listPreview = findViewById(R.id.list_preview);

        addLayout = findViewById(R.id.ly_add);
        addButton = findViewById(R.id.button_add);

        listPreview.recyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));

        ((BaseActivity) listPreview.context).setSupportActionBar(listPreview.toolbar);
        listPreview.toolbar.setNavigationOnClickListener(new NavigationClickListener(listPreview));

        // Runs last, so the subclass hook can already use listPreview, its layout manager and the
        // toolbar set up above.
        activityListener.onActivityCreate();
    }

    @Override public void onResume() {
        super.onResume();

        // The subclass resume hook runs before the ad slot is rebuilt.
        activityListener.onActivityResume();

        FrameLayout frameLayout = findViewById(R.id.relative_ad);
        // The slot is emptied first so that each resume shows one ad view rather than stacking a
        // new one on top of the last.
        frameLayout.removeAllViews();

        // A native ad cached in AdHolder is reused. Only when none is cached is a new one
        // requested, and ListNativeAdListener fills frameLayout with it.
        if (AdHolder.nativeAd == null)
            new AdLoader.Builder(ListActivity.this, AdHolder.nativeAdUnitId)
                    .forNativeAd(new ListNativeAdListener(this, frameLayout))
                    .build().loadAd(new AdRequest.Builder().build());
        else {
            View bannerView = getLayoutInflater()
                    .inflate(R.layout.google_native_banner, null);
            final NativeAdView adView = bannerView.findViewById(R.id.ad_view);
            populateAd(AdHolder.nativeAd, adView);
            frameLayout.removeAllViews();
            frameLayout.addView(bannerView);
        }
    }

    /**
     * Registers the media, headline, body and call-to-action views of the inflated banner with the
     * ad view and fills them from the ad; setNativeAd comes last, after every asset view has been
     * registered and filled.
     */
    public void populateAd(NativeAd nativeAd, NativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // setMediaView was just given the looked-up view, so this branch runs only when the layout
        // has an ad_media view.
        if (adView.getMediaView() != null) {
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }

        TextView headlineView = adView.findViewById(R.id.ad_headline);
        TextView notificationView = adView.findViewById(R.id.ad_notification_view);
        TextView bodyView = adView.findViewById(R.id.ad_body);
        TextView callToActionView = adView.findViewById(R.id.ad_call_to_action);


        adView.setHeadlineView(headlineView);

        adView.setBodyView(bodyView);
        adView.setCallToActionView(callToActionView);


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        adView.setNativeAd(nativeAd);
    }

    /**
     * A null item only shows the error snackbar; otherwise the preview screen opens with a slide
     * animation and receives expectResult, so it knows whether it is expected to return a result.
     */
    public void launchShortcut(ShortcutData item) {
        if (item != null) {
            Bundle bndlAnimation = ActivityOptions.makeCustomAnimation(context,
                    R.anim.slide_in_right, R.anim.slide_out_left).toBundle();
            Intent shortcutIntent = new Intent(context, ShortcutPreviewActivity.class);
            shortcutIntent.putExtra("Shortcut", item);
            shortcutIntent.putExtra("EXTRA_ACTION", expectResult);

            // Request code 105 is the value onActivityResult matches in order to pass the
            // preview's reply back up.
            if (expectResult) startActivityForResult(shortcutIntent, 105, bndlAnimation);
            else startActivity(shortcutIntent, bndlAnimation);
        } else {
            Snackbar.make(listPreview, getString(R.string.error_intent_null), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results stop here, so the subclass hook only ever receives RESULT_OK
        // data.
        if (resultCode != Activity.RESULT_OK)
            return;

        // An OK reply from the preview is passed on unchanged to whoever started this list, which
        // then closes; a caller waiting on a picked shortcut gets the same data intent the preview
        // returned.
        if (requestCode == 105) {
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            activityListener.onActivityResult(requestCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.list_menu, menu);
        // Binds the search view to the menu's search item so that it opens from the toolbar.
        listPreview.searchView.setMenuItem(menu.findItem(R.id.action_search));
        activityListener.onCreateMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        activityListener.onOptionsItemSelected(item.getItemId());
        // The subclass hears every item id, and the item still goes to the superclass, whose
        // return value is returned.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Hooks a list screen supplies; ListActivity calls each of them from its matching lifecycle
     * method, except onRefresh, which this class never calls.
     */
    public interface OnActivity {
        void onActivityCreate();
        void onCreateMenu(Menu menu);
        void onOptionsItemSelected(int id);
        void onRefresh();
        void onActivityResume();
        void onActivityResult(int requestCode, Intent data);
    }
}
