package unnamed;

import android.content.Intent;
import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.CollectionPreviewActivity;
import com.synelio.android.quickshortcut.Activitiy.HomeActivity;
import com.synelio.android.quickshortcut.Adapter.ShortcutCollectionAdapter;

/**
 * A tap in the collection being edited: the trailing "add shortcut" cell opens the home screen in
 * create-shortcut mode for the collection (its answer comes back as 205); any other cell asks
 * whether to remove that shortcut.
 */
public class ItemDeleteListener implements ShortcutCollectionAdapter.CustomItemClickListener {

    public final CollectionPreviewActivity activity;

    public ItemDeleteListener(CollectionPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        if ("shortcut_add".equals(activity.adapter.items.get(position).intentUri)) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setAction(Intent.ACTION_CREATE_SHORTCUT);
            intent.putExtra("collection", activity.collection.shortcut.getUuid());
            activity.startActivityForResult(intent, 205);
        } else {
            activity.dialog.showDeleteDialog(position);
        }
    }
}
