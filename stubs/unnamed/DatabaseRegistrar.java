// Replacement for Firebase Realtime Database's component registrar: lets FirebaseApp.get find
// DatabaseComponent. The manifest names it under ComponentDiscoveryService.
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import java.util.Collections;
import java.util.List;

public class DatabaseRegistrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(DatabaseComponent.class)
                .add(Dependency.required(FirebaseApp.class))
                .factory(container -> new DatabaseComponent(container.get(FirebaseApp.class)))
                .build());
    }
}
