/*
 * Parses the response on the UI thread into new AdItem objects and publishes them only when the
 * whole array parses. A malformed body, or an entry without name or package, discards what was
 * read so far. It then shows a toast and leaves AdHolder.items and the screen untouched.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.synelio.android.quickshortcut.R;
import com.synelio.android.quickshortcut.more.PlayStoreActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the feed, a JSON array of {"name", "package", "icon"} objects, into AdHolder.items and
 * shows it.
 */
public class StoreResponseListener implements Response.Listener<String> {

    public final Context context;
    public final PlayStoreActivity activity;

    public StoreResponseListener(Context context, PlayStoreActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        ArrayList<AdItem> items = new ArrayList<>();
        try {
            JSONArray apps = new JSONArray(response);
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                AdItem item = new AdItem();
                item.name = app.getString("name");
                item.packageName = app.getString("package");
                // The icon is optional and stays null when absent. For example, {"name":"App
                // 1","package":"com.example.app1"} yields an item with no icon.
                item.icon = app.optString("icon", null);
                items.add(item);
            }
        } catch (JSONException e) {
            Toast.makeText(context, R.string.error_unexpected, Toast.LENGTH_SHORT).show();
            return;
        }
        // The shared static list is replaced before the activity is told to lay out its pager and
        // grid.
        AdHolder.items = items;
        activity.setupPagerAndGrid();
    }
}
