// Replacement for Firebase Realtime Database's DatabaseException: a database client error.
package unnamed;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }
}
