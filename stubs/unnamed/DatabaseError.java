// Replacement for Firebase Realtime Database's DatabaseError: why a read failed.
package unnamed;

public class DatabaseError {

    public final String message;

    public DatabaseError(String message) {
        this.message = message;
    }
}
