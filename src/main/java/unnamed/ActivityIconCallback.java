/*
 * Receives on the UI thread the Drawable that an icon load delivers, and checks the holder's
 * current position against the adapter's list before touching the row.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;

import com.synelio.android.quickshortcut.Adapter.ActivityObjectAdapter;
import com.synelio.android.quickshortcut.asyntask.OnAsyncTaskFinished;

/**
 * Puts the loaded activity icon into the row, unless the row has been rebound to another activity
 * meanwhile.
 */
public class ActivityIconCallback implements OnAsyncTaskFinished<Drawable> {

    public final ActivityObjectAdapter adapter;
    public final ActivityObjectAdapter.ActivityViewHolder holder;
    public final ActivityInfo activityInfo;

    public ActivityIconCallback(ActivityObjectAdapter adapter, ActivityObjectAdapter.ActivityViewHolder holder, ActivityInfo activityInfo) {
        this.adapter = adapter;
        this.holder = holder;
        this.activityInfo = activityInfo;
    }

    @Override
    public void onAsyncTaskFinished(Drawable result) {
        int position = holder.getAdapterPosition();
        // The position is read at delivery time, and -1 or out-of-range values are rejected. The
        // match is by identity: if row 3 was bound to A and is rebound to B before A's icon
        // arrives, items.get(3) is B, so A's icon is dropped. A null result leaves the current
        // icon.
        if (result != null && position >= 0 && position < adapter.getItemCount() && adapter.items.get(position) == activityInfo)
            holder.iconView.setImageDrawable(result);
    }
}
