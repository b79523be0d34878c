package unnamed;

import androidx.palette.graphics.Target;

/**
 * A palette target with its bounds and weights as plain arrays, read from the matching
 * androidx.palette Target: saturation and lightness as [minimum, target, maximum], weights as
 * [saturation, lightness, population].
 */
public class ColorTarget {
    public static final ColorTarget LIGHT_VIBRANT = new ColorTarget(Target.LIGHT_VIBRANT);
    public static final ColorTarget VIBRANT = new ColorTarget(Target.VIBRANT);
    public static final ColorTarget DARK_VIBRANT = new ColorTarget(Target.DARK_VIBRANT);
    public static final ColorTarget LIGHT_MUTED = new ColorTarget(Target.LIGHT_MUTED);
    public static final ColorTarget MUTED = new ColorTarget(Target.MUTED);
    public static final ColorTarget DARK_MUTED = new ColorTarget(Target.DARK_MUTED);

    public final float[] saturationTargets;
    public final float[] lightnessTargets;
    public final float[] weights;

    public ColorTarget(Target target) {
        saturationTargets = new float[]{target.getMinimumSaturation(), target.getTargetSaturation(), target.getMaximumSaturation()};
        lightnessTargets = new float[]{target.getMinimumLightness(), target.getTargetLightness(), target.getMaximumLightness()};
        weights = new float[]{target.getSaturationWeight(), target.getLightnessWeight(), target.getPopulationWeight()};
    }
}
