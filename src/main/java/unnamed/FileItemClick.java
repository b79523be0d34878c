/*
 * Bridges a row view's click to FileAdapter's item listener.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Adapter.FileAdapter;

/**
 * A tap on a document row, reported with the row's position.
 */
public class FileItemClick implements View.OnClickListener {

    public final FileAdapter adapter;
    public final FileAdapter.FileViewHolder holder;

    public FileItemClick(FileAdapter adapter, FileAdapter.FileViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap does nothing; the position comes from the holder at tap time,
        // not from when the row was bound.
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(v, holder.getAdapterPosition());
    }
}
