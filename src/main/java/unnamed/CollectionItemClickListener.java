package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Adapter.ShortcutCollectionAdapter;

/**
 * A tap on a shortcut cell of a collection grid, reported with the cell's position.
 */
public class CollectionItemClickListener implements View.OnClickListener {

    public final ShortcutCollectionAdapter adapter;
    public final ShortcutCollectionAdapter.CollectionViewHolder holder;

    public CollectionItemClickListener(ShortcutCollectionAdapter adapter, ShortcutCollectionAdapter.CollectionViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(v, holder.getAdapterPosition());
    }
}
