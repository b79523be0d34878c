/*
 * Lets the user pick a new icon for a shortcut and hands it back as a bitmap. onCreate reads the
 * ShortcutData extra, shows its decoded icon in shortcutImage and puts a single IconFragment into
 * the ViewPager. Icons chosen in that fragment, or returned by the crop and system-icon screens,
 * all go through selectedIcon, which redraws the preview. Saving, from either the save image or
 * the done menu item, turns whatever drawable the preview holds into a bitmap and returns it under
 * "extra_icon". Each time the screen resumes, onResume refills the ad frame, reusing a held native
 * ad or requesting a new one.
 */
package com.synelio.android.quickshortcut.Activitiy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.synelio.android.quickshortcut.R;

import unnamed.AdHolder;
import unnamed.BaseActivity;
import unnamed.IconPagerAdapter;
import unnamed.NativeAdLoadedListener;
import unnamed.ShortcutData;
import unnamed.ShortcutUtils;

public class EditIconActivity extends BaseActivity implements IconFragment.iconSelection{
    /**
     * Set only from the "Shortcut" extra. The preview, the pager and iconFragment are set up only
     * when it is present.
     */
    public ShortcutData shortcut;
    public Context appContext;
    public ImageView shortcutImage;

    public IconPagerAdapter pagerAdapter;
    public IconFragment iconFragment;
    public ViewPager viewPager;
    public ImageView saveImage;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without data is ignored, and the current preview stays as it
        // is.
        if (resultCode == RESULT_OK && null != data) {
            // 110: image picked, sent on to cropping; 121: cropped icon returned
            if (requestCode == 110) {
                Uri uri = data.getData();
                Intent intent = new Intent(appContext, CropImageActivity.class);
                intent.setData(uri);
                startActivityForResult(intent, 121);
            } else if (requestCode == 121) {
                // A cropped icon becomes the preview and is also appended to the icon fragment's
                // adapter.
                Icon icon = data.getParcelableExtra("extra_icon");
                if (icon != null) {
                    selectedIcon(icon);
                    iconFragment.iconAdapter.addIcon(icon);
                }
            } else if (requestCode == 122) {
                // SystemIconsActivity answers with the resource id of a system drawable.
                selectedIcon(Icon.createWithResource("android", data.getIntExtra("extra_icon", 0)));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_icon_new);
        appContext = this;

        // Fragments and titles are added straight to this adapter's two lists, one empty title for
        // each fragment, so the two lists stay in step.
        pagerAdapter = new IconPagerAdapter(getSupportFragmentManager(), 0);

        Bundle extras = getIntent().getExtras();
        ShortcutData BackupShortcut;
        if (extras != null) {
            shortcut = (ShortcutData) extras.getSerializable("Shortcut");
            BackupShortcut = (ShortcutData) extras.getSerializable("BackupShortcut");
        }

        if (shortcut != null) {
            shortcutImage = findViewById(R.id.shortcut_image);
            viewPager = findViewById(R.id.view_pager);

            iconFragment = new IconFragment(shortcut);
            pagerAdapter.fragments.add(iconFragment);
            pagerAdapter.titles.add("");

            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(1);

            // The preview starts from the icon stored in the shortcut, as decoded by ShortcutData,
            // until a new one is chosen.
            BitmapDrawable icondrawable = new BitmapDrawable(getResources(),
                    shortcut.decodeIcon(appContext));
            shortcutImage.setImageDrawable(icondrawable);
        }


        saveImage = findViewById(R.id.save_img);
        saveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving takes the drawable the preview shows at this moment. An icon still
                // loading in selectedIcon is not included until its callback has run.
                Bitmap shortcutbitmap = ShortcutUtils.
                        drawableToBitmap(shortcutImage.getDrawable());

                Intent intent = new Intent();
                // The bitmap is sent as a Parcelable extra under "extra_icon", the same key that
                // the done menu item uses.
                intent.putExtra("extra_icon", shortcutbitmap);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        final FrameLayout frameLayout = findViewById(R.id.relative_ad);
        // Emptied on every resume, so the ad view from an earlier resume is not left under the new
        // one.
        frameLayout.removeAllViews();

        // A native ad already held in AdHolder is shown at once. Otherwise a new request is built,
        // and NativeAdLoadedListener gets the result along with the frame to fill.
        if (AdHolder.nativeAd == null) {
            final AdLoader.Builder builder = new AdLoader.Builder(this, AdHolder.nativeAdUnitId);

            builder.forNativeAd(new NativeAdLoadedListener(this,frameLayout));

            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            LayoutInflater inflater = getLayoutInflater();
            @SuppressLint("InflateParams") final View view = inflater
                    .inflate(R.layout.google_native_banner, null);
            final NativeAdView adView = view.findViewById(R.id.ad_view);
            populateNativeAd(AdHolder.nativeAd, adView);

            frameLayout.removeAllViews();
            frameLayout.addView(view);
        }
    }

    /**
     * Binds the ad's assets to the views of the inflated native layout and registers those views
     * with adView. The media view gets content only when the layout actually contains ad_media.
     * setNativeAd comes last, after every asset view is registered and filled.
     */
    public void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        com.google.android.gms.ads.nativead.MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        if (adView.getMediaView() != null){
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }

        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView notificationView = adView.findViewById(R.id.ad_notification_view);
        TextView body = adView.findViewById(R.id.ad_body);
        TextView callToAction = adView.findViewById(R.id.ad_call_to_action);

        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        adView.setNativeAd(nativeAd);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_menu1, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Same result as the save image: the preview's drawable as a bitmap under "extra_icon".
        if(id == R.id.action_done) {
            Bitmap shortcutbitmap = ShortcutUtils.
                    drawableToBitmap(shortcutImage.getDrawable());

            Intent intent = new Intent();
            intent.putExtra("extra_icon", shortcutbitmap);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the icon's drawable on a background thread. When it arrives, it is stretched to fill a
     * square ARGB_8888 bitmap that is ShortcutUtils.getIconSize pixels on each side, so the
     * preview has that size whatever the source. For example, a 48-pixel drawable with an icon
     * size of 192 is scaled up fourfold. The new Handler is bound to the calling thread's looper,
     * and the callback runs there. A null drawable leaves the preview unchanged.
     */
    @Override
    public void selectedIcon(Icon icon){
        icon.loadDrawableAsync(appContext, new Icon.OnDrawableLoadedListener() {
            @Override
            public final void onDrawableLoaded(Drawable drawable) {
                if(drawable != null) {
                    ImageView image = shortcutImage;

                    int shortcutIconSize = ShortcutUtils.getIconSize(appContext);
                    Bitmap tempBitmap = Bitmap.createBitmap(shortcutIconSize, shortcutIconSize,
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(tempBitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);

                    BitmapDrawable toUse = new BitmapDrawable(appContext.getResources(), tempBitmap);
                    image.setImageDrawable(toUse);
                }
            }
        }, new Handler());
    }

    @Override
    public void finish() {
        super.finish();
        // The slide transition is set after super.finish, so it replaces the default closing
        // animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
