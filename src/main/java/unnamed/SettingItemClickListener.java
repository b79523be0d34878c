/*
 * Each row's view holder gets one of these. On a click it reads the adapter's listener and the
 * holder's position as they are at that moment.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Adapter.SettingsAdapter;

/**
 * A tap on a settings row, reported with the row's position.
 */
public class SettingItemClickListener implements View.OnClickListener {

    public final SettingsAdapter adapter;
    public final SettingsAdapter.SettingsViewHolder holder;

    public SettingItemClickListener(SettingsAdapter adapter, SettingsAdapter.SettingsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // With no listener set on the adapter, the tap does nothing.
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(v, holder.getAdapterPosition());
    }
}
