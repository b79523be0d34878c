/*
 * Forwards each tap on the copy button to EditIntentActivity.buttonCopyclick with the tapped view;
 * the listener keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.EditIntentActivity;

/**
 * The intent editor's copy button.
 */
public class CopyClickListener implements View.OnClickListener {

    public final EditIntentActivity activity;

    public CopyClickListener(EditIntentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.buttonCopyclick(v);
    }
}
