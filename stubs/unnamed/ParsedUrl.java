// Replacement for Firebase Realtime Database's parsed database URL: repoInfo is the root URL of the
// database (scheme://host[:port]) and path the location after it, without slashes at either end.
package unnamed;

public class ParsedUrl {

    public final String repoInfo;
    public final String path;

    public ParsedUrl(String repoInfo, String path) {
        this.repoInfo = repoInfo;
        this.path = path;
    }
}
