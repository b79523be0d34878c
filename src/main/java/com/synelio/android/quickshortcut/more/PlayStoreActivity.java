/*
 * Shows a store screen with an auto-scrolling pager, a three-column grid of items and a native ad.
 * Items live in the static list AdHolder.items, which outlives this screen. When that list is
 * empty, onCreate posts a feed request through a Volley queue owned by this screen; otherwise
 * setupPagerAndGrid builds the views at once. The native ad is kept in AdHolder.nativeAd, so
 * onResume either loads one or fills a view for the kept one.
 */
package com.synelio.android.quickshortcut.more;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.synelio.android.quickshortcut.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdHolder;
import unnamed.AdItem;
import unnamed.AdPagerAdapter;
import unnamed.BaseActivity;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.BasicNetwork;
import unnamed.NativeAdLoadListener;
import unnamed.StoreErrorListener;
import unnamed.StoreItemAdapter;
import unnamed.StoreRequest;
import unnamed.StoreResponseListener;

public class PlayStoreActivity extends BaseActivity   {

    public final static int defaultValue  = 0;

    /** The feed's request queue, stopped with this screen. */
    public RequestQueue queue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_store);


        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.black
        ));

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Creates the shared list on first use so the size check below never sees null.
        if(AdHolder.items == null){
            AdHolder.items = new ArrayList<>();
        }

        // An empty list, such as on first open, leads to a network fetch instead of building the
        // views.
        if(AdHolder.items.size() < 1){

            AdHolder.items = new ArrayList<>();

            BasicNetwork network = new BasicNetwork(new HurlStack());
            File cacheDir = new File(getCacheDir(), "volley");
            // Responses are cached on disk in a volley folder under the app cache directory and
            // sent over HurlStack; the queue dispatches nothing until start is called.
            queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
            queue.start();

            // The store.feed.url system property can override the feed address; otherwise the
            // built-in one is used.
            String url = System.getProperty("store.feed.url", "https://www.appstore-feed.example/third_party_service/app_service.php");
            // Success and failure go to StoreResponseListener and StoreErrorListener, both built
            // with this activity.
            Request stringRequest = new StoreRequest(this,Request.Method.POST,
                    url,new StoreResponseListener(this,this),
                    new StoreErrorListener(this));
            queue.add(stringRequest);



        }else{
            setupPagerAndGrid();
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // queue stays null when the list already held items, since no request was made then.
        if (queue != null) {
            queue.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        FrameLayout adContainerView1 = findViewById(R.id.relative_ad);
        // Emptied on each resume so that returning to the screen does not add a second ad view
        // beside the previous one.
        adContainerView1.removeAllViews();

        if(AdHolder.nativeAd == null){

            // With no kept ad, the loader requests one for AdHolder.adUnitId and hands the
            // listener this activity and the container.
            AdLoader.Builder builder = new AdLoader.Builder(this, AdHolder.adUnitId);
            AdLoader adLoader = builder.forNativeAd(new NativeAdLoadListener(this,adContainerView1))
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());

        }else{

            View view = this.getLayoutInflater().inflate(R.layout.google_native_banner, null);
            NativeAdView adView = view.findViewById(R.id.ad_view);

            populateNativeAdView(AdHolder.nativeAd,adView);
            adContainerView1.removeAllViews();
            adContainerView1.addView(view);
        }

    }


    /**
     * Registers the headline, body, call-to-action and media views with adView, fills them from
     * ad, and binds ad last. The layout must provide ad_headline, ad_body and ad_call_to_action as
     * TextViews, because their text is set through casts.
     */
    public void populateNativeAdView(NativeAd ad, NativeAdView adView) {
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));

        // Looked up but not populated
        TextView adNotificationView = adView.findViewById(R.id.ad_notification_view);

        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // getMediaView returns the view just set, so it is null when the layout has no ad_media
        // and media setup is skipped.
        if (adView.getMediaView() != null) {
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            mediaView.setMediaContent(ad.getMediaContent());
        }


        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());

            ((TextView) adView.getBodyView()).setText(ad.getBody());

            ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(ad);
    }

    public final void setupPagerAndGrid()
    {

        AutoScrollViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.startAutoScroll();
        viewPager.setInterval(3000);
        viewPager.setCycle(true);
        viewPager.setStopScrollWhenTouch(true);


        AdPagerAdapter adapter = new AdPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        DotsIndicator indicator = findViewById(R.id.dots_indicator);
        indicator.setViewPager(viewPager);



        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        ArrayList<AdItem> gridItemArrayList = new ArrayList<>();


        // A null or empty list leaves the grid with no layout manager or adapter.
        if(AdHolder.items != null && AdHolder.items.size() > 0){
            // The first four entries are skipped; with ten items, indices 4 to 9 fill six cells,
            // two rows of three.
            for(int i=4;i<AdHolder.items.size();i++){
                gridItemArrayList.add(AdHolder.items.get(i));
            }

            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            StoreItemAdapter gridAdapter = new StoreItemAdapter(this,
                    gridItemArrayList);

            recyclerView.setAdapter(gridAdapter);

        }

    }


}
