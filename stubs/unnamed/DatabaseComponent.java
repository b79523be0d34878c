// Replacement for Firebase Realtime Database's per-app component: hands out one FirebaseDatabase
// per database root URL. Registered with Firebase by DatabaseRegistrar.
package unnamed;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class DatabaseComponent {

    private final Map<String, FirebaseDatabase> instances = new HashMap<>();

    public DatabaseComponent(FirebaseApp app) {
    }

    public synchronized FirebaseDatabase get(String repoInfo) {
        FirebaseDatabase database = instances.get(repoInfo);
        if (database == null) {
            database = new FirebaseDatabase(repoInfo);
            instances.put(repoInfo, database);
        }
        return database;
    }
}
