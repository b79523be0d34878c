package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Adapter.ActivityObjectAdapter;

/**
 * A tap on an activity row, reported with the adapter's mode and the row's position.
 */
public class ActivityClickListener implements View.OnClickListener {

    public final ActivityObjectAdapter adapter;
    public final ActivityObjectAdapter.ActivityViewHolder holder;

    public ActivityClickListener(ActivityObjectAdapter adapter, ActivityObjectAdapter.ActivityViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(v, adapter.mode, holder.getAdapterPosition());
    }
}
