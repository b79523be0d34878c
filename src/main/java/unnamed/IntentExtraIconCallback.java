package unnamed;

import com.synelio.android.quickshortcut.Adapter.IntentExtraAdapter;

/**
 * Puts an intent editor row's loaded icon on the row.
 */
public class IntentExtraIconCallback extends IconDrawableCallback {

    public IntentExtraIconCallback(IntentExtraAdapter adapter, IntentExtraAdapter.IntentExtraViewHolder holder) {
        super(holder.appIcon);
    }
}
