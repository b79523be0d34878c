/*
 * Serializable record of one shortcut: its name, its icon as Base64 text, its launch intent as a
 * URI string, its target package and class, and flags that are read when its launch intent is
 * built.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.Serializable;
import java.util.UUID;

public class ShortcutData implements Serializable {
    public String shortcutName = "";
    public String iconBase64;
    public String intentUri;
    public String className;
    public String packageName;
    public String uuid;
    public boolean generatedIcon = true;
    public boolean authRequired = false;
    public boolean fileFlag = false;
    public boolean extraFlag = false;

    /**
     * The UUID is made on the first call and then kept, so every later call returns the same id,
     * as does a serialized copy made after that call.
     */
    public String getUuid() {
        if (this.uuid == null) {
            this.uuid = UUID.randomUUID().toString();
        }
        return this.uuid;
    }

    /**
     * Setting a package, or a component as below, clears generatedIcon; setPackage also drops any
     * class that was set earlier.
     */
    public void setPackage(String mPackage) {
        this.packageName = mPackage;
        this.className = null;
        this.generatedIcon = false;
    }

    public void setComponent(String mPackage, String mClass) {
        this.packageName = mPackage;
        this.className = mClass;
        this.generatedIcon = false;
    }

    /**
     * Decodes iconBase64 to a bitmap and scales it, with filtering, to a square whose sides are
     * ShortcutUtils.getIconSize pixels.
     */
    public Bitmap decodeIcon(Context context) {
        byte[] bytes = Base64.decode(this.iconBase64, Base64.DEFAULT);
        return Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length), ShortcutUtils.getIconSize(context), ShortcutUtils.getIconSize(context), true);
    }
}
