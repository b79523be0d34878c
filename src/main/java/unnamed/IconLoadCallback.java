package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

import com.synelio.android.quickshortcut.Activitiy.CollectionPreviewActivity;
import com.synelio.android.quickshortcut.Activitiy.ShortcutPreviewActivity;

/**
 * Receives the collection's composite icon: it becomes the icon of the collection's own shortcut,
 * which then opens in the shortcut preview to be pinned, or, in create-shortcut mode, to be
 * returned through 105.
 */
public class IconLoadCallback implements Icon.OnDrawableLoadedListener {

    public final CollectionPreviewActivity activity;

    public IconLoadCallback(CollectionPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable) {
        activity.collection.shortcut.iconBase64 = ShortcutUtils.encodeDrawable(drawable);
        Intent intent = new Intent(activity, ShortcutPreviewActivity.class);
        intent.putExtra("Shortcut", activity.collection.shortcut);
        intent.putExtra("collection", activity.collection.shortcut.getUuid());
        intent.putExtra("EXTRA_ACTION", activity.actionEnabled);
        if (activity.actionEnabled)
            activity.startActivityForResult(intent, 105);
        else
            activity.startActivity(intent);
    }
}
