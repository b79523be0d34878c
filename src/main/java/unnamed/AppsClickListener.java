package unnamed;

import android.content.Intent;
import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.AppsActivity;
import com.synelio.android.quickshortcut.Activitiy.HomeActivity;

/**
 * Home entry: opens its screen through HomeActivity.launchWithTransition, so the screen learns the
 * current mode. The other home entries extend this with their own screen.
 */
public class AppsClickListener implements View.OnClickListener {

    public final HomeActivity activity;
    public final Class<?> screen;

    public AppsClickListener(HomeActivity activity) {
        this(activity, AppsActivity.class);
    }

    public AppsClickListener(HomeActivity activity, Class<?> screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        activity.launchWithTransition(new Intent(activity, screen));
    }
}
