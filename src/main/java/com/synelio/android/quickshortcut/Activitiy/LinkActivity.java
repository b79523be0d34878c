/*
 * Builds a website shortcut from a name and a link typed in, or from plain text shared in with
 * ACTION_SEND. The add button turns the link into a VIEW intent URI on a ShortcutData and opens
 * ShortcutPreviewActivity. When EXTRA_ACTION asked for a result, the preview's result is passed
 * back to the caller. onResume shows a native ad in the banner container, reusing the ad cached in
 * AdHolder when one exists.
 */
package com.synelio.android.quickshortcut.Activitiy;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.snackbar.Snackbar;
import com.synelio.android.quickshortcut.R;

import unnamed.AdHolder;
import unnamed.BaseActivity;
import unnamed.LinkAddClickListener;
import unnamed.LinkSettingsClickListener;
import unnamed.NativeAdListener;
import unnamed.ShortcutData;
import unnamed.ShortcutUtils;

public class LinkActivity extends BaseActivity {

    public ImageView settingsButton;
    public ImageView addButton;
    public EditText nameEditText;
    public EditText linkEditText;

    /**
     * Set from EXTRA_ACTION. When true, the preview is started for result 105 and that result is
     * forwarded back to this activity's caller.
     */
    public boolean returnForResult;
    public Context context;
    /**
     * Starts empty, so the link field is blank unless plain text was shared in.
     */
    public String sharedLink = "";

    public RelativeLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link);
        getWindow().setBackgroundDrawable(null);
        context = this;

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("EXTRA_ACTION")) {
            returnForResult = extras.getBoolean("EXTRA_ACTION");
        }

        // Only a plain-text share pre-fills the link. Other intents leave sharedLink empty.
        if (Intent.ACTION_SEND.equals(getIntent().getAction()) && "text/plain".equals(getIntent().getType())) {
            sharedLink = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        }

        ImageView mIconView = findViewById(R.id.shortcut_image);
        settingsButton = findViewById(R.id.button_settings);
        nameEditText = findViewById(R.id.name_edit_text);
        linkEditText = findViewById(R.id.link_edit_text);
        addButton = findViewById(R.id.button_add);

        adContainer = findViewById(R.id.baner);

        linkEditText.setText(sharedLink);
        linkEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settingsButton.setOnClickListener(new LinkSettingsClickListener(this));
        addButton.setOnClickListener(new LinkAddClickListener(this));
    }

    public void openDefaultAppsSettings(View view) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
        startActivity(intent);
    }

    /**
     * Without a typed name, the shortcut is named "Website". It always uses the bundled website
     * icon, with that resource id recorded as its component.
     */
    public void addButtonclick(View view) {
        String name = "";
        if (nameEditText.getText() != null) {
            name = nameEditText.getText().toString();
        }

        String link;
        if (linkEditText.getText() != null) {
            link = linkEditText.getText().toString();
        } else return;

        if (!link.equals("")) {
            ShortcutData shortcut = new ShortcutData();
            if (!name.equals("")) {
                shortcut.shortcutName = name;
            } else {
                shortcut.shortcutName = "Website";
            }
            shortcut.iconBase64 = ShortcutUtils.encodeResourceIcon(context, R.drawable.website);
            shortcut.setComponent(context.getPackageName(), String.valueOf(R.drawable.website));

            if (!link.contains("https://") && !link.contains("http://")) {
                link = "http://" + link;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link));
            // The shortcut keeps the VIEW intent as a URI string, and that string is what gets
            // launched later.
            shortcut.intentUri = intent.toUri(0);

            Intent i = new Intent(context, ShortcutPreviewActivity.class);
            i.putExtra("Shortcut", shortcut);
            i.putExtra("EXTRA_FEATURE", "Website");

            ActivityOptions options = ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_right, R.anim.slide_out_left);
            Bundle animation = options.toBundle();

            i.putExtra("EXTRA_ACTION", returnForResult);
            if (returnForResult){
                startActivityForResult(i, 105, animation);
            } else{
                startActivity(i, animation);
            }

        } else Snackbar.make(addButton, R.string.error_web_dialog, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Only a successful result from the preview (105) is forwarded, and then this activity closes.
     * Other results leave it open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == 105) {
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The container is emptied before each resume so ads do not pile up.
        adContainer.removeAllViews();
        // With no cached ad, a new native ad is requested and NativeAdListener places it into the
        // container. Otherwise the cached ad is shown at once in an inflated layout.
        if (AdHolder.nativeAd == null) {
            AdLoader adLoader = new AdLoader.Builder(this, AdHolder.nativeAdUnitId)
                    .forNativeAd(new NativeAdListener(this, adContainer))
                    .build();
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adLoader.loadAd(adRequest);
        } else{
            View adLayout = getLayoutInflater().inflate(R.layout.google_native_backpress, null);
            NativeAdView nativeAdView = adLayout.findViewById(R.id.ad_view);
            populateNativeAd(AdHolder.nativeAd, nativeAdView);

            adContainer.removeAllViews();
            adContainer.addView(adLayout);
        }
    }

    /**
     * Registers each asset view with the NativeAdView before filling it, then calls setNativeAd
     * last so that all registered views belong to this ad. Media content is set only when a media
     * view exists in the layout.
     */
    public void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        if (adView.getMediaView() != null){
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            MediaContent mediaContent = nativeAd.getMediaContent();
            mediaView.setMediaContent(mediaContent);
        }

        TextView header = adView.findViewById(R.id.ad_headline);
        TextView subText = adView.findViewById(R.id.ad_notification_view);
        TextView body = adView.findViewById(R.id.ad_body);
        TextView action = adView.findViewById(R.id.ad_call_to_action);

        // Set other ad assets.
        adView.setHeadlineView(header);
        adView.setBodyView(body);
        adView.setCallToActionView(action);

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        adView.setNativeAd(nativeAd);
    }
}
