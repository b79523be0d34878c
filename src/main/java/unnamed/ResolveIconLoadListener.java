/*
 * Receives the loaded drawable and sets it on the holder's iconView only after checking the result
 * and the row's current binding.
 */
package unnamed;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.synelio.android.quickshortcut.Adapter.ResolveInfoAdapter;
import com.synelio.android.quickshortcut.asyntask.OnAsyncTaskFinished;

/**
 * Puts the activity icon that ActivityIconLoadTask loaded into the row, unless the row has been
 * rebound to another app meanwhile.
 */
public class ResolveIconLoadListener implements OnAsyncTaskFinished<Drawable> {
    public final ResolveInfoAdapter adapter;
    public final ResolveInfo info;
    public final ResolveInfoAdapter.ResolveInfoViewHolder holder;

    public ResolveIconLoadListener(ResolveInfoAdapter adapter, ResolveInfo info, ResolveInfoAdapter.ResolveInfoViewHolder holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onAsyncTaskFinished(Drawable result) {
        int position = holder.getAdapterPosition();
        // Entries are compared by identity, so the row must still hold this exact ResolveInfo. A
        // null result, a NO_POSITION (-1) or a position past the end leaves the view untouched, as
        // does a row now bound to another entry.
        if (result != null && position >= 0 && position < adapter.getItemCount() && adapter.items.get(position) == info)
            holder.iconView.setImageDrawable(result);
    }
}
