/*
 * Forwards a tap on an ApplicationAdapter row to the adapter's item listener, and does nothing
 * when none is set.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Adapter.ApplicationAdapter;

/**
 * A tap on an app row, reported with the row's position.
 */
public class ApplicationClickListener implements View.OnClickListener {

    public final ApplicationAdapter adapter;
    public final ApplicationAdapter.ApplicationViewHolder holder;

    public ApplicationClickListener(ApplicationAdapter adapter, ApplicationAdapter.ApplicationViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(v, holder.getAdapterPosition());
    }
}
