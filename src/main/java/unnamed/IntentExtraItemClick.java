/*
 * Forwards a tap on an intent editor row to the adapter's itemClickListener with the holder's
 * current position.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Adapter.IntentExtraAdapter;

/**
 * A tap on an intent editor row, reported with the row's position.
 */
public class IntentExtraItemClick implements View.OnClickListener {

    public final IntentExtraAdapter adapter;
    public final IntentExtraAdapter.IntentExtraViewHolder holder;

    public IntentExtraItemClick(IntentExtraAdapter adapter, IntentExtraAdapter.IntentExtraViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still gets taps;
        // getAdapterPosition gives NO_POSITION (-1) while the row is being removed or rebound.
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(v, holder.getAdapterPosition());
    }
}
