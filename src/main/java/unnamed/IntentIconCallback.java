package unnamed;

import com.synelio.android.quickshortcut.Adapter.IntentAdapter;

/**
 * The intents list's row icon; the same as SettingIconLoadListener.
 */
public class IntentIconCallback extends SettingIconLoadListener {

    public IntentIconCallback(IntentAdapter adapter, IntentAdapter.IntentViewHolder holder) {
        super(adapter.context, holder.appIcon);
    }
}
