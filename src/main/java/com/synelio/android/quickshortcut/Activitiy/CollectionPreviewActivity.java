/*
 * Shows and edits one ShortcutCollection, passed in the launching intent under "collection", as a
 * grid of its shortcuts. onCreate copies the collection's shortcuts into the adapter and appends
 * one trailing entry whose intentUri is "shortcut_add"; removeShortcut, saveCollection and the 205
 * result branch all treat the last list item as that entry. Picker results insert new shortcuts
 * before it, edit results replace the item at selectedPosition, and saveCollection writes the list
 * minus that entry back to the collection and stores it through ShortcutUtils. onResume attaches
 * the banner kept in AdHolder and creates and loads it only while bannerLoaded is false.
 */
package com.synelio.android.quickshortcut.Activitiy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.synelio.android.quickshortcut.Adapter.ShortcutCollectionAdapter;
import com.synelio.android.quickshortcut.Dialog.CollectionDialog;
import com.synelio.android.quickshortcut.R;
import com.synelio.android.quickshortcut.helper.collection.ItemMoveCallback;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;

import unnamed.AddButtonClickListener;
import unnamed.AdHolder;
import unnamed.BaseActivity;
import unnamed.CancelClickListener;
import unnamed.CollectionAdListener;
import unnamed.CollectionDoneClickListener;
import unnamed.CollectionImageClickListener;
import unnamed.CollectionNavigationClickListener;
import unnamed.IconLoadCallback;
import unnamed.ItemDeleteListener;
import unnamed.ItemMoveListener;
import unnamed.ScrollChangeListener;
import unnamed.ShortcutCollection;
import unnamed.ShortcutData;
import unnamed.ShortcutUtils;

public class CollectionPreviewActivity extends BaseActivity implements CollectionDialog.OnDialogSubmit {

    public final static int DEFAULT_POSITION = 0;

    public ShortcutCollection collection;
    public ShortcutCollectionAdapter adapter;
    public CollectionDialog dialog;

    public RecyclerView recyclerView;
    public TextView collectionTitle;
    public ImageView collectionIcon;
    public LinearLayout addButton , deleteButton , saveButton;
    public Toolbar toolbar;
    public Context context;

    /**
     * Index that a 206 result replaces in adapter.items; it starts at DEFAULT_POSITION, the first
     * item.
     */
    public int selectedPosition = DEFAULT_POSITION;
    /**
     * Taken from the EXTRA_ACTION extra when present, otherwise left false.
     */
    public boolean actionEnabled;

    /**
     * Saves first, then adds the collection's UUID as the "collection" extra of the shortcut's
     * intent and turns it back into a URI string, so the shortcut built from it carries that UUID.
     * The icon is then built and loaded asynchronously, with IconLoadCallback receiving it through
     * a Handler on the calling thread. A malformed URI is only logged, and no icon is built in
     * that case.
     */
    public void Homeaddclick(View view){
        saveCollection();
        try {
            Intent collectionIntent = Intent.parseUri(collection.shortcut.intentUri, 0);
            collectionIntent.putExtra("collection", collection.shortcut.getUuid());
            collection.shortcut.intentUri = collectionIntent.toUri(0);
            ShortcutUtils.buildCollectionIcon(collection, context).loadDrawableAsync(context,
                    new IconLoadCallback(this), new Handler());
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }
    //إضافة الأيقونة عند الضغط على زر الحفظ

    public void showRenameDialog(View view){
        String name = collection.name;
        AlertDialog alertDialog = new AlertDialog.Builder(dialog.context).create();
        View dialogView = dialog.inflater.inflate(R.layout.dialog_shortcut_name, null);
        alertDialog.setView(dialogView);
        EditText nameEditText = (EditText) dialogView.findViewById(R.id.name_edit_text);
        dialogView.findViewById(R.id.checkbox_empty).setVisibility(View.GONE);
        ((TextView) dialogView.findViewById(R.id.alertTitle))
                .setText(dialog.context.getString(R.string.collection_label_title));
        nameEditText.setText(name);
        dialogView.findViewById(R.id.button_cancel).setOnClickListener(new CancelClickListener(dialog, alertDialog));
        dialogView.findViewById(R.id.button_done).setOnClickListener(new CollectionDoneClickListener(dialog, nameEditText, alertDialog));
        alertDialog.setCanceledOnTouchOutside(true);
        if (alertDialog.getWindow() != null) {
            // A transparent window background lets only the inflated layout's own background show.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
    }
    //نافذة منبثقة أعطي فيها اسم للمجموعة

    public void removeShortcut(int position){
        ShortcutData shortcutData = adapter.items.get(position);
        // the last item is the "add shortcut" entry and is never removed
        if (position != adapter.items.size() - 1) {
            adapter.items.remove(position);
            adapter.notifyDataSetChanged();
            Snackbar.make(recyclerView,
                    getString(R.string.shortcut_rem), Snackbar.LENGTH_SHORT).show();
        }

    }

    public void saveCollection(){
        collection.shortcuts.clear();
        // The work is done on a copy, so the adapter keeps its trailing entry on screen. For
        // example, [A, B, add] is copied, index 2 is removed, and [A, B] is stored.
        ArrayList<ShortcutData> items = new ArrayList<>(adapter.items);
        // leave out the trailing "add shortcut" entry
        items.remove(adapter.items.size() - 1);
        collection.shortcuts.addAll(items);
        //Collection的文件
        new File(context.getFilesDir() + "/collection/").mkdir();
        ShortcutUtils.saveCollection(collection,context);
        Snackbar.make(recyclerView, getString(R.string.collection_saved), Snackbar
                .LENGTH_SHORT)
                .show();
    }


    //الأونريزالت لوظائف مع بعض
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Only successful results that carry data are handled; any other request code falls
        // through the switch unchanged.
        super.onActivityResult(requestCode, resultCode, result);
        if (resultCode == RESULT_OK && result != null){
            switch (requestCode){
                case 205:
                    if (result.hasExtra("Shortcut")) {
                        ShortcutData shortcutData = (ShortcutData) result.getExtras().get("Shortcut");
                        if (adapter.items.size() > 0) {
                            // insert before the trailing "add shortcut" entry
                            adapter.items.add(adapter.items.size() - 1, shortcutData);
                            if (adapter.items.size() > 1) {
                                adapter.notifyItemInserted(adapter.items.size() - 2);
                            }
                        } else {
                            adapter.items.add(shortcutData);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 206:
                    if (result.hasExtra("Shortcut")) {
                        ShortcutData shortcutData = (ShortcutData) result.getExtras().get("Shortcut");
                        // Removing and then re-adding at the same index replaces the item in
                        // place, so only that cell is refreshed.
                        adapter.items.remove(selectedPosition);
                        adapter.items.add(selectedPosition, shortcutData);
                        adapter.notifyItemChanged(selectedPosition);
                    }
                    break;
                case 105:
                    // Passes the child's result straight on to this screen's caller and closes.
                    setResult(RESULT_OK , result);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_collection_preview);
        // These two listeners are set before the collection check; they reach dialog and
        // saveCollection only when tapped.
        deleteButton = findViewById(R.id.imgdelete);
        saveButton = findViewById(R.id.imgsave);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.showDeleteDialog(0);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCollection();
            }
        });
        context = this;
        Bundle extras = getIntent().getExtras();

        if (extras != null){
            collection = (ShortcutCollection) extras.getSerializable("collection");
            if(extras.containsKey("EXTRA_ACTION")){
                actionEnabled = extras.getBoolean("EXTRA_ACTION");
            }
        }
        // Everything below depends on the collection. Without one, the user sees a toast and the
        // screen closes.
        if (collection != null) {
            dialog = new CollectionDialog(context,getLayoutInflater( ));
            adapter = new ShortcutCollectionAdapter(context,true);
            toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle("Collections");
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new CollectionNavigationClickListener(this));
            collectionIcon = findViewById(R.id.text_collection);
            collectionTitle = findViewById(R.id.text_collection1);
            addButton = findViewById(R.id.button_add);
            recyclerView = findViewById(R.id.rv_list);
            // View.setOnScrollChangeListener needs API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                recyclerView.setOnScrollChangeListener(new ScrollChangeListener(this));
            }
            collectionTitle.setText(collection.name);

            // Drag-to-reorder goes through ItemMoveCallback acting on the same adapter.
            new ItemTouchHelper(new ItemMoveCallback(adapter, true)).attachToRecyclerView(recyclerView);
            adapter.collectionListener = ItemMoveListener.INSTANCE;
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            recyclerView.setAdapter(adapter);
            // Stale items are cleared and the view notified before the collection's shortcuts and
            // the add entry are loaded.
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            adapter.items.addAll(collection.shortcuts);
            // trailing entry that opens the shortcut picker
            ShortcutData addItem = new ShortcutData();
            addItem.shortcutName = adapter.context.getString(R.string.collection_add_shortcut);
            addItem.iconBase64 = ShortcutUtils.encodeResourceIcon(adapter.context, R.drawable.add_app);
            addItem.intentUri = "shortcut_add";
            adapter.items.add(addItem);
            adapter.notifyDataSetChanged();
            collectionIcon.setOnClickListener(new CollectionImageClickListener(this));
            adapter.itemClickListener = new ItemDeleteListener(this);
            addButton.setOnClickListener(new AddButtonClickListener(this));
        } else {
            Toast.makeText(context, getString(R.string.error_unexpected), Toast.LENGTH_SHORT)
            .show();
            finish();
        }
    }

    @Override
    public void OnNameDialogSubmit(String text) {
        if (text.equals("\u00a0")){
            collectionTitle.setText(getResources().getString(R.string.dialog_rename_hidden));
            collection.shortcut.shortcutName = "\u00a0";
            collection.name = "\u00a0";
        } else {
            collectionTitle.setText(text);
            collection.shortcut.shortcutName = text;
            collection.name = text;
        }
    }

    @Override
    public void deleteConfirmation(int pos) {
        removeShortcut(pos);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        RelativeLayout bannerContainer = (RelativeLayout) findViewById(R.id.adsbanner);
        // emptied first, so a banner added on an earlier resume is not stacked under a new one
        bannerContainer.removeAllViews();
        if (AdHolder.bannerLoaded == false){
            AdHolder.bannerView = new AdView(this);
            AdHolder.bannerView.setAdUnitId(AdHolder.bannerAdUnitId);
            AdRequest adRequest = new AdRequest.Builder().build();
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density = outMetrics.density;
            float adWidthPixels = outMetrics.widthPixels;
            // The adaptive banner API takes its width in dp, so the pixel width is divided by
            // density; for example, 1080 px / 2.625 gives 411 dp.
            int adWidth = (int) (adWidthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this , adWidth);
            AdHolder.bannerView.setAdSize(adSize);
            bannerContainer.addView(AdHolder.bannerView);
            //إذعلان البنر
            AdHolder.bannerView.loadAd(adRequest);
            AdHolder.bannerView.setAdListener(new CollectionAdListener(this));
            //تلقي الإعلان بناء على هذا الموضع
        }else {
            if (AdHolder.bannerView != null) {
                if (AdHolder.bannerView.getParent() != null) {
                    ((ViewGroup)AdHolder.bannerView.getParent()).removeView(AdHolder.bannerView);
                }
                bannerContainer.addView(AdHolder.bannerView);
            }
        }
    }

    public void updateToolbarElevation(){
        // canScrollVertically(-1) is true once the grid is scrolled away from its top, and the
        // toolbar then casts an 8-pixel shadow.
        if (recyclerView.canScrollVertically(-1)){
            toolbar.setElevation(8.0f);
        } else {
            toolbar.setElevation(0.0f);
        }
    }
}
