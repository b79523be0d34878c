package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.EditIntentActivity;
import com.synelio.android.quickshortcut.Adapter.IntentExtraAdapter;

/**
 * In the intent editor, an extra row opens the extra dialog, the last row adds one.
 */
public class ExtraItemClickListener implements IntentExtraAdapter.CustomItemClickListener {

    public final EditIntentActivity activity;

    public ExtraItemClickListener(EditIntentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        activity.showExtraDialog(position);
    }
}
