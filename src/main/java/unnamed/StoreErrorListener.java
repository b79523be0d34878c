/*
 * Error callback for the store feed request. Any failure, whatever its cause, only shows a short
 * unexpected-error toast over the store activity, and the error is not inspected.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.synelio.android.quickshortcut.R;
import com.synelio.android.quickshortcut.more.PlayStoreActivity;

public class StoreErrorListener implements Response.ErrorListener {

    public final PlayStoreActivity activity;

    public StoreErrorListener(PlayStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, R.string.error_unexpected, Toast.LENGTH_SHORT).show();
    }
}
