package unnamed;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Icon;
import android.os.AsyncTask;

import com.synelio.android.quickshortcut.asyntask.OnAsyncTaskFinished;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists every icon of an icon pack: the drawables named by the items of its drawable.xml, then
 * of its appfilter.xml (the files ShortcutUtils.findAppFilterIcon reads), each once, labelled by
 * the drawable name. Names the pack has no drawable for are left out.
 */
public class IconPackLoadTask extends AsyncTask<Void, Void, List<IconItem>> {
    public final String packPackage;
    public final PackageManager packageManager;
    public final OnAsyncTaskFinished<List<IconItem>> callback;

    public IconPackLoadTask(String packPackage, PackageManager packageManager, OnAsyncTaskFinished<List<IconItem>> callback) {
        this.packPackage = packPackage;
        this.packageManager = packageManager;
        this.callback = callback;
    }

    @Override
    protected List<IconItem> doInBackground(Void... voids) {
        List<IconItem> icons = new ArrayList<>();
        Resources resources;
        try {
            resources = packageManager.getResourcesForApplication(packPackage);
        } catch (PackageManager.NameNotFoundException e) {
            return icons;
        }
        Set<String> names = new LinkedHashSet<>();
        readDrawableNames(resources, "drawable", names);
        readDrawableNames(resources, "appfilter", names);
        for (String name : names) {
            int resId = resources.getIdentifier(name, "drawable", packPackage);
            if (resId > 0) {
                IconItem item = new IconItem();
                item.label = name;
                item.iconRes = resId;
                item.icon = Icon.createWithResource(packPackage, resId);
                icons.add(item);
            }
        }
        return icons;
    }

    /**
     * Reads res/xml/[file] of the pack, or assets/[file].xml when it has no such resource.
     */
    public void readDrawableNames(Resources resources, String file, Set<String> names) {
        try {
            XmlPullParser parser;
            int resId = resources.getIdentifier(file, "xml", packPackage);
            if (resId > 0) {
                parser = resources.getXml(resId);
            } else {
                parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(resources.getAssets().open(file + ".xml"), "utf-8");
            }
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    String drawable = parser.getAttributeValue(null, "drawable");
                    if (drawable != null) names.add(drawable);
                }
            }
        } catch (IOException | XmlPullParserException e) {
            // the pack has no such file, or it is malformed: the names read so far are kept
        }
    }

    @Override
    protected void onPostExecute(List<IconItem> icons) {
        callback.onAsyncTaskFinished(icons);
    }
}
