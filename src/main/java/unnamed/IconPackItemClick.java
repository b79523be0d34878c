/*
 * Routes a tap on an icon pack row to the adapter's itemClickListener.onItemClick through
 * IconItemClick.
 */
package unnamed;

import com.synelio.android.quickshortcut.Adapter.IconPackAdapter;

public class IconPackItemClick extends IconItemClick {

    public IconPackItemClick(IconPackAdapter adapter, IconPackAdapter.IconPackViewHolder holder) {
        // The method reference reads adapter.itemClickListener now, so it must be set before this
        // is built.
        super(adapter.itemClickListener::onItemClick, holder);
    }
}
