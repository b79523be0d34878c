package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.HomeActivity;
import com.synelio.android.quickshortcut.Adapter.CollectionAdapter;

/**
 * A tap on a collection row, reported with the row's position; or, built with HomeActivity, the
 * home screen's collections entry.
 */
public class CollectionClickListener implements View.OnClickListener {

    public CollectionAdapter adapter;
    public CollectionAdapter.CollectionViewHolder holder;
    public HomeActivity activity;

    public CollectionClickListener(CollectionAdapter adapter, CollectionAdapter.CollectionViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public CollectionClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity != null)
            activity.collectionclick(v);
        else if (adapter.customItemClickListener != null)
            adapter.customItemClickListener.onItemClick(v, holder.getAdapterPosition());
    }
}
