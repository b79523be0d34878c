/*
 * Lets the user crop an image whose URI comes as the intent's data. onCreate starts a
 * BitmapLoadTask that reads the URI through the content resolver and puts the bitmap into the
 * CropImageView. Each rotation turns the image a quarter turn. The Done menu action returns the
 * crop, squared by ShortcutUtils.toSquareIcon, as an Icon under "extra_icon" with RESULT_OK.
 * onResume attaches the AdHolder banner, creating and loading it only while bannerLoaded is false.
 */
package com.synelio.android.quickshortcut.Activitiy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.synelio.android.quickshortcut.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import unnamed.AdHolder;
import unnamed.BaseActivity;
import unnamed.BitmapLoadTask;
import unnamed.CropAdListener;
import unnamed.CropBackClickListener;
import unnamed.RotateClickListener;
import unnamed.ShortcutUtils;

public class CropImageActivity extends BaseActivity {

    public CropImageView cropImageView;
    public Toolbar toolbar;
    public LinearLayout cropLayout;
    public Uri imageUri;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        context = this;
        imageUri = getIntent().getData();

        // Grants read access on the image URI to this app's own package.
        grantUriPermission(context.getPackageName(), imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cropImageView = findViewById(R.id.cropImageView);
        toolbar = findViewById(R.id.toolbar);
        cropLayout = findViewById(R.id.ly_crop );

        toolbar.setNavigationIcon(R.drawable.menu_back);
        toolbar.setTitle(getString(R.string.crop_title));
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new CropBackClickListener(this));

        toolbar.setElevation(8.0f);
        ImageView rotate = (ImageView) findViewById(R.id.image_rotate);

        // Rotation is triggered by taps on the ly_crop layout, not by the rotate ImageView itself.
        cropLayout.setOnClickListener(new RotateClickListener(this));

        BitmapLoadTask loadTask = new BitmapLoadTask(context.getContentResolver(),
                imageUri, result -> {
            Bitmap bitmap = (Bitmap) result;
            // If the load produced no bitmap, the crop view stays empty.
            if (bitmap != null){
                cropImageView.setImageBitmap(bitmap);
            }
        });

        loadTask.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        RelativeLayout bannerContainer = (RelativeLayout) findViewById(R.id.adsbanner);
        if (AdHolder.bannerLoaded == false){
            AdHolder.bannerView = new AdView(this);
            AdHolder.bannerView.setAdUnitId(AdHolder.bannerAdUnitId);
            AdRequest adRequest = new AdRequest.Builder().build();
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density = outMetrics.density;
            float adWidthPixels = outMetrics.widthPixels;
            // The width is converted from pixels to dp for the adaptive banner size; for example,
            // 1440 px at density 3.5 gives 411 dp.
            int adWidth = (int) (adWidthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this , adWidth);
            AdHolder.bannerView.setAdSize(adSize);
            bannerContainer.addView(AdHolder.bannerView);
            //إذعلان البنر
            AdHolder.bannerView.loadAd(adRequest);
            AdHolder.bannerView.setAdListener(new CropAdListener(this));
            //تلقي الإعلان بناء على هذا الموضع
        }else {
            if (AdHolder.bannerView != null) {
                // A view can have only one parent, so the shared banner is removed from its
                // previous container before it is added here.
                if (AdHolder.bannerView.getParent() != null) {
                    ((ViewGroup)AdHolder.bannerView.getParent()).removeView(AdHolder.bannerView);
                }
                bannerContainer.addView(AdHolder.bannerView);
            }
        }
    }

    public void rotateImage(View view){
        // Each call turns the image 90 degrees clockwise, so four calls bring it back to its
        // starting position.
        cropImageView.rotateImage(90);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_done:
                // With no cropped image available, nothing is returned, the screen stays open, and
                // the event goes on to the superclass.
                if (cropImageView.getCroppedImage() != null){
                    Intent resultIntent = new Intent();
                    // Icon.createWithBitmap requires API 23 or later. The Icon is a Parcelable
                    // extra, so the caller reads it from the result intent.
                    resultIntent.putExtra("extra_icon", Icon.createWithBitmap
                            (ShortcutUtils.toSquareIcon(context, cropImageView.getCroppedImage())));
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
        }
        return super.onOptionsItemSelected(item);
    }

    public void toolbarclick(View view){
        finish();
    }
}
