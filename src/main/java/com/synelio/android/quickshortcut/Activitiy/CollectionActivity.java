/*
 * Opens one saved shortcut collection as a four-column grid and launches its shortcuts. onCreate
 * reads the name from the "collection" extra and deserializes the file of that name under
 * files/collection. If no ShortcutCollection comes back, onCreate shows a toast and closes;
 * otherwise it fills ShortcutCollectionAdapter with the shortcuts and wires
 * CollectionLaunchClickListener. launchShortcut builds the intent through ShortcutIntents and
 * reports failures in a Snackbar. The activity finishes in onPause, so it closes once another
 * screen covers it.
 */
package com.synelio.android.quickshortcut.Activitiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.synelio.android.quickshortcut.Adapter.ShortcutCollectionAdapter;
import com.synelio.android.quickshortcut.R;
import com.synelio.android.quickshortcut.helper.collection.ItemMoveCallback;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.URISyntaxException;

import unnamed.BaseActivity;
import unnamed.CollectionLaunchClickListener;
import unnamed.CollectionSelectListener;
import unnamed.ShortcutCollection;
import unnamed.ShortcutData;
import unnamed.ShortcutIntents;

public class CollectionActivity extends BaseActivity
{
    public Context context;
    public TextView titleView;
    public RecyclerView recyclerView;
    public ShortcutCollectionAdapter adapter;
    public ShortcutCollection collection;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_launch);
        context = this;

        Intent intent = getIntent();
        boolean validCollection = true;
        int errorMessage = R.string.collection_error;
        Bundle extras = intent.getExtras();
        // Without extras, onCreate returns before any view or adapter is set up.
        if(extras == null)
            return;
        if(extras.containsKey("collection"))
        {
            String name = extras.getString("collection");
            ShortcutCollection loaded = null;
            // The extra is used as the file name; any open, read or class error is caught below
            // and leaves loaded as null.
            try(FileInputStream file = new FileInputStream(context.getFilesDir() + "/collection/" + name))
            {
                ObjectInputStream stream = new ObjectInputStream(file);
                Object object = stream.readObject();
                // An object of any other type leaves loaded as null, which counts as an invalid
                // collection.
                if(object instanceof ShortcutCollection)
                    loaded = (ShortcutCollection) object;
                try
                {
                    stream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }
            collection = loaded;
            if(collection == null)
                validCollection = false;
        }
        else
        {
            // A missing "collection" key shows the generic unexpected error instead of
            // collection_error.
            validCollection = false;
            errorMessage = R.string.error_unexpected;
        }

        if(!validCollection)
        {
            Toast.makeText(context,getString(errorMessage),Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        titleView = findViewById(R.id.text_collection);
        recyclerView = findViewById(R.id.rv_list);
        adapter = new ShortcutCollectionAdapter(context,false);
        titleView.setText(collection.name);
        ItemTouchHelper.Callback callback = new ItemMoveCallback(adapter,false);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);
        adapter.collectionListener = new CollectionSelectListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(context,4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The adapter is cleared before the shortcuts are copied in, so the grid holds exactly the
        // collection's shortcuts in their stored order.
        adapter.clear();
        adapter.items.addAll(collection.shortcuts);
        adapter.itemClickListener = new CollectionLaunchClickListener(this);
    }

    @Override
    public void onBackPressed()
    {
        getOnBackPressedDispatcher().onBackPressed();
        finish();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Finishing on pause closes the collection as soon as a launched shortcut or anything else
        // takes the foreground.
        finish();
    }


    public void launchShortcut(int pos)
    {
        ShortcutData data = adapter.items.get(pos);
        Intent intent = null;
        try
        {
            // If the stored URI fails to parse, the launch stops with only a stack trace and no
            // message.
            intent = Intent.parseUri(data.intentUri,0);
        }
        catch (URISyntaxException e)
        {
            e.printStackTrace();
            return;
        }

        try
        {
            // The intent that is started comes from ShortcutIntents.createShortcutIntent; the
            // parsed intent only remains in use for the error message when this call throws.
            intent = ShortcutIntents.createShortcutIntent(context,data);
            startActivity(intent);
        }
        catch (Exception e)
        {
            Snackbar snk;
            // The message depends on the failure: a null intent or a resolvable intent gives
            // error_not_launchable, while an intent that no activity resolves gives error_no_app.
            if(intent == null)
                snk = Snackbar.make(recyclerView,
                        getResources().getString(R.string.error_not_launchable),Snackbar.LENGTH_SHORT);
            else if(getPackageManager().queryIntentActivities(intent,0).size() == 0)
                snk = Snackbar.make(recyclerView,
                        getResources().getString(R.string.error_no_app),Snackbar.LENGTH_SHORT);
            else
                snk = Snackbar.make(recyclerView,
                        getResources().getString(R.string.error_not_launchable),Snackbar.LENGTH_SHORT);
            snk.show();
        }
    }


}
