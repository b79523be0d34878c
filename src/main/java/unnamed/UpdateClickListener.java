/*
 * Holds the home activity and the dialog it showed. A tap starts a view intent for a store listing
 * address built from the app's own package name.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.HomeActivity;

/**
 * Update dialog's button: opens this app's store listing and closes the dialog.
 */
public class UpdateClickListener implements View.OnClickListener {

    public final HomeActivity activity;
    public final Dialog dialog;

    public UpdateClickListener(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        // Dismissed only after the listing intent is started from the activity.
        dialog.dismiss();
    }
}
