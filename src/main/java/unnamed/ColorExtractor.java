package unnamed;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

import java.util.List;

/**
 * Quantizes an array of ARGB pixels into at most maxColors swatches that pass the filters.
 */
public class ColorExtractor {
    /**
     * Drops colours that are close to black or to white.
     */
    public static final Palette.Filter DEFAULT_FILTER = new Palette.Filter() {
        @Override
        public boolean isAllowed(int rgb, float[] hsl) {
            return hsl[2] > 0.05F && hsl[2] < 0.95F;
        }
    };

    public final List<Palette.Swatch> swatches;

    public ColorExtractor(int[] pixels, int maxColors, Palette.Filter[] filters) {
        Bitmap strip = Bitmap.createBitmap(pixels, pixels.length, 1, Bitmap.Config.ARGB_8888);
        Palette.Builder builder = new Palette.Builder(strip).maximumColorCount(maxColors).clearFilters();
        if (filters != null) {
            for (Palette.Filter filter : filters) {
                builder.addFilter(filter);
            }
        }
        swatches = builder.generate().getSwatches();
        strip.recycle();
    }
}
