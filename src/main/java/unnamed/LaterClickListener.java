/*
 * A DismissClickListener for the given dialog, built with null in place of an activity.
 */
package unnamed;

import android.app.Dialog;

import com.synelio.android.quickshortcut.Activitiy.HomeActivity;

public class LaterClickListener extends DismissClickListener {

    public LaterClickListener(HomeActivity activity, Dialog dialog) {
        super(null, dialog);
    }
}
