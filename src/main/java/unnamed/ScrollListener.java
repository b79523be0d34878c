package unnamed;

import android.view.View;

import com.synelio.android.quickshortcut.Common.ListPreview;

/**
 * Raises the list's toolbar once the list is scrolled away from its top, and lowers it at the top.
 */
public class ScrollListener implements View.OnScrollChangeListener {

    public final ListPreview preview;

    public ScrollListener(ListPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (preview.recyclerView.canScrollVertically(-1))
            preview.toolbar.setElevation(8);
        else
            preview.toolbar.setElevation(0);
    }
}
