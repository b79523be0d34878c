// Replacement for AppUpdater's error: why the latest version could not be found.
package unnamed;

public class UpdateError {

    public final String message;

    public UpdateError(String message) {
        this.message = message;
    }
}
