// Replacement for Firebase Realtime Database's FirebaseDatabase: one database, read over its REST
// interface.
package unnamed;

public class FirebaseDatabase {

    public final String url;

    public FirebaseDatabase(String url) {
        this.url = url;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(url + "/" + path);
    }
}
