/*
 * Lists saved shortcut collections and lets the user create, open, delete, back up and restore
 * them. Collections are stored one per file under files/collection, each named by its shortcut's
 * uuid. loadCollections rereads every file on each resume, while deleteConfirmation and the
 * restore result change that directory. Tapping a row opens CollectionPreviewActivity through
 * openPreview, and the add button opens it with a new collection. The overflow item shows a popup
 * whose delete action is confirmed through CollectionDialog before deleteConfirmation runs. When
 * expectResult is set, the preview is started for a result and the Restore menu item stays
 * visible.
 */
package com.synelio.android.quickshortcut.Activitiy;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.google.android.material.snackbar.Snackbar;
import com.synelio.android.quickshortcut.Adapter.CollectionAdapter;
import com.synelio.android.quickshortcut.Dialog.CollectionDialog;
import com.synelio.android.quickshortcut.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import unnamed.CollectionMenuItemListener;
import unnamed.ShortcutCollection;
import unnamed.ShortcutData;
import unnamed.ShortcutUtils;

public class CollectionListActivity extends ListActivity implements
        ListActivity.OnActivity, CollectionDialog.OnDialogSubmit
{

    public CollectionAdapter adapter;
    public CollectionDialog dialog;
    /**
     * Index of the collection that request 201 writes out; -1 means none has been chosen.
     */
    public int selectedIndex = -1;

    List<String> colNames = new ArrayList<>();

    @Override
    public void OnNameDialogSubmit(String str)
    {

    }

    /**
     * Only the delete item is handled here, by asking CollectionDialog to confirm; the method
     * returns false in every case.
     */
    public boolean onPopupItemSelected(int index, MenuItem item)
    {
        if(item.getItemId() == R.id.action_delete)
            dialog.showDeleteDialog(index);
        return false;
    }

    @Override
    public void onActivityCreate()
    {
        dialog = new CollectionDialog(context, getLayoutInflater());
        // The add row is shown here and again on every resume.
        addLayout.setVisibility(View.VISIBLE);
        adapter = new CollectionAdapter(context);
        listPreview.setToolbarTitle(getString(R.string.collection_title));
        listPreview.setSearchView(adapter.getFilter());
        listPreview.recyclerView.setAdapter(adapter);
        adapter.customItemClickListener = new CollectionAdapter.CustomItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                openCollection(position);
            }
        };
        adapter.itemClickListener = new CollectionAdapter.ItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                CollectionListActivity instance = CollectionListActivity.this;
                ShortcutCollection object = instance.adapter.groups.get(position);
                PopupMenu popupMenu = new PopupMenu(instance.context, view);
                popupMenu.getMenuInflater().inflate(R.menu.collection_list_menu, popupMenu.getMenu());
                // CollectionMenuItemListener gets the row position, so the chosen menu action
                // applies to that collection.
                popupMenu.setOnMenuItemClickListener(new CollectionMenuItemListener(instance, position));
                popupMenu.show();
            }
        };
        addButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // A new collection gets the collection title as both its name and its shortcut
                // label, the folder icon, and an intent with the custom COLLECTION action. It is
                // not written to disk here; only the preview screen receives it.
                ShortcutCollection object = new ShortcutCollection();
                object.name = getString(R.string.collection_title);
                object.shortcut.shortcutName = getString(R.string.collection_title);
                object.shortcut.iconBase64 = ShortcutUtils.encodeResourceIcon(context, R.drawable.shortcut_folder);
                object.shortcut.intentUri = new Intent("synelio.intent.action.COLLECTION").toUri(0);
                openPreview(object);
            }
        });
    }

    @Override
    public void onRefresh()
    {

    }

    @Override
    public void onCreateMenu(Menu menu)
    {
        // Restore appears only when this screen was started expecting a result.
        if(!expectResult)
        {
            // hide the Restore action
            menu.findItem(R.id.action_restore).setVisible(false);
        }
    }

    public void openPreview(ShortcutCollection shortcutCollection)
    {
        if(shortcutCollection != null)
        {
            Bundle animatorBundle = ActivityOptions.makeCustomAnimation(context,
                    R.anim.slide_in_right, R.anim.slide_out_left).toBundle();
            Intent intent = new Intent(context, CollectionPreviewActivity.class);
            // The whole collection travels in the intent as an extra, together with the
            // expectResult flag.
            intent.putExtra("collection", shortcutCollection);
            intent.putExtra("EXTRA_ACTION", expectResult);
            // Request code 105 brings the preview's result back only in expectResult mode;
            // otherwise the preview is started without a result.
            if(expectResult)
                startActivityForResult(intent, 105, animatorBundle);
            else
                startActivity(intent, animatorBundle);
        }
        else Snackbar.make(listPreview, getString(R.string.error_intent_null), Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Temporary files made through ShortcutUtils are removed when the list screen is
        // destroyed.
        ShortcutUtils.clearTempFiles(context);
    }

    @Override
    public void deleteConfirmation(int position)
    {
        // mkdir makes sure the collection directory exists and does nothing if it is already
        // there.
        new File(context.getFilesDir() + "/collection/").mkdir();
        // The file to delete is found by the collection shortcut's uuid, the same name the
        // directory listing holds.
        File colFile = new File(context.getFilesDir() +
                "/collection/" + adapter.groups.get(position).shortcut.getUuid());
        boolean removed = false;
        // Rows are removed only if the file existed and was deleted; otherwise the error Snackbar
        // shows and the list stays as it was.
        if(colFile.exists())
            if(colFile.delete())
            {
                removed = true;
                adapter.groups.remove(position);
                // Both lists drop the same index, so position has to mean the same collection in
                // groups and in allGroups.
                adapter.allGroups.remove(position);
                adapter.notifyItemRemoved(position);
                listPreview.updateVisibility();
            }
        Snackbar.make(listPreview, getString(removed ? R.string.collection_removed : R.string.error_unexpected), Snackbar.LENGTH_SHORT)
                .show();
        listPreview.updateVisibility();
    }

    @Override
    public void onOptionsItemSelected(int i)
    {
        if(i == R.id.action_refresh)
        {
            loadCollections();
        }
        else if(i == R.id.action_restore)
        {
            // Restore lets the user pick any openable document, with read permission, through a
            // chooser; the result comes back as request 202.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("*/*");

            Intent chooser = Intent.createChooser(intent, "Choose File");
            startActivityForResult(chooser, 202);
        }
    }

    @Override
    public void onActivityResume()
    {
        loadCollections();
        addLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, Intent data)
    {
        boolean success = true;
        String message;

        // Request 201 writes the collection at selectedIndex into the picked document as one
        // serialized ShortcutCollection object.
        if(requestCode == 201)
        {
            if(data == null)
                return;
            Uri uri = data.getData();
            if(uri == null)
                return;

            success = true;
            Context context = this.context;
            ShortcutCollection collection = adapter.getGroup(selectedIndex);
            Uri uri2 = data.getData();
            if(uri2 != null)
            {
                try(OutputStream os = context.getContentResolver().openOutputStream(uri2))
                {
                    ObjectOutputStream fo = new ObjectOutputStream(os);
                    fo.writeObject(collection);
                    // Closing the object stream flushes it; an IOException while opening or
                    // writing marks the backup as failed.
                    fo.close();
                }
                catch(IOException e)
                {
                    success = false;
                }
            }
            else
                success = false;

            if(!success)
                message = getString(R.string.error_unexpected);
            else
                message = getString(R.string.shortcut_backup);
            Snackbar.make(listPreview, message,
                    Snackbar.LENGTH_SHORT).show();
        }

        else if(requestCode == 202)
        {
            if(data == null)
                return;
            Uri uri = data.getData();
            if(uri == null)
                return;

            success = true;
            Context context = this.context;
            try(InputStream os = context.getContentResolver().openInputStream(uri))
            {
                // resolveClass accepts only ShortcutCollection, ShortcutData and ArrayList. Any
                // other class raises InvalidClassException, which the catch below turns into a
                // failed restore.
                ObjectInputStream oi = new ObjectInputStream(os)
                {
                    // a backup holds one collection and its shortcuts; no other class is read
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
                    {
                        if(!Arrays.asList(ShortcutCollection.class.getName(), ShortcutData.class.getName(),
                                ArrayList.class.getName()).contains(desc.getName()))
                            throw new InvalidClassException(desc.getName(), "not part of a collection backup");
                        return super.resolveClass(desc);
                    }
                };
                Object object = oi.readObject();
                if(object instanceof ShortcutCollection)
                {
                    // The restored data is copied into a new ShortcutCollection whose shortcut
                    // gets a fresh random uuid, so the saved file does not reuse the uuid of the
                    // collection that was backed up.
                    ShortcutCollection collection = new ShortcutCollection();
                    ShortcutCollection shortcutCollection = (ShortcutCollection)object;
                    collection.name = shortcutCollection.name;
                    collection.shortcut = shortcutCollection.shortcut;
                    collection.shortcut.uuid = UUID.randomUUID().toString();
                    collection.shortcuts.addAll(shortcutCollection.shortcuts);
                    new File(context.getFilesDir() + "/collection/").mkdir();
                    ShortcutUtils.saveCollection(collection, context);
                }
                else success = false;
            }
            catch(Exception e)
            {
                success = false;
            }
            if(!success)
                message = getString(R.string.error_unexpected);
            else
                message = getString(R.string.shortcut_restore);
            Snackbar.make(listPreview,
                    message, Snackbar.LENGTH_SHORT).show();
        }
    }

    public void loadCollections()
    {
        listPreview.hideAll();
        adapter.clear();

        // The directory is created first so that listFiles has a directory to list; a null result
        // from listFiles leaves the list empty.
        new File(context.getFilesDir() + "/collection/").mkdir();
        File[] file_list = new File(context.getFilesDir() +
                "/collection/").listFiles();

        if(file_list != null)
        {
            for(File file : file_list)
            {
                // A file that readCollection cannot turn into a collection returns null and is
                // skipped.
                ShortcutCollection collection = ShortcutUtils.readCollection(file);
                if(collection != null)
                {
                    adapter.groups.add(collection);
                    adapter.notifyDataSetChanged();
                }
            }

        }

        // setInitialGroups runs only after every readable file has been added to groups.
        adapter.setInitialGroups();
        listPreview.updateVisibility();
    }

    public void openCollection(int position)
    {
        // position indexes groups, the list currently shown after filtering.
        openPreview(adapter.groups.get(position));
    }
}
