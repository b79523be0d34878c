package unnamed;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.synelio.android.quickshortcut.Activitiy.CollectionListActivity;
import com.synelio.android.quickshortcut.R;

/**
 * The popup menu of one collection row. The row becomes the activity's selectedIndex; backup asks
 * for a target document (201, written in CollectionListActivity.onActivityResult), every other item
 * goes to onPopupItemSelected.
 */
public class CollectionMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final CollectionListActivity activity;
    public final int position;

    public CollectionMenuItemListener(CollectionListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.selectedIndex = position;
        if (item.getItemId() == R.id.action_backup) {
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/octet-stream");
            intent.putExtra(Intent.EXTRA_TITLE, activity.adapter.getGroup(position).name);
            activity.startActivityForResult(intent, 201);
            return true;
        }
        return activity.onPopupItemSelected(position, item);
    }
}
