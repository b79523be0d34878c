package unnamed;

/**
 * One app of the more-apps feed: its name, package (for the store listing) and icon URL.
 */
public class AdItem {
    public String name;
    public String packageName;
    public String icon;

    public String storeLink() {
        return "http://play.google.com/store/apps/details?id=" + packageName;
    }
}
