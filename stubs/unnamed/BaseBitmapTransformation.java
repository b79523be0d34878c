// Compile-only stand-in for a library internal used by the leftover file
// CenterCropTransformation.java; nothing runs it.
package unnamed;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public abstract class BaseBitmapTransformation extends BitmapTransformation {
}
