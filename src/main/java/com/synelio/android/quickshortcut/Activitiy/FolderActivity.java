/*
 * Browses a document tree folder by folder, starting from a tree URI passed in the extras under
 * EXTRA_STREAM, with that first folder fixed as rootFolder. refreshList lists currentFolder's
 * children and starts one LoadFilesTask per child. Each result is added to FileAdapter, whose
 * items (filtered view) and allItems (full snapshot) are kept in step. Opening a directory moves
 * currentFolder down, and finish moves it back up until rootFolder is reached. A long-press menu
 * and FolderDialog callbacks handle create, delete and rename, each followed by re-sorting or a
 * reload.
 */
package com.synelio.android.quickshortcut.Activitiy;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.DocumentsContract;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.synelio.android.quickshortcut.Adapter.FileAdapter;
import com.synelio.android.quickshortcut.Dialog.FolderDialog;
import com.synelio.android.quickshortcut.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CancelClickListener;
import unnamed.DoneClickListener;
import unnamed.FileComparator;
import unnamed.FileEntry;
import unnamed.FolderMenuItemListener;
import unnamed.LoadFilesTask;
import androidx.documentfile.provider.DocumentFile;

public class FolderActivity extends ListActivity implements ListActivity.OnActivity, FolderDialog.OnDialogSubmit {
    public DocumentFile currentFolder;
    public DocumentFile rootFolder;
    public FolderDialog folderDialog;
    public FileAdapter adapter;
    public List<LoadFilesTask> loadTasks = new ArrayList<>();

    @Override
    public void onActivityCreate() {
        if (extras != null) {
            // The URI may be a bare tree URI or a tree URI that also names a document inside the
            // tree. The next lines handle both cases.
            Uri uri = Uri.parse(extras.getString(Intent.EXTRA_STREAM));
            String treeDocumentId = DocumentsContract.getTreeDocumentId(uri);
            // For a document URI inside the tree the named document is opened; for a bare tree URI
            // the tree's own root document id is used instead.
            String documentId = DocumentsContract.isDocumentUri(context, uri) ? DocumentsContract.getDocumentId(uri) : treeDocumentId;
            currentFolder = DocumentFile.fromTreeUri(context, DocumentsContract.buildDocumentUriUsingTree(uri, documentId));
        }
        // Whatever folder is opened first becomes rootFolder, the stopping point for back
        // navigation. Without one the screen closes, and the return skips all adapter setup,
        // leaving adapter null.
        if (currentFolder != null) {
            rootFolder = currentFolder;
        } else {
            finish();
            return;
        }
        adapter = new FileAdapter(context);
        listPreview.setSearchView(adapter.getFilter());
        listPreview.recyclerView.setAdapter(adapter);
        folderDialog = new FolderDialog(context, getLayoutInflater());
        // A tap goes to openItem. A long press shows folder_menu, whose choices are handled by
        // FolderMenuItemListener for that entry.
        adapter.itemClickListener = (view, position) -> openItem(position);
        adapter.itemLongClickListener = (view, position) -> {
            FileEntry file = adapter.items.get(position);
            PopupMenu popup = new PopupMenu(context, view);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.folder_menu, popup.getMenu());
            popup.setOnMenuItemClickListener(new FolderMenuItemListener(this, file));
            popup.show();
        };
    }

    @Override
    public void onActivityResume() {
        // Reloads only when the list is empty, so returning from an outside viewer keeps the
        // filled list and scroll state. adapter is null only when creation ended early.
        if (adapter != null && (adapter.items == null || adapter.items.isEmpty())) {
            refreshList();
        }
    }

    @Override
    public void onBackPressed() {
        // An open search is closed first; only a second back goes on to finish-style navigation.
        if (listPreview.searchView.isSearchOpen()) {
            listPreview.searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Back and close step to currentFolder's parent and reload; the activity only really ends once
     * currentFolder equals rootFolder, or when there is no folder to show.
     */
    @Override
    public void finish() {
        // Example: root A, current A/B/C. The first finish moves to A/B and reloads, the second to
        // A, and the third calls super.finish. The comparison uses DocumentFile.equals.
        if (rootFolder != null && currentFolder != null) {
            if (rootFolder.equals(currentFolder)) {
                super.finish();
            } else {
                currentFolder = currentFolder.getParentFile();
                refreshList();
            }
        } else {
            super.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, final Intent data) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onCreateMenu(Menu menu) {
        // The new-folder action is hidden in this menu.
        menu.findItem(R.id.action_folder_new).setVisible(false);
    }

    @Override
    public void onOptionsItemSelected(int itemId) {
        if (itemId == R.id.action_refresh) {
            refreshList();
        } else if (itemId == R.id.action_folder_new) {
            // Reuses the shortcut-name dialog layout with its checkbox hidden and the title
            // swapped. "New Folder" serves as both the prefilled text and the default passed to
            // DoneClickListener.
            AlertDialog dialog = new AlertDialog.Builder(folderDialog.context).create();
            View view = folderDialog.inflater.inflate(R.layout.dialog_shortcut_name, null);
            dialog.setView(view);
            EditText nameEditText = view.findViewById(R.id.name_edit_text);
            view.findViewById(R.id.checkbox_empty).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.alertTitle)).setText(folderDialog.context.getString(R.string.folder_create_new));
            nameEditText.setText("New Folder");
            view.findViewById(R.id.button_cancel).setOnClickListener(new CancelClickListener(folderDialog, dialog));
            view.findViewById(R.id.button_done).setOnClickListener(new DoneClickListener(folderDialog, nameEditText, "New Folder", dialog));
            dialog.setCanceledOnTouchOutside(true);
            if (dialog.getWindow() != null) {
                // A transparent window background lets the inflated layout's own background define
                // the dialog's look.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();
        }
    }

    @Override
    public void OnFolderCreate(String name) {
        // The new directory appears only after refreshList reloads the whole folder.
        currentFolder.createDirectory(name);
        refreshList();
    }

    @Override
    public void OnDeleteConfirmation(final FileEntry file) {
        // The entry is removed from both items and allItems, so it stays gone after the search
        // filter resets. items is then re-sorted with FileComparator.INSTANCE.
        file.document.delete();
        adapter.items.remove(file);
        adapter.allItems.remove(file);
        adapter.items.sort(FileComparator.INSTANCE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void OnRename(String name, final FileEntry file) {
        // After the rename the entry is taken out, re-added via addItem, and allItems is
        // re-snapshotted from items. refreshList then clears both lists and reloads the folder
        // from storage.
        file.document.renameTo(name);
        adapter.items.remove(file);
        adapter.allItems.remove(file);
        adapter.items.sort(FileComparator.INSTANCE);
        adapter.notifyDataSetChanged();
        adapter.addItem(file);
        adapter.allItems = new ArrayList<>(adapter.items);
        adapter.notifyDataSetChanged();
        refreshList();
    }

    public void openItem(int position) {
        final DocumentFile document = adapter.items.get(position).document;
        // When the document is a directory it becomes currentFolder and is listed. Otherwise it
        // goes to an outside viewer.
        if (document.isDirectory()) {
            currentFolder = document;
            refreshList();
        } else {
            try {
                // The read-URI grant lets the receiving app open the document's content URI.
                // setFlags replaces any flags, so NEW_TASK must be added after it. If no app can
                // handle the intent, or the launch fails, a short Snackbar is shown.
                startActivity(new Intent(Intent.ACTION_VIEW)
                        .setData(document.getUri())
                        .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (final Exception e) {
                Snackbar.make(listPreview, getString(R.string.error_unexpected), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    public void refreshList() {
        // Search is closed and the list scrolled to the top, so a new folder never opens filtered
        // or mid-scroll.
        listPreview.searchView.closeSearch();
        LinearLayoutManager layoutManager = (LinearLayoutManager) listPreview.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
        listPreview.setToolbarTitle(currentFolder.getName());
        // The toolbar shows a close icon at rootFolder and a back icon below it, matching what
        // finish will do.
        if (rootFolder.equals(currentFolder)) {
            listPreview.setToolbarIcon(R.drawable.menu_close);
        } else {
            listPreview.setToolbarIcon(R.drawable.menu_back);
        }
        // Tasks still running or queued for the previous listing are cancelled before the lists
        // are cleared and loadTasks is reset.
        for (LoadFilesTask task : loadTasks) {
            if (task != null) {
                if (task.getStatus() == AsyncTask.Status.RUNNING || task.getStatus() == AsyncTask.Status.PENDING) {
                    task.cancel(true);
                }
            }
        }
        DocumentFile[] documents = currentFolder.listFiles();
        int size = documents.length;
        // Both lists are null-checked before clearing, because their first assignment happens in
        // the adapter or in the result callback below.
        if (adapter.items != null) {
            adapter.items.clear();
        }
        if (adapter.allItems != null) {
            adapter.allItems.clear();
        }
        adapter.notifyDataSetChanged();
        loadTasks.clear();
        for (DocumentFile document : documents) {
            // Each child gets its own task. A non-null entry is added to items, and the allItems
            // snapshot is then rebuilt so the search filter sees every loaded entry.
            loadTasks.add(new LoadFilesTask(document, result -> {
                FileEntry entry = (FileEntry) result;
                if (entry != null) {
                    adapter.addItem(entry);
                }
                // A null result still refreshes visibility when nothing has loaded yet, so an
                // empty view can be shown.
                if (entry != null || adapter.getItemCount() == 0) {
                    listPreview.updateVisibility();
                    adapter.allItems = new ArrayList<>(adapter.items);
                    adapter.notifyDataSetChanged();
                }
            }));
            // Small folders load in parallel, larger ones one entry after another
            if (size < 20) {
                // Example: 5 children run on the thread pool at once, while 20 or more queue on
                // the serial executor and finish in listing order.
                loadTasks.get(loadTasks.size() - 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                loadTasks.get(loadTasks.size() - 1).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            }
        }
        // An empty folder updates visibility immediately. Otherwise the list is shown and the
        // empty view hidden before any results arrive.
        if (size == 0) {
            listPreview.updateVisibility();
        } else {
            listPreview.recyclerView.setVisibility(View.VISIBLE);
            listPreview.emptyView.setVisibility(View.GONE);
        }
    }
}
