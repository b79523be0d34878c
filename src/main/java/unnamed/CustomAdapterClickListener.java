/*
 * Bridges a row view's click to the CustomAdapter's item listener.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Adapter.CustomAdapter;

/**
 * A tap on a create-shortcut row, reported with the row's position.
 */
public class CustomAdapterClickListener implements View.OnClickListener {

    public final CustomAdapter adapter;
    public final CustomAdapter.ItemViewHolder holder;

    public CustomAdapterClickListener(CustomAdapter adapter, CustomAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap is ignored; the position is read at tap time, so rows that
        // moved since binding report where they are now.
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(v, holder.getAdapterPosition());
    }
}
