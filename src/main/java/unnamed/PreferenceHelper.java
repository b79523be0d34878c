package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences file, which SyneLio reads the night mode back from.
 */
public class PreferenceHelper {
    public final SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences("PRIVATE_SHAREDPREFERENCE", Context.MODE_PRIVATE);
    }

    /**
     * The package of the chosen icon pack, or "(None)" when no pack is used.
     */
    public String getIconPack() {
        return preferences.getString("icon_pack", "(None)");
    }
}
