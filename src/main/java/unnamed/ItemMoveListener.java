package unnamed;

import com.synelio.android.quickshortcut.Adapter.ShortcutCollectionAdapter;

/**
 * Told after a drag in a collection grid. The new order lives in the adapter's items, which
 * CollectionPreviewActivity.saveCollection stores, so nothing else is to be done here.
 */
public class ItemMoveListener implements ShortcutCollectionAdapter.CollectionListener {

    public static final ItemMoveListener INSTANCE = new ItemMoveListener();

    @Override
    public void onRowMoved() {
    }
}
