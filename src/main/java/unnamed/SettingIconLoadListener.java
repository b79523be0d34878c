package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.synelio.android.quickshortcut.Adapter.SettingsAdapter;
import com.synelio.android.quickshortcut.asyntask.OnAsyncTaskFinished;

/**
 * Puts a loaded activity icon on a row's icon view. Glide sets it, so a load of the row's bundled
 * icon still running is replaced rather than drawn over it. A null result keeps the bundled icon.
 */
public class SettingIconLoadListener implements OnAsyncTaskFinished<Drawable> {

    public final Context context;
    public final ImageView iconView;

    public SettingIconLoadListener(SettingsAdapter adapter, SettingsAdapter.SettingsViewHolder holder) {
        this(adapter.context, holder.iconView);
    }

    public SettingIconLoadListener(Context context, ImageView iconView) {
        this.context = context;
        this.iconView = iconView;
    }

    @Override
    public void onAsyncTaskFinished(Drawable drawable) {
        if (drawable != null)
            Glide.with(context).load(drawable).into(iconView);
    }
}
