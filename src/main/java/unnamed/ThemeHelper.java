package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Applies the app's night mode.
 */
public class ThemeHelper {
    public static final int DEFAULT_NIGHT_MODE = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;

    public static void setNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
