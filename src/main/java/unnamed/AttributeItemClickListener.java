/*
 * Routes a tap on an IntentExtraAdapter row to EditIntentActivity.showAttributeDialog, passing the
 * row position as the index of the attribute to edit.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.EditIntentActivity;
import com.synelio.android.quickshortcut.Adapter.IntentExtraAdapter;

/**
 * In the intent editor, an attribute row opens the attribute dialog.
 */
public class AttributeItemClickListener implements IntentExtraAdapter.CustomItemClickListener {

    public final EditIntentActivity activity;

    public AttributeItemClickListener(EditIntentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        activity.showAttributeDialog(position);
    }
}
