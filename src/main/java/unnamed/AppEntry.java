package unnamed;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/**
 * A requested-app shortcut template. intentUri may hold the "$ALIAS$" placeholder, which the user
 * fills in before the shortcut is built.
 */
public class AppEntry {
    public String name;
    public String packageName;
    public String intentUri;
    public Drawable icon;
    /**
     * The installed activity the template resolves to; the icon-pack lookup starts from it.
     */
    public ResolveInfo iconSource;
}
