package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

import com.synelio.android.quickshortcut.Adapter.IntentExtraAdapter;

/**
 * Puts an intent editor row's loaded icon on the row.
 */
public class IntentExtraIconCallback implements Icon.OnDrawableLoadedListener {

    public final IntentExtraAdapter.IntentExtraViewHolder holder;

    public IntentExtraIconCallback(IntentExtraAdapter adapter, IntentExtraAdapter.IntentExtraViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable) {
        holder.appIcon.setImageDrawable(drawable);
    }
}
