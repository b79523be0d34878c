package unnamed;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;

/**
 * The more-apps feed request; the answer is a JSON array of apps, see StoreResponseListener.
 */
public class StoreRequest extends StringRequest {

    public StoreRequest(Context context, int method, String url, StoreResponseListener listener, StoreErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
