/*
 * Bottom sheet that lists the saved collections so one can be picked, and reports the choice
 * through BottomSheetListener. The caller creates it with a context and must set listener before
 * showing it, because onCreateView closes the sheet when listener is null. Collections come from
 * the files in the collection folder under the app's files directory, each read by
 * ShortcutUtils.readCollection. A click passes the chosen collection on and closes the sheet; when
 * no collection loads at all, the listener receives null instead.
 */
package com.synelio.android.quickshortcut.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synelio.android.quickshortcut.Adapter.CollectionAdapter;
import com.synelio.android.quickshortcut.R;

import java.io.File;

import unnamed.BaseBottomSheetFragment;
import unnamed.ShortcutCollection;
import unnamed.ShortcutUtils;

public class CollectionSheetDialog extends BaseBottomSheetFragment {

    public CollectionSheetDialog.BottomSheetListener listener;
    public LinearLayoutManager layoutManager;
    public Context context;

    public CollectionSheetDialog(Context context) {
        this.context = context;
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    /**
     * Used by the framework when it recreates a shown sheet. That copy has no listener, so it closes.
     */
    public CollectionSheetDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (listener == null) {
            dismiss();
            return null;
        }
        View v = inflater.inflate(R.layout.bottom_sheet_list, container, false);
        RecyclerView recyclerView = v.findViewById(R.id.rv_list);
        TextView title = v.findViewById(R.id.text_select);

        title.setText(getResources().getString(R.string.collection_add_to));
        recyclerView.setLayoutManager(layoutManager);


        final CollectionAdapter adapter = new CollectionAdapter(getActivity(), true);
        adapter.customItemClickListener = new CollectionAdapter.CustomItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                ShortcutCollection clickedCollection = adapter.groups.get(position);
                listener.OnBottomSheetItemClick(clickedCollection);
                dismiss();
            }
        };
        recyclerView.setAdapter(adapter);
        // Both lists are emptied before loading, so the adapter holds only what is read below.
        adapter.groups.clear();
        adapter.allGroups.clear();
        adapter.notifyDataSetChanged();

        //Load collections
        new File(context.getFilesDir() + "/collection/").mkdir();
        // mkdir above makes sure the folder exists, so listFiles gives an empty array rather than
        // null for a missing folder. The null check still covers read errors.
        File loadCollection[] = new File(context.getFilesDir() + "/collection/").listFiles();

        if (loadCollection != null) {
            for (File file : loadCollection) {
                ShortcutCollection collection = ShortcutUtils.readCollection(file);
                // Files that readCollection cannot turn into a collection are skipped.
                if (collection != null) {
                    adapter.groups.add(collection);
                    adapter.notifyDataSetChanged();

                }
            }
        }
        // With nothing to choose, the listener receives null and the sheet closes, so the listener
        // must accept a null collection.
        if (adapter.getItemCount() == 0) {
            listener.OnBottomSheetItemClick(null);
            dismiss();
        }
        return v;
    }


    public interface BottomSheetListener {
        void OnBottomSheetItemClick(ShortcutCollection clickedItem);
    }
}
