// Replacement for Firebase Realtime Database's URL parser.
package unnamed;

import java.net.URI;
import java.net.URISyntaxException;

public class DatabaseUrlParser {

    /** Splits a database URL such as https://host/some/path into its root and its path. */
    public static ParsedUrl parseUrl(String url) {
        try {
            URI uri = new URI(url);
            if (uri.getScheme() == null || uri.getHost() == null) {
                throw new DatabaseException("Invalid Firebase Database url specified: " + url);
            }
            String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("^/+|/+$", "");
            return new ParsedUrl(uri.getScheme() + "://" + uri.getRawAuthority(), path);
        } catch (URISyntaxException e) {
            throw new DatabaseException("Invalid Firebase Database url specified: " + url);
        }
    }
}
