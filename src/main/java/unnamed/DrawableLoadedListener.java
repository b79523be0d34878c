/*
 * Receives a drawable from asynchronous Icon loading and shows it in the icon view of the holder
 * captured at construction, so the result lands in that row's image view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

import com.synelio.android.quickshortcut.Adapter.CollectionAdapter;

public class DrawableLoadedListener implements Icon.OnDrawableLoadedListener {

    public final CollectionAdapter.CollectionViewHolder holder;

    public DrawableLoadedListener(CollectionAdapter adapter, CollectionAdapter.CollectionViewHolder holder){
        this.holder = holder;
    }

    public final void onDrawableLoaded(Drawable drawable) {
        holder.iconView.setImageDrawable(drawable);
    }
}
