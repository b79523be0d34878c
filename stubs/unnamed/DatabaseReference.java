// Replacement for Firebase Realtime Database's DatabaseReference: a location in the database, whose
// value is read over the REST interface (GET <location>.json).
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.database.ValueEventListener;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class DatabaseReference {

    public final String url;

    public DatabaseReference(String url) {
        this.url = url;
    }

    /**
     * Reads the value once, off the main thread, and reports it to listener on the main thread:
     * onDataChange with the parsed JSON value, or onCancelled when the read fails. Later changes are
     * not followed.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Object value = new JSONTokener(read(url + ".json")).nextValue();
                DataSnapshot snapshot = new DataSnapshot(value == JSONObject.NULL ? null : value);
                mainHandler.post(() -> listener.onDataChange(snapshot));
            } catch (Exception e) {
                mainHandler.post(() -> listener.onCancelled(new DatabaseError(String.valueOf(e.getMessage()))));
            }
        }).start();
        return listener;
    }

    private static String read(String location) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        } finally {
            connection.disconnect();
        }
    }
}
