/*
 * Captures IconAdapter's item listener once at construction, then reports each click with the
 * holder's current position.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.synelio.android.quickshortcut.Adapter.IconAdapter;

/**
 * Hands a row click to the adapter's listener with the row's current position.
 */
public class IconItemClick implements View.OnClickListener {

    public final IconAdapter.CustomItemClickListener listener;
    public final RecyclerView.ViewHolder holder;

    public IconItemClick(IconAdapter adapter, IconAdapter.IconViewHolder holder) {
        // The listener is read now, so one set on the adapter later is not seen; with no null
        // check here, it must already be set before this is constructed.
        this(adapter.itemClickListener, holder);
    }

    protected IconItemClick(IconAdapter.CustomItemClickListener listener, RecyclerView.ViewHolder holder) {
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(v, holder.getAdapterPosition());
    }
}
