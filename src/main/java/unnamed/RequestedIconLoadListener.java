package unnamed;

import com.synelio.android.quickshortcut.Adapter.RequestedAdapter;

/**
 * The requested-app list's icon-pack result; the same as ApplicationLoadCallback.
 */
public class RequestedIconLoadListener extends ApplicationLoadCallback {

    public RequestedIconLoadListener(RequestedAdapter adapter) {
        super(adapter);
    }
}
