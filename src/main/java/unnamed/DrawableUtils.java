package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableUtils {

    /**
     * The drawable with its own state, so tinting it leaves other users of the resource alone.
     */
    public static Drawable toMutable(Drawable drawable) {
        return drawable.mutate();
    }
}
