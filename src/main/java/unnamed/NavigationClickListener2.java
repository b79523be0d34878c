package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.ShortcutPreviewActivity;

public class NavigationClickListener2 implements View.OnClickListener {
    public ShortcutPreviewActivity activity;

    public NavigationClickListener2(ShortcutPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toolbarclick(v);
    }
}
