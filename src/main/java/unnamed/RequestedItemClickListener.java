/*
 * Forwards a tap on a requested-app row to the adapter's itemClickListener, if one is set, with
 * the holder's current position.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Adapter.RequestedAdapter;

/**
 * A tap on a requested-app row, reported with the row's position.
 */
public class RequestedItemClickListener implements View.OnClickListener {

    public final RequestedAdapter adapter;
    public final RequestedAdapter.RequestedViewHolder holder;

    public RequestedItemClickListener(RequestedAdapter adapter, RequestedAdapter.RequestedViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition gives NO_POSITION (-1) while the row is being removed or rebound, and
        // that value is passed on unchanged.
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(v, holder.getAdapterPosition());
    }
}
