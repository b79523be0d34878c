package unnamed;

import android.graphics.drawable.Icon;

import com.synelio.android.quickshortcut.Activitiy.IconFragment;
import com.synelio.android.quickshortcut.asyntask.OnAsyncTaskFinished;

/**
 * Lists a loaded icon pack as a source row, and offers the pack's icon for the app as an icon.
 */
public class PackIconCallback implements OnAsyncTaskFinished<IconItem> {
    public final IconFragment fragment;

    public PackIconCallback(IconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAsyncTaskFinished(IconItem item) {
        if (item == null) return;
        fragment.iconPackAdapter.items.add(item);
        fragment.iconPackAdapter.notifyItemInserted(fragment.iconPackAdapter.items.size() - 1);
        if (item.iconRes != 0) {
            fragment.iconAdapter.addIcon(Icon.createWithResource(item.icon.getResPackage(), item.iconRes));
        }
    }
}
