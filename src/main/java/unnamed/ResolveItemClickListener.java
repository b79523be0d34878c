/*
 * Forwards a click on a resolve-info row to the adapter's item click listener, passing the clicked
 * view and the holder's adapter position.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Adapter.ResolveInfoAdapter;

public class ResolveItemClickListener implements View.OnClickListener {
    public ResolveInfoAdapter adapter;
    public ResolveInfoAdapter.ResolveInfoViewHolder holder;

    public ResolveItemClickListener(ResolveInfoAdapter adapter, ResolveInfoAdapter.ResolveInfoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read when the row is clicked, not when it is bound.
        adapter.itemClickListener.onItemClick(v, holder.getAdapterPosition());
    }
}
