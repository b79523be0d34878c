package unnamed;

import android.content.Intent;

/**
 * A row of the settings list. action is a settings action, or one of the keys app_info_shortcut,
 * activity_shortcut and system_shortcut that SettingsActivity opens a screen for.
 */
public class SettingItem {
    public String title;
    public String action;
    public String summary;
    public int iconRes;
    /**
     * The intent whose resolving activity gives the row its icon, or null to keep iconRes.
     */
    public Intent iconSource;
}
