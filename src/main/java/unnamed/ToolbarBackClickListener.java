/*
 * Click listener that forwards the clicked toolbar view to the home activity's toolbarclick
 * method, holding the activity in a final field.
 */
package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.HomeActivity;

public class ToolbarBackClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public ToolbarBackClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toolbarclick(view);
    }
}
