package unnamed;

import com.synelio.android.quickshortcut.Activitiy.CollectionActivity;

/**
 * ItemMoveListener for the launched collection's grid.
 */
public class CollectionSelectListener extends ItemMoveListener {

    public CollectionSelectListener(CollectionActivity activity) {
    }
}
