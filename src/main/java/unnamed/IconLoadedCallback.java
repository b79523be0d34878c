package unnamed;

import com.synelio.android.quickshortcut.Adapter.CustomAdapter;

/**
 * The create-shortcut list's icon-pack lookup; the same as ApplicationLoadCallback.
 */
public class IconLoadedCallback extends ApplicationLoadCallback {

    public IconLoadedCallback(CustomAdapter adapter) {
        super(adapter);
    }
}
