/*
 * Forwards a tap on an intent row to the adapter's itemClickListener with the holder's current
 * position.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Adapter.IntentAdapter;

/**
 * A tap on an intent row, reported with the row's position.
 */
public class IntentItemClick implements View.OnClickListener {

    public final IntentAdapter adapter;
    public final IntentAdapter.IntentViewHolder holder;

    public IntentItemClick(IntentAdapter adapter, IntentAdapter.IntentViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time; getAdapterPosition gives NO_POSITION (-1) while the
        // row is being removed or rebound, and that value is passed on as is.
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(v, holder.getAdapterPosition());
    }
}
