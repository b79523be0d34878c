/*
 * Shows a shortcut's stored intent URI as three editable lists and rebuilds an intent from them.
 * onCreate parses ShortcutData.intentUri into three lists. attrsList holds action, package, class,
 * data and type, in that fixed order. extrasList holds each extra plus a trailing add-extra entry,
 * and flagsList holds a flags row and a categories row. The intent_none string stands for an
 * absent value throughout. Dialogs opened from the item click listeners write edits back through
 * the IntentDialog.OnDialogSubmit callbacks. buildIntent then reads the lists by position to make
 * a new Intent, whose URI is returned under "extra_intent" on done or copied to the clipboard.
 */
package com.synelio.android.quickshortcut.Activitiy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.synelio.android.quickshortcut.Adapter.IntentExtraAdapter;
import com.synelio.android.quickshortcut.Dialog.IntentDialog;
import com.synelio.android.quickshortcut.R;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.AdHolder;
import unnamed.AttributeItemClickListener;
import unnamed.AttributeDoneClickListener;
import unnamed.BannerAdListener;
import unnamed.BaseActivity;
import unnamed.CancelClickListener;
import unnamed.CopyClickListener;
import unnamed.ExtraCancelClickListener;
import unnamed.ExtraDoneClickListener;
import unnamed.ExtraItemClickListener;
import unnamed.ExtraRemoveClickListener;
import unnamed.FlagItemClickListener;
import unnamed.IntentExtra;
import unnamed.NavigationClickListener;
import unnamed.ScrollChangeListener;
import unnamed.ShortcutData;

public class EditIntentActivity extends BaseActivity implements IntentDialog.OnDialogSubmit {
    public NestedScrollView scrollView;
    public RecyclerView flags, attributes, extras;

    public Toolbar toolbar;
    /**
     * intentCategories and categoryLabels come from separate string arrays. Entry f of flagNames
     * names the flag for bit f of Intent.getFlags.
     */
    public String[] intentCategories, flagNames, categoryLabels;
    public ShortcutData shortcut;
    public Resources resources;
    public IntentDialog dialog;
    public Context appContext;
    public TextView flagsLabel;
    public LinearLayout buttonsLayout;
    /**
     * Null until parsed in onCreate. It is only used to fill the lists, because buildIntent starts
     * from a fresh Intent.
     */
    public Intent intent = null;

    /**
     * Positions matter: buildIntent reads index 0 as the action, 1 as the package, 2 as the class,
     * 3 as the data and 4 as the type.
     */
    public ArrayList<IntentExtra> attrsList = new ArrayList<>();
    /**
     * The add-extra item is kept last. OnExtraAdd inserts in front of it, and buildIntent skips it
     * by its label.
     */
    public ArrayList<IntentExtra> extrasList = new ArrayList<>();
    /**
     * Index 0 holds the flag names, one per line, and index 1 holds the categories, one per line.
     */
    public ArrayList<IntentExtra> flagsList = new ArrayList<>();
    public LinearLayoutManager attrsLayoutManager, extrasLayoutManager, flagsLayoutManager;

    public IntentExtraAdapter attrsAdapter, flagsAdapter, extrasAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_intent);

        appContext = this;

        attrsLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        extrasLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        flagsLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        getWindow().setBackgroundDrawable(null);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            shortcut = (ShortcutData) extras.getSerializable("Shortcut");
        }

        resources = this.getResources();
        intentCategories = resources.getStringArray(R.array.intent_categories);
        categoryLabels = resources.getStringArray(R.array.strings_categories);
        flagNames = resources.getStringArray(R.array.strings_flags);

        // Created before the shortcut check, so it exists even when the screen closes at once.
        dialog = new IntentDialog(appContext, getLayoutInflater());

        if (shortcut != null) {
            toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.intent_edit));
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

            scrollView = findViewById(R.id.scrollView);
            attributes = findViewById(R.id.rv_list_attrs);
            TextView extrasView = findViewById(R.id.text_extras);
            this.extras = findViewById(R.id.rv_list_extras);
            flagsLabel = findViewById(R.id.text_flags);
            flags = findViewById(R.id.rv_list_flags);
            buttonsLayout = findViewById(R.id.ly_buttons);

            // View.setOnScrollChangeListener exists only from API 23, so older devices get no
            // scroll listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                scrollView.setOnScrollChangeListener(new ScrollChangeListener(this));

            attrsAdapter = new IntentExtraAdapter(appContext, attrsList,
                    new AttributeItemClickListener(this));
            attributes.setLayoutManager(attrsLayoutManager);
            attributes.setAdapter(attrsAdapter);

            extrasAdapter = new IntentExtraAdapter(appContext, extrasList,
                    new ExtraItemClickListener(this));
            this.extras.setLayoutManager(extrasLayoutManager);
            this.extras.setAdapter(extrasAdapter);

            flagsAdapter = new IntentExtraAdapter(appContext, flagsList,
                    new FlagItemClickListener(this));
            flags.setLayoutManager(flagsLayoutManager);
            flags.setAdapter(flagsAdapter);

            // A malformed URI leaves nothing to edit, so the screen shows an error and closes.
            try {
                intent = Intent.parseUri(shortcut.intentUri, 0);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                finish();
                Toast.makeText(appContext, getString(R.string.error_unexpected), Toast.LENGTH_SHORT).show();
                return;
            }

            String label;
            if (intent != null) {
                attrsList.add(createItem(R.string.intent_action,
                        intent.getAction() != null ?
                                intent.getAction() : resources.getString(R.string.intent_none),
                        R.drawable.shortcut_intent_action));
                // When setPackage was not used, the package falls back to the component's package,
                // so an explicit component still shows a package to edit.
                attrsList.add(createItem(R.string.intent_package,
                        intent.getPackage() != null ? intent.getPackage() :
                                intent.getComponent() != null ?
                                        intent.getComponent().getPackageName() : resources.getString(R.string.intent_none),
                        R.drawable.shortcut_intent_package));

                attrsList.add(createItem(R.string.intent_class,
                        intent.getComponent() != null ?
                                intent.getComponent().getClassName() : resources.getString(R.string.intent_none),
                        R.drawable.shortcut_intent_class));

                // An empty data URI is shown as none, the same as a missing one.
                attrsList.add(createItem(R.string.intent_data,
                        intent.getData() != null && !intent.getData().toString().equals("")
                                ? intent.getData().toString() : resources.getString(R.string.intent_none),
                        R.drawable.shortcut_intent_data));

                attrsList.add(createItem(R.string.intent_type,
                        intent.getType() != null ? intent.getType() : resources.getString(R.string.intent_none),
                        R.drawable.shortcut_intent_type));

                if (intent.getExtras() != null) {
                    Bundle bundle = intent.getExtras();
                    for (String key : intent.getExtras().keySet()) {
                        IntentExtra intEx = new IntentExtra();
                        intEx.label = key;
                        // Values of any type are turned into their string form here, so
                        // buildIntent writes every extra back as a String.
                        intEx.value = String.valueOf(bundle.get(key));
                        intEx.icon = Icon.createWithResource(appContext, R.drawable.shortcut_intent_extras);

                        extrasList.add(intEx);
                    }
                }

                // Appended after all real extras, so it sits at the bottom of the list.
                extrasList.add(createItem(R.string.intent_add_extra,
                        resources.getString(R.string.intent_add_extra_tap),
                        R.drawable.shortcut_intent_add));

                if (intent.getFlags() != 0) {
                    // Flags become a bit string padded with zeros to 30 places and then reversed,
                    // so character f is bit f. For flags 5, binary 101 pads to 27 zeros followed
                    // by 101 and reverses to 101 followed by 27 zeros. Positions 0 and 2 then pick
                    // flagNames[0] and flagNames[2], each on its own line.
                    String binaryFlags = Integer.toBinaryString(intent.getFlags());
                    binaryFlags = String.format(Locale.getDefault(), "%30s", binaryFlags).replace(' ', '0');
                    StringBuffer reversedFlags = new StringBuffer(binaryFlags).reverse();

                    binaryFlags = String.valueOf(reversedFlags);

                    StringBuilder flagsString = new StringBuilder();
                    for (int f = 0; f < binaryFlags.toCharArray().length; f++) {
                        char binarycheck = binaryFlags.charAt(f);
                        if (binarycheck == '1') {
                            // A set bit at or beyond the length of flagNames gets no name, only a
                            // line break, which the trim below removes.
                            if (f < flagNames.length) {
                                label = flagNames[f];
                                flagsString.append(label);
                            }
                            flagsString.append("\n");
                        }
                    }
                    if (flagsString.toString().equals("")) {
                        flagsString.append(resources.getString(R.string.intent_unknown));
                    }
                    label = flagsString.toString().trim();
                } else {
                    label = resources.getString(R.string.intent_none);
                }
                flagsList.add(createItem(R.string.intent_flags, label, R.drawable.shortcut_intent_flag));

                // Categories are listed one per line, in the order the intent's set returns them.
                if (intent.getCategories() != null) {
                    StringBuilder categoriesString = new StringBuilder();

                    for (String cat : intent.getCategories()) {
                        categoriesString.append(cat);
                        categoriesString.append("\n");
                    }

                    label = categoriesString.toString().trim();
                    flagsList.add(createItem(R.string.intent_categories,
                            label, R.drawable.shortcut_intent_category));
                } else {
                    flagsList.add(createItem(R.string.intent_categories,
                            resources.getString(R.string.intent_none),
                            R.drawable.shortcut_intent_category));
                }

                if (flagsList.size() == 0)
                    flagsLabel.setVisibility(View.GONE);

                attrsAdapter.notifyDataSetChanged();
                extrasAdapter.notifyDataSetChanged();
                flagsAdapter.notifyDataSetChanged();
            }

            // A click on the buttons layout copies the rebuilt intent's URI through
            // CopyClickListener.
            buttonsLayout.setOnClickListener(new CopyClickListener(this));
        } else {
            finish();
            Toast.makeText(appContext, getString(R.string.error_unexpected), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        final RelativeLayout frameLayout = findViewById(R.id.adsbanner);
        // emptied first, so a banner added on an earlier resume is not stacked under a new one
        frameLayout.removeAllViews();

        // The banner AdView lives in AdHolder and is shared. It is created and loaded only while
        // bannerLoaded is false; otherwise the existing view is moved into this screen's
        // container.
        if (!AdHolder.bannerLoaded) {
            AdHolder.bannerView = new AdView(this);
            AdHolder.bannerView.setAdUnitId(AdHolder.bannerAdUnitId);

            final AdRequest.Builder builder = new AdRequest.Builder();
            final AdRequest request = builder.build();

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            // Width in dp is pixel width divided by density. For example, 1080 pixels at density
            // 2.75 gives 392.7, cut to 392, and that sizes the anchored adaptive banner for the
            // current orientation.
            float adWidthPixels = outMetrics.widthPixels;

            int adWidth = (int) (adWidthPixels / density);

            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize
                    (this, adWidth);


            AdHolder.bannerView.setAdSize(adSize);

            frameLayout.addView(AdHolder.bannerView);
            AdHolder.bannerView.loadAd(request);
            AdHolder.bannerView.setAdListener(new BannerAdListener(this));


        } else {
            if (AdHolder.bannerView != null) {
                // You may need to remove the ad from its parent before adding it to another
                // adContainer. Otherwise an exception will be thrown.
                if (AdHolder.bannerView.getParent() != null) {
                    ((ViewGroup) AdHolder.bannerView.getParent()).removeView(AdHolder.bannerView);
                }

                // Add the bannerView into the ad Container.
                frameLayout.addView(AdHolder.bannerView);
            }
        }
    }

    /**
     * Builds one row: label text looked up from labelID, the value as given, and a resource icon
     * from iconID.
     */
    public IntentExtra createItem(int labelID, String value, int iconID) {
        IntentExtra item = new IntentExtra();
        item.label = resources.getString(labelID);
        item.value = value;
        item.icon = Icon.createWithResource(appContext, iconID);
        return item;
    }

    @Override
    public void OnAttributeSubmit(String value, int selectedInt) {
        // selectedInt is the row's index in attrsList, so it also decides which intent field
        // buildIntent reads this value as.
        attrsList.get(selectedInt).value = value;
        attrsAdapter.notifyItemChanged(selectedInt);
    }

    @Override
    public void OnExtraAdd(IntentExtra item) {
        // Inserting at size - 1 keeps the add-extra item last. When only that item is present, the
        // new extra goes to index 0.
        extrasList.add(extrasList.size() - 1, item);
        extrasAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnExtraRemove(int selectedInt) {
        // The dialog hides Remove for the add-extra row, so selectedInt comes from a real extra.
        extrasList.remove(selectedInt);
        extrasAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnExtraUpdate(int selectedInt) {
        // Only redraws the row; this callback does not change extrasList.
        extrasAdapter.notifyItemChanged(selectedInt);
    }

    @Override
    public void OnFlagUpdates(StringBuilder ex, int selectedInt) {
        // The built text is trimmed, so a trailing line break does not end up in the stored flags
        // value.
        flagsList.get(selectedInt).value = ex.toString().trim();
        flagsAdapter.notifyDataSetChanged();
    }

    public void selectFlag(int position) {
        IntentExtra item = flagsAdapter.items.get(position);
    }

    /**
     * Copies the URI of the intent rebuilt from the current lists rather than the stored
     * intentUri, so unsaved edits are included.
     */
    public void buttonCopyclick(View view) {
        ClipboardManager clipboard = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(getString(R.string.intent_data),
                buildIntent().toUri(0));
        clipboard.setPrimaryClip(clip);

        Snackbar.make(buttonsLayout,
                getString(R.string.intent_copy_success), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Reads the fixed positions of attrsList and flagsList, and treats any value equal to the
     * intent_none text as not set. It expects attrsList to hold at least five rows and flagsList
     * two, as onCreate leaves them.
     */
    public Intent buildIntent() {
        String none = resources.getString(R.string.intent_none);

        Intent newIntent = new Intent();

        if (!attrsList.get(0).value.equals(none))
            newIntent.setAction(attrsList.get(0).value);
        if (!attrsList.get(1).value.equals(none))
            newIntent.setPackage(attrsList.get(1).value);
        // A component needs both a package and a class. A class without a package is dropped.
        if (!attrsList.get(1).value.equals(none) && !attrsList.get(2).value.equals(none)) {
            newIntent.setComponent(new ComponentName(attrsList.get(1).value, attrsList.get(2).value));
        }
        // Intent.setData clears the type and setType clears the data, so when both are present
        // they have to be set together with setDataAndType.
        if (!attrsList.get(3).value.equals(none) && !attrsList.get(4).value.equals(none))
            newIntent.setDataAndType(Uri.parse(attrsList.get(3).value), attrsList.get(4).value);
        else {
            if (!attrsList.get(3).value.equals(none))
                newIntent.setData(Uri.parse(attrsList.get(3).value));
            if (!attrsList.get(4).value.equals(none))
                newIntent.setType((attrsList.get(4).value));
        }

        // Every row except the add-extra item becomes a String extra, keyed by its label.
        for (IntentExtra item : extrasList) {
            if (!item.label.equals(resources.getString(R.string.intent_add_extra)))
                newIntent.putExtra(item.label, item.value);
        }

        if (!flagsList.get(0).value.equals(none)) {
            // This reverses the parsing in onCreate. It starts from 30 zeros, sets character f for
            // each flag name found in the text, reverses the string and reads it in base 2. With
            // flagNames[0] and flagNames[2] present, 101 followed by 27 zeros reverses to 27 zeros
            // followed by 101, which parses to 5. setCharAt stays in range only while flagNames
            // has at most 30 entries.
            StringBuilder flagsString = new StringBuilder(
                    String.format(Locale.getDefault(), "%30s", 0).replace(" ", "0"));

            for (int f = 0; f < flagNames.length; f++) {
                if (flagsList.get(0).value.contains(flagNames[f])) {
                    flagsString.setCharAt(f, '1');
                }
            }

            flagsString = flagsString.reverse();
            int flagsNum = Integer.parseInt(flagsString.toString(), 2);
            newIntent.setFlags(flagsNum);
        }

        if (!flagsList.get(1).value.equals(none)) {
            // A category is added when its entry in intentCategories appears as text in the
            // categories row.
            for (int c = 0; c < categoryLabels.length; c++) {
                if (flagsList.get(1).value.contains(intentCategories[c])) {
                    newIntent.addCategory(intentCategories[c]);
                }
            }
        }

        return newIntent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_done) {
            Intent intent = new Intent();
            // The rebuilt intent goes back as a URI string under "extra_intent", not as an Intent
            // object.
            intent.putExtra("extra_intent", buildIntent().toUri(0));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    //    Request an extra or edit extra
    public void showExtraDialog(int index) {
        // Opens the extras dialog for the given row. The dialog fields start filled in for real
        // extras and stay empty for the add-extra row. bottomIndex, the list size when the dialog
        // opens, is passed to the done listener along with the row.
        int selectedInt = index;
        IntentDialog intentDialog = dialog;
        IntentExtra item = extrasList.get(index);
        int bottomIndex = extrasList.size();
        AlertDialog alertDialog = new AlertDialog.Builder(intentDialog.context).create();
        View view = intentDialog.inflater.inflate(R.layout.dialog_intent_extras, null);
        // Attach the custom view to the dialog's controller
        alertDialog.setView(view);
        EditText keyText = view.findViewById(R.id.edit_text_key);
        EditText valueText = view.findViewById(R.id.edit_text_value);
        MaterialButton cancelButton = view.findViewById(R.id.button_cancel);
        TextView removeButton = view.findViewById(R.id.button_remove);
        TextView doneButton = view.findViewById(R.id.button_done);
        ((TextView) view.findViewById(R.id.text_title)).setText(intentDialog.context.getString(R.string.intent_extras));
        // The last entry is the "add extra" item, which has no content and cannot be removed
        if (selectedInt < bottomIndex - 1) {
            keyText.setText(item.label);
            valueText.setText(item.value);
        } else {
            removeButton.setVisibility(View.GONE);
        }
        cancelButton.setOnClickListener(new ExtraCancelClickListener(intentDialog, alertDialog));
        removeButton.setOnClickListener(new ExtraRemoveClickListener(intentDialog, selectedInt, alertDialog));
        doneButton.setOnClickListener(new ExtraDoneClickListener(intentDialog, keyText, valueText,
                selectedInt, bottomIndex, item, alertDialog));
        // A touch outside the dialog dismisses it with no change, like Cancel.
        alertDialog.setCanceledOnTouchOutside(true);
        if (alertDialog.getWindow() != null) {
            // A transparent window background lets the inflated layout's own background show as
            // the dialog's shape.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
    }

    //    Request change of a list item
    public void showAttributeDialog(int index) {
        int selectedInt = index;
        IntentDialog intentDialog = dialog;
        IntentExtra item = attrsList.get(index);
        AlertDialog alertDialog = new AlertDialog.Builder(intentDialog.context).create();
        View view = intentDialog.inflater.inflate(R.layout.dialog_intent_info, null);
        // Attach the custom view to the dialog's controller
        alertDialog.setView(view);
        MaterialButton doneButton = view.findViewById(R.id.button_done);
        MaterialButton cancelButton = view.findViewById(R.id.button_cancel);
        EditText editText = view.findViewById(R.id.edit_text);
        ((TextView) view.findViewById(R.id.text_title)).setText(item.label);
        // A value equal to the none text leaves the edit box empty instead of showing that
        // placeholder.
        if (!item.value.equals(intentDialog.context.getString(R.string.intent_none))) {
            editText.setText(item.value);
        }
        cancelButton.setOnClickListener(new CancelClickListener(intentDialog, alertDialog));
        doneButton.setOnClickListener(new AttributeDoneClickListener(intentDialog, editText, selectedInt, alertDialog));
        alertDialog.setCanceledOnTouchOutside(true);
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
    }

    @SuppressLint("RestrictedApi")
    public void updateToolbarElevation() {
        // canScrollVertically(-1) is true only when the content has scrolled away from the top.
        // The toolbar gets an elevation of 8 pixels then, and none when back at the top.
        if (scrollView.canScrollVertically(-1))
            toolbar.setElevation(8);
        else
            toolbar.setElevation(0);
    }

    /**
     * Closes the screen with the same slide transition that finish sets.
     */
    public void toolbarclick(View view) {
        finish();
    }
}
