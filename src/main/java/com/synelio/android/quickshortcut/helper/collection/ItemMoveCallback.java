package com.synelio.android.quickshortcut.helper.collection;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.synelio.android.quickshortcut.Adapter.ShortcutCollectionAdapter;
import com.synelio.android.quickshortcut.R;

/**
 * This class deal with ItemTouchHelperContract instance which is parameter named contract
 */
public class ItemMoveCallback extends ItemTouchHelper.Callback {

    public final ItemTouchHelperContract contract;
    /**
     * When true, the holder at the adapter's last index can be neither dragged nor used as a drop
     * target.
     */
    public boolean lastItemPinned = false;

    public ItemMoveCallback(ItemTouchHelperContract contract, boolean lastItemPinned) {
        this.contract = contract;
        this.lastItemPinned = lastItemPinned;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Returning 0 gives the pinned last holder no movement flags, so a drag can never start on
        // it.
        if (viewHolder.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1 && lastItemPinned) {
            return 0;
        }
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swiping is disabled, which is why onSwiped has an empty body.
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * Contract method: When item moving, this is called, we need to change its position in adapter
     * @param source The row that is being moved
     * @param target The row at the new position of the moved row
     * @return whether the row was moved
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // if ViewHolder is holding last row and this one is pinned. Then disallow moving
        if(target.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1 && lastItemPinned) {
            return false;
        }
        // Only reached when the target is not the pinned last holder, so nothing is ever dropped
        // onto it.
        contract.onRowMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The idle state is skipped here; the end of a drag is reported through clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ShortcutCollectionAdapter.CollectionViewHolder) {
                ShortcutCollectionAdapter.CollectionViewHolder collectionViewHolder = (ShortcutCollectionAdapter.CollectionViewHolder) viewHolder;
                contract.onRowSelected(collectionViewHolder);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * Contract method: When dropping the selected item or move things around
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View itemView = viewHolder.itemView;
        // Restores the elevation kept under this tag while the row was lifted, then clears the tag
        // and translation so a reused view starts flat and in place.
        Object originalElevation = itemView.getTag(R.id.item_touch_helper_previous_elevation);
        if (originalElevation instanceof Float) {
            float elevation = (Float) originalElevation;
            itemView.setElevation(elevation);
        }
        itemView.setTag(R.id.item_touch_helper_previous_elevation, null);
        itemView.setTranslationX(0f);
        itemView.setTranslationY(0f);
        // Only the collection adapter's holders are reported to the contract, both here and on
        // selection.
        if(viewHolder instanceof ShortcutCollectionAdapter.CollectionViewHolder) {
            ShortcutCollectionAdapter.CollectionViewHolder collectionViewHolder = (ShortcutCollectionAdapter.CollectionViewHolder) viewHolder;
            contract.onRowClear(collectionViewHolder);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    public interface ItemTouchHelperContract {

        void onRowMoved(int sourceIndex, int targetIndex);

        void onRowSelected(ShortcutCollectionAdapter.CollectionViewHolder viewHolder);

        void onRowClear(ShortcutCollectionAdapter.CollectionViewHolder viewHolder);

    }
}
