package unnamed;

/**
 * An icon cell. It extends the source row so the source list can hold it too; iconRes is the
 * resource id of the icon inside the package that holds it.
 */
public class IconItem extends IconPackItem {
    public int iconRes;
}
