/*
 * Binds IconDrawableCallback to the appIcon view of one icon pack list row.
 */
package unnamed;

import com.synelio.android.quickshortcut.Adapter.IconPackAdapter;

public class IconPackDrawableCallback extends IconDrawableCallback {

    public IconPackDrawableCallback(IconPackAdapter adapter, IconPackAdapter.IconPackViewHolder holder) {
        super(holder.appIcon);
    }
}
