/*
 * Bridges a row view's long press to FileAdapter's long-click listener, which uses the same
 * onItemClick callback shape.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Adapter.FileAdapter;

/**
 * A long press on a document row, reported with the row's position.
 */
public class FileItemLongClick implements View.OnLongClickListener {

    public final FileAdapter adapter;
    public final FileAdapter.FileViewHolder holder;

    public FileItemLongClick(FileAdapter adapter, FileAdapter.FileViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.itemLongClickListener != null)
            adapter.itemLongClickListener.onItemClick(v, holder.getAdapterPosition());
        // The press is reported as consumed even with no listener set, so no plain click follows
        // the long press.
        return true;
    }
}
