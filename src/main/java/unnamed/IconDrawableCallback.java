package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.widget.ImageView;

import com.synelio.android.quickshortcut.Adapter.IconAdapter;

/**
 * Shows a loaded icon in a row's image view, as DrawableLoadedListener does for collections.
 */
public class IconDrawableCallback implements Icon.OnDrawableLoadedListener {

    public final ImageView iconView;

    public IconDrawableCallback(IconAdapter adapter, IconAdapter.IconViewHolder holder) {
        this(holder.appIcon);
    }

    protected IconDrawableCallback(ImageView iconView) {
        this.iconView = iconView;
    }

    public final void onDrawableLoaded(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }
}
