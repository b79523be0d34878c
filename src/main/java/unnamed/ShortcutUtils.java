/*
 * Static helpers for a shortcut app. They turn stored Shortcut records into launchable Intents,
 * and move icons between Drawable, Bitmap and Base64 PNG strings: drawableToBitmap feeds
 * encodeBitmap, and decodeScaledBitmap reverses it when collection icons are composed. Icon-pack
 * lookups parse XML filter files from another package's resources or assets. Favorites and
 * collections are saved and loaded with Java serialization in the app's files directory. The class
 * holds no mutable state, only constants, and getIconSize (through getDensity) sets the pixel size
 * every composed icon shares.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.palette.graphics.Palette;

import com.synelio.android.quickshortcut.Common.LaunchActivityIntent;
import com.synelio.android.quickshortcut.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class ShortcutUtils {

    // Bitmaps larger than this area are scaled down before the palette is computed
    private static final int DEFAULT_RESIZE_BITMAP_MAX_AREA = 12544;
    /**
     * Maximum number of colors ColorExtractor may quantize the pixels into before swatches are
     * built.
     */
    private static final int DEFAULT_CALCULATE_NUMBER_COLORS = 16;
    /**
     * Indexes into the three-element array from Palette.Swatch.getHsl(), which is ordered hue,
     * saturation, lightness.
     */
    private static final int HSL_SATURATION_INDEX = 1;
    private static final int HSL_LIGHTNESS_INDEX = 2;

    /**
     * Returns a copy of intent, made explicit only when the shortcut's intentDetails JSON says a
     * component was recorded; the caller's intent is never modified.
     */
    public static Intent applyComponent(Shortcut shortcut, Intent intent) {
        Intent pointerIntent;
        boolean componentIsPresent;
        pointerIntent = new Intent(intent);
        try {
            // A missing or non-boolean key throws JSONException, so such shortcuts fall back to an
            // implicit intent.
            componentIsPresent = shortcut.intentDetails.getBoolean("IntentComponentPresent");
        } catch (JSONException e) {
            e.printStackTrace();
            componentIsPresent = false;
        }
        // The component is skipped for one fixed excluded package and for the "NULL_STRING" class
        // sentinel, because a ComponentName built from either would not name a real activity.
        if (componentIsPresent && !shortcut.getPackageName().equals("com.synelio.android.quickshortcut") && !shortcut.getClassName().equals("NULL_STRING")) {
            pointerIntent.setComponent(new ComponentName(shortcut.getPackageName(), shortcut.getClassName()));
        }
        return pointerIntent;
    }

    /**
     * Renders the drawable to a bitmap, quantizes its colors, picks the most populous swatch and
     * scores swatches against six light/vibrant/muted targets. Returns null when the drawable has
     * no positive intrinsic height. Throws IllegalArgumentException if the rendered bitmap is
     * already recycled.
     */
    public static Drawable tintByPalette(Drawable drawable) {
        final Drawable resultDrawable;
        // drawableToBitmap caps the height at 300 px, so even a large drawable starts from a
        // bounded bitmap.
        final Bitmap bitmap = drawableToBitmap(drawable);
        if (bitmap != null) {
            final ArrayList<ColorTarget> targets = new ArrayList<>();
            List<Palette.Filter> filters = new ArrayList<>();
            if (bitmap.isRecycled()) {
                throw new IllegalArgumentException("Bitmap is not valid");
            }
            filters.add(ColorExtractor.DEFAULT_FILTER);
            targets.add(ColorTarget.LIGHT_VIBRANT);
            targets.add(ColorTarget.VIBRANT);
            targets.add(ColorTarget.DARK_VIBRANT);
            targets.add(ColorTarget.LIGHT_MUTED);
            targets.add(ColorTarget.MUTED);
            targets.add(ColorTarget.DARK_MUTED);
            double scaleRatio = -1.0;
            // Worked example: a 300x100 bitmap has area 30000 > 12544, so scaleRatio =
            // sqrt(12544/30000) ≈ 0.6466. Width becomes ceil(193.99) = 194 and height ceil(64.66)
            // = 65. The ceil can leave the area slightly above the limit (12610 here).
            int bitmapArea = bitmap.getWidth() * bitmap.getHeight();
            if (bitmapArea > DEFAULT_RESIZE_BITMAP_MAX_AREA) {
                scaleRatio = Math.sqrt((double) DEFAULT_RESIZE_BITMAP_MAX_AREA / (double) bitmapArea);
            }
            final Bitmap scaledBitmap;
            if (scaleRatio <= 0.0) {
                scaledBitmap = bitmap;
            } else {
                // The false argument turns filtering off, which is cheaper and avoids blending new
                // in-between colors into the sample.
                scaledBitmap = Bitmap.createScaledBitmap(
                        bitmap,
                        (int) Math.ceil(bitmap.getWidth() * scaleRatio),
                        (int) Math.ceil(bitmap.getHeight() * scaleRatio),
                        false);
            }

            int width = scaledBitmap.getWidth();
            int height = scaledBitmap.getHeight();
            // The pixel array is copied out before the scaled bitmap is recycled below, so the
            // extractor never reads a recycled bitmap.
            int[] pixels = new int[width * height];
            scaledBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            // With no filters, null is passed instead of an empty array; here the list always
            // holds DEFAULT_FILTER.
            final Palette.Filter[] mFilters = filters.isEmpty() ? null
                    : filters.toArray(new Palette.Filter[filters.size()]);
            final ColorExtractor colorExtractor = new ColorExtractor(pixels, DEFAULT_CALCULATE_NUMBER_COLORS, mFilters);
            if (scaledBitmap != bitmap) {
                scaledBitmap.recycle();
            }

            // Each swatch is one quantized color with its pixel population and HSL values; the
            // list can be empty for a fully filtered image.
            final List<Palette.Swatch> swatches = colorExtractor.swatches;

            //Codes for getting dominant swatch
            Palette.Swatch dominantSwatch = null;
            // Keyed by RGB int, this records colors already claimed so two targets cannot share a
            // swatch.
            SparseBooleanArray usedColors = new SparseBooleanArray();
            Map<ColorTarget, Palette.Swatch> selectedSwatches = new ArrayMap<>();
            int dominantPopulation = Integer.MIN_VALUE;

            for (int i = 0, count = swatches.size(); i < count; i++) {
                final Palette.Swatch swatch = swatches.get(i);
                // Strict greater-than keeps the first swatch when populations tie. Starting from
                // Integer.MIN_VALUE lets any swatch win the first comparison.
                if (swatch.getPopulation() > dominantPopulation) {
                    dominantPopulation = swatch.getPopulation();
                    dominantSwatch = swatch;
                }
            }

            // Target order matters. Each target marks its chosen color in usedColors, so a later
            // target can never pick a color an earlier one took.
            for (int i = 0, count = targets.size(); i < count; i++) {
                final ColorTarget target = targets.get(i);
                // weights: [0] saturation, [1] lightness, [2] population
                float[] mWeights = target.weights;

                // Normalize the positive weights so that they sum to 1
                float weightSum = 0.0F;
                for (int k = 0; k < mWeights.length; k++) {
                    if (mWeights[k] > 0.0F) {
                        weightSum += mWeights[k];
                    }
                }
                // The division writes into target.weights itself. Once the positive weights sum to
                // 1, running it again leaves them essentially unchanged. Example: weights [1, 2,
                // 1] have sum 4 and become [0.25, 0.5, 0.25]. Zero or negative weights are left as
                // they are and later add nothing to the score.
                if (weightSum != 0.0F) {
                    for (int k = 0; k < mWeights.length; k++) {
                        if (mWeights[k] > 0.0F) {
                            mWeights[k] /= weightSum;
                        }
                    }
                }

                // A qualifying swatch always replaces a null best even at score 0, so any in-range
                // swatch can be chosen.
                float maxScore = 0;
                Palette.Swatch maxScoreSwatch = null;
                for (int j = 0, count2 = swatches.size(); j < count2; j++) {
                    Palette.Swatch swatch = swatches.get(j);
                    // A swatch qualifies only if its saturation and lightness lie within the
                    // target's [0]..[2] bounds and its color has not been claimed by an earlier
                    // target.
                    boolean containsSwatch = swatch.getHsl()[HSL_SATURATION_INDEX] >= target.saturationTargets[0]
                            && swatch.getHsl()[HSL_SATURATION_INDEX] <= target.saturationTargets[2]
                            && swatch.getHsl()[HSL_LIGHTNESS_INDEX] >= target.lightnessTargets[0]
                            && swatch.getHsl()[HSL_LIGHTNESS_INDEX] <= target.lightnessTargets[2]
                            && !usedColors.get(swatch.getRgb());

                    if (containsSwatch) {
                        float[] hsl = swatch.getHsl();
                        // Population is scored relative to the dominant swatch, so the most common
                        // color contributes a full 1.0. The fallback of 1 only applies when there
                        // is no dominant swatch.
                        int dominantPopulation1 = dominantSwatch != null ? dominantSwatch.getPopulation() : 1;
                        float score = 0.0F;
                        if (mWeights[0] > 0.0F) {
                            // Closeness to the target's middle value: saturation 0.8 against a
                            // target of 1.0 with weight 0.25 adds 0.25 * (1 - 0.2) = 0.2.
                            score += mWeights[0] * (1.0F - Math.abs(hsl[HSL_SATURATION_INDEX] - target.saturationTargets[1]));
                        }

                        if (mWeights[1] > 0.0F) {
                            score += mWeights[1] * (1.0F - Math.abs(hsl[HSL_LIGHTNESS_INDEX] - target.lightnessTargets[1]));
                        }

                        if (mWeights[2] > 0.0F) {
                            // Example: population 50 against a dominant population of 200 with
                            // weight 0.25 adds 0.25 * 0.25 = 0.0625.
                            score += mWeights[2] * ((float) swatch.getPopulation() / (float) dominantPopulation1);
                        }

                        // Strict greater-than keeps the earlier swatch when scores tie.
                        if (maxScoreSwatch == null || score > maxScore) {
                            maxScore = score;
                            maxScoreSwatch = swatch;
                        }
                    }
                }

                if (maxScoreSwatch != null) {
                    // Only a chosen swatch is marked used; a target with no match leaves every
                    // color free for later targets.
                    usedColors.append(maxScoreSwatch.getRgb(), true);
                }
                // A target with no qualifying swatch is stored with a null value.
                selectedSwatches.put(target, maxScoreSwatch);
            }

            // Clears the per-call bookkeeping; usedColors is local, so nothing carries over
            // between calls.
            usedColors.clear();
            int color;
            if (dominantSwatch != null) {
                color = dominantSwatch.getRgb();
            } else {
                color = 0;
            }

            // Only the dominant color decides the result. With no swatches, or a dominant color of 0,
            // a mutable copy is tinted a fixed blue; otherwise the original drawable is returned
            // untouched.
            if (color == 0) {
                resultDrawable = drawable.mutate();
                resultDrawable.setTint(Color.parseColor("#0088FF"));
            } else {
                resultDrawable = drawable;
            }
        } else {
            return null;
        }

        return resultDrawable;
    }

    /**
     * Returns null when the code is acceptable, otherwise an error message. Valid range is 1000
     * inclusive to 5000 exclusive, and 1004–1006 and 1012–2999 are reserved.
     */
    public static String getReservedCodeMessage(int code) {
        String message;

        // Examples: 999 gets the range message, 1005 and 1012 the reserved message, while 1010 and
        // 3000 return null.
        if (code >= 1000 && code < 5000) {
            if ((code < 1004 || code > 1006) && (code < 1012 || code > 2999)) {
                message = null;
            } else {
                message = "Code " + code + " is reserved and may not be used.";
            }
        } else {
            message = "Code must be in range [1000,5000): " + code;
        }

        return message;
    }

    /**
     * Deletes the entries directly inside filesDir/temp. File.delete does not remove a non-empty
     * subdirectory, so nested contents stay.
     */
    public static void clearTempFiles(Context context) {

        String path = context.getFilesDir() + "/temp";
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            // listFiles returns null on an I/O error; requireNonNull then throws a
            // NullPointerException instead of silently doing nothing.
            for (File f : Objects.requireNonNull(dir.listFiles())) {
                f.delete();
            }
        }

    }

    /**
     * Draws the drawable into a new ARGB_8888 bitmap at its intrinsic size. The height is capped
     * at 300 px with the aspect ratio kept. Returns null when there is no positive intrinsic
     * height, such as for color drawables that report -1.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        float h = (float) drawable.getIntrinsicHeight();
        float w = (float) drawable.getIntrinsicWidth();
        float ratio = w / h;

        // Example: a 600x400 (width x height) drawable becomes h = 300 and w = 1.5 * 300 = 450.
        // Width is truncated to int when the bitmap is created.
        if (h > 300) {
            h = 300.0f;
            w = ratio * h;
        }

        Bitmap bitmap = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // setBounds changes the caller's drawable, which keeps these bounds after the call.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Decodes a Base64 image string produced by encodeBitmap and shrinks it by integer division of
     * each side.
     */
    public static Bitmap decodeScaledBitmap(String string, int scale_factor) {
        byte[] bytes;
        Bitmap bitmap, scaledBitmap;
        bytes = Base64.decode(string, Base64.DEFAULT);
        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Example: a 144x144 icon with scale_factor 2 becomes 72x72; odd sides round down, so 145
        // also yields 72. The true flag enables filtering for a smoother downscale.
        scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / scale_factor, bitmap.getHeight() / scale_factor, true);
        return scaledBitmap;
    }

    /**
     * Reads the logical density of the default display, for example 2.0 on a 320 dpi screen;
     * getIconSize multiplies it to turn dp into pixels.
     */
    public static float getDensity(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.density;
    }

    public static String getDisplayName(Uri uri, Context context, File file) {
        String result = "";
        // The checks use string prefixes, so the scheme must appear in lowercase exactly as
        // written.
        if (!uri.toString().startsWith("content://")) {
            if (uri.toString().startsWith("file://")) {
                result = file.getName();
            }
        } else {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    // getColumnIndex returns -1 when the provider has no DISPLAY_NAME column;
                    // getString then fails rather than returning a name.
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return result;
    }

    /**
     * Compresses to PNG, which is lossless so the quality argument 100 has no effect.
     * Base64.DEFAULT wraps lines, and decodeScaledBitmap decodes with the same flag.
     */
    public static String encodeBitmap(Bitmap pxlmap) {
        String encodedImage;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        pxlmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Encodes a drawable resource of this app as a Base64 PNG string, with the shortcut_file
     * drawable as a fallback if the lookup yields null.
     */
    public static String encodeResourceIcon(Context context, int resourceIcon) {
        String iconString = null;
        Drawable drawable;
        // Resources.getDrawable throws Resources.NotFoundException for an unknown id rather than
        // returning null.
        drawable = context.getResources().getDrawable(resourceIcon, context.getTheme());
        if (drawable == null)
            drawable = context.getResources().getDrawable(R.drawable.shortcut_file, context.getTheme());
        Bitmap bitmapDrawable;
        if (drawable != null) {
            bitmapDrawable = drawableToBitmap(drawable);
            iconString = encodeBitmap(bitmapDrawable);
        }
        return iconString;
    }

    public static String encodeDrawable(Drawable drawable) {
        return encodeBitmap(drawableToBitmap(drawable));
    }

    /**
     * Builds ShortcutData from the extras of a legacy install-shortcut request: name, intent as a
     * URI string, and an icon chosen in the order bitmap, icon resource, app logo. Any exception
     * is printed and null is returned.
     */
    public static ShortcutData parseShortcutBundle(Bundle bundle, Context context) {
        try {
            // Logs every extra to standard output before anything is read.
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                System.out.println("BUNDLE : " + key + " : " + value);
            }
            String shortcutName = bundle.getString(Intent.EXTRA_SHORTCUT_NAME);
            String iconBase64 = null;
            Intent shortcutIntent = bundle.getParcelable(Intent.EXTRA_SHORTCUT_INTENT);
            Bitmap shortcutIcon = bundle.getParcelable(Intent.EXTRA_SHORTCUT_ICON);
            Intent.ShortcutIconResource shortcutIconRes = bundle.getParcelable(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);

            ShortcutData shortcut = new ShortcutData();

            shortcut.shortcutName = shortcutName;
            if (shortcutIntent != null) {
                // toUri(0) serializes the intent with the intent: scheme so that Intent.parseUri
                // can rebuild it later, as buildShortcutItem does.
                shortcut.intentUri = shortcutIntent.toUri(0);
            }

            if (shortcutIcon != null) {
                iconBase64 = encodeBitmap(shortcutIcon);
            } else if (shortcutIconRes != null) {
                try {
                    Resources resource = context.getPackageManager().getResourcesForApplication(shortcutIconRes.packageName);
                    Drawable shortcutIconResIdentify = resource.getDrawable(resource.getIdentifier(shortcutIconRes.resourceName, "drawable", shortcutIconRes.packageName), context.getTheme());
                    shortcut.iconBase64 = encodeDrawable(shortcutIconResIdentify);
                    shortcut.setComponent(shortcutIconRes.packageName, shortcutIconRes.resourceName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // If the package is not installed, the shortcut is still returned with no icon
                // set.
                return shortcut;
            } else {
                iconBase64 = encodeDrawable(context.getResources().getDrawable(R.drawable.ic_launcher_logo, context.getTheme()));
            }

            shortcut.iconBase64 = iconBase64;
            return shortcut;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Dispatches on shortcut.getType() to build the Intent that launches the shortcut. The
     * caller-supplied intent is used only for the "#Custom#" type. Unknown types get an empty
     * Intent with no action.
     */
    public static Intent buildIntent(Shortcut shortcut, Context context, Intent intent) {
        Intent resultIntent = new Intent();
        String type = shortcut.getType();
        PackageManager packageManager = context.getPackageManager();
        // Stays "NULL_STRING" when IntentType cannot be read, and is then passed as the MIME type
        // as-is.
        String intentType = "NULL_STRING";
        switch (type) {
            case "Intent":
            case "Quick Settings": {
                // For these types the stored data is an action string, not a URI.
                resultIntent.setAction(shortcut.getData());
                return new Intent(applyComponent(shortcut, resultIntent));
            }
            case "User Requested": {
                String iconPackage;
                try {
                    // Without an IconPackage entry, the shortcut's own package decides the branch.
                    iconPackage = shortcut.iconDetails.getString("IconPackage");
                } catch (JSONException e) {
                    iconPackage = shortcut.getPackageName();
                }
                int target = -1;
                // A string switch written by hand: the hash narrows the case, then equals confirms
                // it for the three cases that name a package. Targets 0, 1 and 2 each match one
                // fixed package literal; target 3 comes from the remaining hash case.
                switch (iconPackage.hashCode()) {
                    case -1547699361:
                        if (iconPackage.equals("com.whatsapp")) {
                            target = 0;
                        }
                        break;
                    case -506261871:
                        if (iconPackage.equals("com.google.android.apps.tachyon")) {
                            target = 1;
                        }
                        break;
                    case -456066902:
                        if (iconPackage.equals("com.android.calendar")) {
                            target = 2;
                        }
                        break;
                    case 806702982:
                        target = 3;
                        break;
                    default:
                        break;
                }
                // Target 0 opens the data URI with ACTION_VIEW and the stored MIME type, limited
                // by setPackage to the shortcut's package.
                if (target == 0) {
                    resultIntent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(shortcut.getData());
                    try {
                        intentType = shortcut.intentDetails.getString("IntentType");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    resultIntent.setDataAndType(uri, intentType);
                    resultIntent.setPackage(shortcut.getPackageName());
                    return resultIntent;
                } else if (target == 1) {
                    // Target 1 opens the data URI in an explicit activity named by the
                    // "ComponentActivity" key inside the IntentExtras JSON string.
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                    viewIntent.setData(Uri.parse(shortcut.getData()));
                    String packageName = shortcut.getPackageName();
                    Bundle extras = new Bundle();
                    try {
                        // Every extra is read as a string; a JSON error leaves the bundle partly
                        // filled or empty.
                        JSONObject extrasJson = new JSONObject(shortcut.intentDetails.getString("IntentExtras"));
                        Iterator<String> keys = extrasJson.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            extras.putString(key, extrasJson.getString(key));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A missing "ComponentActivity" extra makes requireNonNull throw
                    // NullPointerException out of buildIntent.
                    String componentActivity = extras.getString("ComponentActivity");
                    Objects.requireNonNull(componentActivity);
                    viewIntent.setComponent(new ComponentName(packageName, componentActivity));
                    return viewIntent;
                } else if (target == 2 || target == 3) {
                    // Opened through the app's own launcher activity
                    Intent launchIntent = new Intent(context, LaunchActivityIntent.class);
                    launchIntent.setAction(Intent.ACTION_VIEW);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The whole shortcut travels as its encoded string so LaunchActivityIntent can
                    // rebuild and handle it.
                    launchIntent.putExtra("Shortcut", shortcut.encode());
                    return launchIntent;
                }
                // Any other icon package gets the empty intent with no action.
                return resultIntent;
            }
            case "Website": {
                Uri uri = Uri.parse(shortcut.getData());
                resultIntent.setAction(Intent.ACTION_VIEW);
                resultIntent.setData(uri);
                return new Intent(applyComponent(shortcut, resultIntent));
            }
            case "Google Assistant": {
                // A web search aimed at one fixed search activity, with the shortcut data as the
                // "query" extra. NEW_TASK allows it to start from a non-activity context.
                Intent searchIntent = new Intent(Intent.ACTION_WEB_SEARCH);
                searchIntent.setClassName("com.google.android.googlequicksearchbox",
                        "com.google.android.googlequicksearchbox.SearchActivity");
                searchIntent.putExtra("query", shortcut.getData());
                searchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return searchIntent;
            }
            case "#Custom#":
                // Returns a copy, so callers can modify the result without touching the supplied
                // intent.
                return intent != null ? new Intent(intent) : resultIntent;
            case "Contacts": {
                Uri uri = Uri.parse(shortcut.getData());
                // Opens the dialer prefilled with the data URI rather than placing the call.
                return new Intent(applyComponent(shortcut, new Intent(Intent.ACTION_DIAL, uri)));
            }
            case "Activities":
            case "Apps": {
                // A class name different from the package name marks a specific activity; equal
                // names mean the whole app.
                if (!shortcut.getPackageName().equals(shortcut.getClassName())) {
                    Intent mainIntent = new Intent(Intent.ACTION_MAIN);
                    mainIntent.setComponent(new ComponentName(shortcut.getPackageName(), shortcut.getClassName()));
                    // One class name is really a settings action; it is used as the action with
                    // the data URI and a package-name extra, opening that app's details screen.
                    if (!shortcut.getClassName().equals("android.settings.APPLICATION_DETAILS_SETTINGS")) {
                        return mainIntent;
                    }
                    Intent settingsIntent = new Intent(shortcut.getClassName());
                    settingsIntent.setData(Uri.parse(shortcut.getData()));
                    settingsIntent.putExtra("android.intent.extra.PACKAGE_NAME", shortcut.getPackageName());
                    return settingsIntent;
                }
                // getLaunchIntentForPackage returns null for a package without a launcher
                // activity, so this branch can return null.
                if (!shortcut.getPackageName().equals("com.android.vending")) {
                    return packageManager.getLaunchIntentForPackage(shortcut.getPackageName());
                }
                // For one fixed package the result views a fixed web address instead of the launch
                // intent.
                resultIntent.setAction(Intent.ACTION_VIEW);
                resultIntent.setData(Uri.parse("https://play.google.com/"));
                return resultIntent;
            }
            case "File": {
                Uri uri;
                try {
                    System.out.println(shortcut.encode());
                    uri = Uri.parse(shortcut.getData());
                    // Grants read access to this app's own package for the stored URI before any
                    // activity is chosen.
                    context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    resultIntent.setAction(Intent.ACTION_VIEW);
                    int flags;
                    try {
                        // Stored flags replace all flags on the intent through setFlags; a missing
                        // key gives 0.
                        flags = shortcut.intentDetails.getInt("IntentFlags");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        flags = 0;
                    }
                    resultIntent.setFlags(flags);
                    resultIntent.setData(uri);
                    // applyComponent returns a copy, so the extras and flag added below go on the
                    // copy that is returned.
                    resultIntent = new Intent(applyComponent(shortcut, resultIntent));
                } catch (Exception e) {
                    Toast.makeText(context, context.getResources().getString(R.string.error_no_app), Toast.LENGTH_SHORT).show();
                    return resultIntent;
                }
                try {
                    // The URI is sent both as data and as EXTRA_STREAM, and addFlags keeps the
                    // stored flags while adding the read grant for the receiving app.
                    resultIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    resultIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Exception e) {
                    Toast.makeText(context, context.getResources().getString(R.string.error_no_app), Toast.LENGTH_SHORT).show();
                }
                return resultIntent;
            }
            case "Folder": {
                // A folder URI is opened with the stored MIME type, defaulting to the
                // "NULL_STRING" value when unreadable.
                Uri uri = Uri.parse(shortcut.getData());
                resultIntent.setAction(Intent.ACTION_VIEW);
                try {
                    intentType = shortcut.intentDetails.getString("IntentType");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                resultIntent.setDataAndType(uri, intentType);
                Intent folderIntent = new Intent(applyComponent(shortcut, resultIntent));
                // One fixed file manager package does not take the generic VIEW intent; it is
                // started from its launch intent with its own action and a start-path extra.
                if (!shortcut.getPackageName().equals("com.sec.android.app.myfiles")) {
                    return folderIntent;
                }
                // Samsung My Files opens a folder through its own launch action
                Intent myFilesIntent = new Intent(context.getPackageManager()
                        .getLaunchIntentForPackage("com.sec.android.app.myfiles"));
                myFilesIntent.setAction("samsung.myfiles.intent.action.LAUNCH_MY_FILES");
                myFilesIntent.putExtra("samsung.myfiles.intent.extra.START_PATH", shortcut.getData());
                return myFilesIntent;
            }
            default:
                return resultIntent;
        }
    }

    /**
     * Scales the bitmap to fit an icon-sized square and centers it along the shorter axis on a
     * transparent canvas. Example with density 2 (size 144): a 200x100 bitmap is scaled to 144x72
     * and drawn at top (144 - 72) / 2 = 36.
     */
    public static Bitmap toSquareIcon(Context context, Bitmap bitmap) {
        Bitmap holder, result;
        Canvas bmCanvas;
        float left = 0, top = 0;
        float width = 0, height = 0;
        // A square input needs no offset and is scaled straight to the full icon size.
        if (bitmap.getWidth() != bitmap.getHeight()) {
            float ratio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
            if (bitmap.getWidth() > bitmap.getHeight()) {
                width = (float) ShortcutUtils.getIconSize(context);
                height = (float) bitmap.getHeight() / (float) bitmap.getWidth() * width;
                top = (ShortcutUtils.getIconSize(context) - height) / 2;
            } else {
                height = (float) ShortcutUtils.getIconSize(context);
                width = height * ratio;
                left = (ShortcutUtils.getIconSize(context) - width) / 2;
            }
            // Width and height are truncated to int, so a side can come out one pixel short of the
            // computed float.
            holder = Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true);
        } else {
            holder = Bitmap.createScaledBitmap(bitmap, ShortcutUtils.getIconSize(context), ShortcutUtils.getIconSize(context), true);
        }

        // ARGB_8888 keeps the uncovered margin transparent.
        result = Bitmap.createBitmap(ShortcutUtils.getIconSize(context), ShortcutUtils.getIconSize(context), Bitmap.Config.ARGB_8888);

        bmCanvas = new Canvas(result);
        bmCanvas.drawBitmap(holder, left, top, null);

        return result;

    }

    /**
     * Builds the launcher icon for a collection from the stored Base64 icons of its shortcuts. An
     * empty collection gets the collection_icon resource. One shortcut uses its icon unchanged.
     * Two or more are drawn at half their own size into an icon-sized canvas.
     */
    public static Icon buildCollectionIcon(ShortcutCollection shortcutCollection, Context context) {
        Icon icon;
        // Copying the list keeps the indexing below independent of later changes to the
        // collection.
        ArrayList<ShortcutData> list = new ArrayList(shortcutCollection.shortcuts);
        Bitmap finalBitmap;
        Canvas bmCanvas;
        if (list.size() > 0) {
            if (list.size() == 1) {
                byte[] bytes = Base64.decode(list.get(0).iconBase64, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                icon = Icon.createWithBitmap(bitmap);
            } else {
                finalBitmap = Bitmap.createBitmap(ShortcutUtils.getIconSize(context), ShortcutUtils.getIconSize(context), Bitmap.Config.ARGB_8888);
                bmCanvas = new Canvas(finalBitmap);
                // Layouts: two icons sit side by side and are vertically centered at size/4. Three
                // place two on top and one centered below. Four or more fill a 2x2 grid with only
                // the first four.
                switch (list.size()) {
                    case 2:
                        bmCanvas.drawBitmap(ShortcutUtils.decodeScaledBitmap(list.get(0).iconBase64, 2), 0, ShortcutUtils.getIconSize(context) / 4.0F, null);
                        bmCanvas.drawBitmap(ShortcutUtils.decodeScaledBitmap(list.get(1).iconBase64, 2), ShortcutUtils.getIconSize(context) / 2.0F, ShortcutUtils.getIconSize(context) / 4.0F, null);
                        break;
                    case 3:
                        bmCanvas.drawBitmap(ShortcutUtils.decodeScaledBitmap(list.get(0).iconBase64, 2), 0, 0, null);
                        bmCanvas.drawBitmap(ShortcutUtils.decodeScaledBitmap(list.get(1).iconBase64, 2), ShortcutUtils.getIconSize(context) / 2.0F, 0, null);
                        bmCanvas.drawBitmap(ShortcutUtils.decodeScaledBitmap(list.get(2).iconBase64, 2), ShortcutUtils.getIconSize(context) / 4.0F, ShortcutUtils.getIconSize(context) / 2.0F, null);
                        break;
                    default:
                        bmCanvas.drawBitmap(ShortcutUtils.decodeScaledBitmap(list.get(0).iconBase64, 2), 0, 0, null);
                        bmCanvas.drawBitmap(ShortcutUtils.decodeScaledBitmap(list.get(1).iconBase64, 2), ShortcutUtils.getIconSize(context) / 2.0F, 0, null);
                        bmCanvas.drawBitmap(ShortcutUtils.decodeScaledBitmap(list.get(2).iconBase64, 2), 0, ShortcutUtils.getIconSize(context) / 2.0F, null);
                        bmCanvas.drawBitmap(ShortcutUtils.decodeScaledBitmap(list.get(3).iconBase64, 2), ShortcutUtils.getIconSize(context) / 2.0F, ShortcutUtils.getIconSize(context) / 2.0F, null);
                        break;
                }

                icon = Icon.createWithBitmap(finalBitmap);

            }
        } else {
            // Refers to the resource by package and id, so no bitmap is decoded.
            icon = Icon.createWithResource(context.getPackageName(), R.drawable.collection_icon);
        }

        return icon;

    }

    /**
     * Icon edge in pixels: 72 dp times density, for example 216 at density 3.0; the cast truncates
     * any fraction.
     */
    public static int getIconSize(Context context) {
        return (int) (ShortcutUtils.getDensity(context) * 72);
    }

    /**
     * Converts a storage-access tree URI path into a filesystem-style path by string replacement.
     * A URI without a path returns "".
     */
    public static String uriToPath(Uri uri) {

        File file;
        String value = "";
        if (uri.getPath() == null) {
            return value;
        } else {
            // File.getPath normalizes the path, for example by dropping duplicate slashes, before
            // the prefixes are matched.
            file = new File(uri.getPath());
            value = file.getPath();
            // Example: "/tree/primary:Music" becomes the external storage directory followed by
            // "/Music". Only the first matching prefix rule applies.
            if (value.contains("/tree/primary:")) {
                value = value.replace("/tree/primary:", Environment.getExternalStorageDirectory().getPath() + "/");
            } else if (value.contains("/tree/home:")) {
                value = value.replace("/tree/home:", Environment.getExternalStorageDirectory().getPath() + "/Documents/");
            } else if (value.contains("/tree/downloads")) {
                value = value.replace("/tree/downloads", Environment.getExternalStorageDirectory().getPath() + "/Download/");
            } else if (value.contains("/tree/raw:")) {
                // A "raw:" tree already carries an absolute path after the prefix, so only the
                // prefix is dropped.
                value = value.replace("/tree/raw:", "");
            } else {
                // Any other volume has "/tree" removed and each ":" turned into "/", then
                // "/storage/" is prepended.
                value = "/storage/" + value.replace("/tree", "").replace(":", "/");
            }
        }

        return value;

    }

    /**
     * Builds a ShortcutData for an app entry. It resolves the entry's intent URI, takes the first
     * matching activity and uses either an icon-pack icon or the app's own icon. packageIcon
     * "(None)" means no icon pack.
     */
    public static ShortcutData buildShortcutItem(Context context, AppEntry appEntry, String packageIcon) {

        PackageManager packageManager = context.getPackageManager();

        ShortcutData item = new ShortcutData();
        item.shortcutName = appEntry.name;
        try {
            // A malformed URI is caught and ignored, and a URI that resolves to nothing skips the
            // icon step. In both cases the item keeps only its name and intentUri.
            List<ResolveInfo> resolvedList = context.getPackageManager().queryIntentActivities(Intent.parseUri(appEntry.intentUri, 0), 0);
            if (resolvedList.size() > 0) {
                ResolveInfo activity = resolvedList.get(0);
                Icon icon = null;
                // findAppFilterIcon takes the icon-pack package second and the app package third.
                if (!packageIcon.equals("(None)")) {
                    icon = findAppFilterIcon(packageManager, packageIcon, activity.activityInfo.packageName);
                    if (icon != null) {
                        // Stores the pack's package and the numeric resource id as a string, so
                        // the icon can be rebuilt later.
                        item.setComponent(icon.getResPackage(), String.valueOf(icon.getResId()));
                    }
                }
                // Falls back to the application icon when no pack is chosen or the pack has no
                // entry for this app.
                if (packageIcon.equals("(None)") || icon == null) {
                    icon = Icon.createWithResource(activity.activityInfo.packageName, activity.activityInfo.applicationInfo.icon);
                    item.setPackage(activity.activityInfo.applicationInfo.packageName);
                }

                item.iconBase64 = encodeDrawable(icon.loadDrawable(context));
            }
        } catch (URISyntaxException e) {
        }

        // Set outside the try so the item always carries the original intent URI, even if
        // resolution failed.
        item.intentUri = appEntry.intentUri;

        return item;
    }

    /**
     * Turns an activity into a shortcut with an explicit ACTION_MAIN intent, its icon as Base64,
     * and a label.
     */
    public static ShortcutData activityToShortcut(ActivityInfo activityInfo, PackageManager pm) {
        String label2 = "" + activityInfo.loadLabel(pm);
        // An activity without its own label takes the application label.
        String label = label2.equals("") ? "" + activityInfo.applicationInfo.loadLabel(pm) : label2;

        Intent intent1 = new Intent(Intent.ACTION_MAIN);
        intent1.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));

        ShortcutData newItem = new ShortcutData();

        newItem.shortcutName = label;
        newItem.iconBase64 = ShortcutUtils.encodeDrawable(activityInfo.loadIcon(pm));
        newItem.intentUri = intent1.toUri(0);

        return newItem;

    }

    /**
     * Deserializes a ShortcutCollection from the given file. Returns null on any read failure or
     * when the file holds another type. The stream is closed in every case.
     */
    public static ShortcutCollection readCollection(File file) {
        ObjectInputStream input = null;
        try {
            input = new ObjectInputStream((new FileInputStream(file.getAbsolutePath())));
            Object shortcutObject = input.readObject();
            if (shortcutObject instanceof ShortcutCollection) {
                return (ShortcutCollection) shortcutObject;
            }
        } catch (IOException | ClassNotFoundException e) {
            // unreadable file: no collection
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Looks up an icon-pack icon for an app. packageName is the icon pack; iconName starts as the
     * app package and is replaced by its launch component string. Returns null when the app has no
     * launch intent, the pack cannot be read, or no usable entry exists.
     */
    public static Icon findAppFilterIcon(PackageManager packageManager, String packageName, String iconName) {
        Resources appFilterResources = null;
        XmlPullParser appfilterXmlAsset = null;
        XmlPullParser drawableXmlAsset = null;

        Intent launchIntent = packageManager.getLaunchIntentForPackage(iconName);
        if (launchIntent != null) {
            // ComponentName.toString() yields the "ComponentInfo{package/class}" form, which must
            // match the item's component attribute exactly.
            iconName = launchIntent.getComponent().toString();
        } else {
            return null;
        }
        try {
            // If this throws, both parsers stay null and the method returns null. An error on the
            // drawable file alone keeps the appfilter parser already opened.
            appFilterResources = packageManager.getResourcesForApplication(packageName);
            int resId = appFilterResources.getIdentifier("appfilter", "xml", packageName);
            int drawableXml = appFilterResources.getIdentifier("drawable", "xml", packageName);
            // The compiled res/xml resource is preferred; otherwise the raw assets file is parsed
            // with a namespace-aware pull parser.
            if (resId > 0) {
                appfilterXmlAsset = appFilterResources.getXml(resId);
            } else {
                InputStream af = appFilterResources.getAssets().open("appfilter.xml");
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                factory.setNamespaceAware(true);
                XmlPullParser pullParser = factory.newPullParser();
                pullParser.setInput(af, "utf-8");
                appfilterXmlAsset = pullParser;
            }


            if (drawableXml > 0) {
                drawableXmlAsset = appFilterResources.getXml(drawableXml);
            } else {
                InputStream af = appFilterResources.getAssets().open("drawable.xml");
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                factory.setNamespaceAware(true);
                XmlPullParser pullParser = factory.newPullParser();
                pullParser.setInput(af, "utf-8");
                drawableXmlAsset = pullParser;
            }

        } catch (IOException | PackageManager.NameNotFoundException | XmlPullParserException e) {
            // icon pack or one of its filter files is missing
        }

        // appfilter entries are searched first; drawable.xml is consulted only when no appfilter
        // item matched or parsing failed.
        if (appfilterXmlAsset != null) {
            try {
                int eventType = appfilterXmlAsset.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        // Each item's component and drawable attributes are read in any order; a
                        // missing drawable attribute leaves drawableName null.
                        if ("item".equals(appfilterXmlAsset.getName())) {
                            String component = null;
                            String drawableName = null;
                            for (int i = 0; i < appfilterXmlAsset.getAttributeCount(); i++) {
                                if (appfilterXmlAsset.getAttributeName(i).equals("component")) {
                                    component = appfilterXmlAsset.getAttributeValue(i);
                                } else if (appfilterXmlAsset.getAttributeName(i).equals("drawable")) {
                                    drawableName = appfilterXmlAsset.getAttributeValue(i);
                                }
                            }

                            // The first matching item decides: its drawable resource is returned,
                            // or null ends the whole search without trying the second file. On
                            // this path the Icon is only built on API 23 or higher.
                            if (iconName.equals(component)) {
                                int resId = appFilterResources.getIdentifier(drawableName, "drawable", packageName);
                                if (resId > 0) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        return Icon.createWithResource(packageName, resId);
                                    }
                                }
                                return null;
                            }

                        }
                    }
                    eventType = appfilterXmlAsset.next();
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Same matching rules as the appfilter loop, applied to the pack's drawable list.
        if (drawableXmlAsset != null) {
            try {
                int eventType = drawableXmlAsset.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        if ("item".equals(drawableXmlAsset.getName())) {
                            String component = null;
                            String drawableName = null;
                            for (int i = 0; i < drawableXmlAsset.getAttributeCount(); i++) {
                                if (drawableXmlAsset.getAttributeName(i).equals("component")) {
                                    component = drawableXmlAsset.getAttributeValue(i);
                                } else if (drawableXmlAsset.getAttributeName(i).equals("drawable")) {
                                    drawableName = drawableXmlAsset.getAttributeValue(i);
                                }
                            }

                            if (iconName.equals(component)) {
                                int resId = appFilterResources.getIdentifier(drawableName, "drawable", packageName);
                                if (resId > 0) {
                                    return Icon.createWithResource(packageName, resId);
                                }
                                return null;
                            }

                        }
                    }
                    eventType = drawableXmlAsset.next();
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Loads the FavoriteStore from the private file "shortcuts" written by saveShortcuts. Returns
     * null when the file is missing or unreadable or holds another type.
     */
    public static FavoriteStore readShortcuts(Context context) {
        ObjectInputStream input = null;
        try {
            input = new ObjectInputStream(context.openFileInput("shortcuts"));
            Object shortcutObject = input.readObject();
            if (shortcutObject instanceof FavoriteStore) {
                return (FavoriteStore) shortcutObject;
            }
        } catch (IOException | ClassNotFoundException e) {
            // no saved shortcuts yet or unreadable file
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Serializes a collection to filesDir/collection/<uuid of its shortcut>. The collection
     * directory must already exist, or opening the stream throws an IOException that is only
     * printed.
     */
    public static void saveCollection(ShortcutCollection collection, Context context) {
        try (ObjectOutputStream output = new ObjectOutputStream(new FileOutputStream(context.getFilesDir() + "/collection/" + collection.shortcut.getUuid()))) {
            output.writeObject(collection);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the private "shortcuts" file that readShortcuts reads. A write error is printed
     * and the previous content may be lost, since the file is truncated on open.
     */
    public static void saveShortcuts(FavoriteStore favoriteStore, Context context) {
        try (ObjectOutputStream output = new ObjectOutputStream(context.openFileOutput("shortcuts", Context.MODE_PRIVATE))) {
            output.writeObject(favoriteStore);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Remainder whose sign follows a positive divisor: floorMod(-7, 3) gives -7 % 3 = -1, then -1
     * + 3 = 2. A divisor of 0 throws ArithmeticException.
     */
    public static final int floorMod(int value, int other) {
        int rem = value % other;
        return rem >= 0 ? rem : rem + other;
    }

    /**
     * Every method except exactly "GET" and "HEAD" is treated as carrying a body; the comparison
     * is case-sensitive.
     */
    public static boolean requiresBody(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }

    /**
     * Appends "?" and the query only when a query is present. Example: path "/a" with query "x=1"
     * gives "/a?x=1".
     */
    public static String getUrlWithQuery(RequestInfo info) {
        String url = info.getPath();
        String query = info.getQuery();
        if (query != null) {
            url += "?" + query;
        }
        return url;

    }


}
