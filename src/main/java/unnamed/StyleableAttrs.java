package unnamed;

import com.synelio.android.quickshortcut.R;

/**
 * The attribute set that ListPreview reads from its layout tag.
 */
public class StyleableAttrs {
    public static final int[] LIST_PREVIEW = R.styleable.ListPreview;
}
