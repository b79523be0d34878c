package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.EditIntentActivity;
import com.synelio.android.quickshortcut.Adapter.IntentExtraAdapter;

/**
 * In the intent editor, a flags or categories row goes to selectFlag.
 */
public class FlagItemClickListener implements IntentExtraAdapter.CustomItemClickListener {

    public final EditIntentActivity activity;

    public FlagItemClickListener(EditIntentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        activity.selectFlag(position);
    }
}
