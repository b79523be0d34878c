// Compile-only stand-in for a library internal that only a dead ShortcutUtils method names.
package unnamed;

/**
 * The path and query of a request URL.
 */
public class RequestInfo {
    public String path;
    public String query;

    public String getPath() {
        return path;
    }

    public String getQuery() {
        return query;
    }
}
