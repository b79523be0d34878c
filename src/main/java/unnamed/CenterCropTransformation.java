/*
 * Glide bitmap transformation that scales a bitmap to cover the requested size and crops the
 * overflow evenly from both sides, drawing into a pooled bitmap. Equality, hash and disk-cache key
 * are all constant, so every instance counts as the same transformation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class CenterCropTransformation extends BitmapTransformation {

    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(Key.CHARSET);

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Paint paint = new Paint(TransformationUtils.PAINT_FLAGS);
        // When the size already matches, the input bitmap is returned unchanged and nothing is
        // drawn.
        if (toTransform.getWidth() != outWidth || toTransform.getHeight() != outHeight) {
            // Scale so the target is fully covered, then center the overflow.
            Matrix matrix = new Matrix();
            // Comparing cross products avoids division: a 200x100 source into 100x100 gives
            // 200*100=20000 against 100*100=10000, so the source is relatively wider.
            int widthProduct = toTransform.getWidth() * outHeight;
            int heightProduct = toTransform.getHeight() * outWidth;
            float dx = 0.0F;
            float scale;
            float dy;
            // For a wider source, heights are matched and the image shifts left by half the excess
            // width: 200x100 into 100x100 gives scale 1.0 and dx (100-200)*0.5 = -50.
            if (widthProduct > heightProduct) {
                scale = (float) outHeight / toTransform.getHeight();
                dx = (outWidth - toTransform.getWidth() * scale) * 0.5F;
                dy = 0.0F;
            } else {
                scale = (float) outWidth / toTransform.getWidth();
                dy = (outHeight - toTransform.getHeight() * scale) * 0.5F;
            }
            matrix.setScale(scale, scale);
            // postTranslate applies after the scale, so the offsets are in output pixels.
            matrix.postTranslate((int) (dx + 0.5F), (int) (dy + 0.5F));
            // A null config falls back to ARGB_8888, and the alpha flag is copied so a transparent
            // source stays transparent.
            Bitmap result = pool.get(outWidth, outHeight, toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
            result.setHasAlpha(toTransform.hasAlpha());
            new Canvas(result).drawBitmap(toTransform, matrix, paint);
            toTransform = result;
        }
        return toTransform;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CenterCropTransformation;
    }

    @Override
    public int hashCode() {
        return -599754482;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(CenterCropTransformation.ID_BYTES);
    }
}
