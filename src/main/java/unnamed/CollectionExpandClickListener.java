/*
 * Reports expand-icon taps through adapter.itemClickListener. Row taps go through the
 * customItemClickListener that CollectionClickListener uses, so the two gestures reach separate
 * handlers.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Adapter.CollectionAdapter;

/**
 * A tap on a collection row's expand icon, reported with the row's position.
 */
public class CollectionExpandClickListener implements View.OnClickListener {

    public final CollectionAdapter adapter;
    public final CollectionAdapter.CollectionViewHolder holder;

    public CollectionExpandClickListener(CollectionAdapter adapter, CollectionAdapter.CollectionViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at tap time and may be NO_POSITION (-1) for a row that is being
        // removed.
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(v, holder.getAdapterPosition());
    }
}
