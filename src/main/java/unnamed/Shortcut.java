package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A shortcut in its old form: one JSON object, stored in the rows of the pre-version-6 database
 * and in the "Shortcut" string extra of shortcuts pinned by old versions. Its type ("Apps",
 * "Activities", "Website", "File", "Folder", "Contacts", "Intent", ...) tells ShortcutUtils.buildIntent
 * how to read the data, package and class. A missing package or class is "NULL_STRING".
 */
public class Shortcut {
    public static final String NULL_STRING = "NULL_STRING";

    public String name;
    public String type;
    public String data;
    public String packageName;
    public String className;
    public boolean locked;
    public JSONObject intentDetails;
    public JSONObject iconDetails;
    public byte[] iconBytes;

    /**
     * Reads an encoded shortcut; a string that is not one throws IllegalArgumentException.
     */
    public Shortcut(String encoded) {
        try {
            JSONObject json = new JSONObject(encoded);
            type = json.getString("Type");
            name = json.optString("Name");
            data = json.optString("Data");
            packageName = json.optString("PackageName", NULL_STRING);
            className = json.optString("ClassName", NULL_STRING);
            locked = json.optBoolean("Locked");
            intentDetails = json.has("IntentDetails") ? json.getJSONObject("IntentDetails") : new JSONObject();
            iconDetails = json.has("IconDetails") ? json.getJSONObject("IconDetails") : new JSONObject();
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not an encoded shortcut", e);
        }
    }

    public Shortcut(String encoded, byte[] iconBytes) {
        this(encoded);
        this.iconBytes = iconBytes;
    }

    public String encode() {
        try {
            return new JSONObject()
                    .put("Type", type)
                    .put("Name", name)
                    .put("Data", data)
                    .put("PackageName", packageName)
                    .put("ClassName", className)
                    .put("Locked", locked)
                    .put("IntentDetails", intentDetails)
                    .put("IconDetails", iconDetails)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    public String getLabel() {
        return name;
    }

    public boolean isAuthRequired() {
        return locked;
    }
}
