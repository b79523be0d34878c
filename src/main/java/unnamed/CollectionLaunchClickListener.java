package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.CollectionActivity;
import com.synelio.android.quickshortcut.Adapter.ShortcutCollectionAdapter;

/**
 * A tap on a member of a launched collection starts that member.
 */
public class CollectionLaunchClickListener implements ShortcutCollectionAdapter.CustomItemClickListener {

    public final CollectionActivity activity;

    public CollectionLaunchClickListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        activity.launchShortcut(position);
    }
}
