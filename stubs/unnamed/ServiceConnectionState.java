// Compile-only stand-in for a library internal used by the leftover file
// ConnectionHandlerCallback.java; nothing runs it.
package unnamed;

import android.content.ComponentName;

import java.util.Set;

public abstract class ServiceConnectionState {

    public int state;
    public boolean bound;
    public ComponentName componentName;
    public Set<Object> pendingRequests;
    public ConnectionManager manager;
    public ConnectionSupervisor.ComponentKey key;

    public abstract void onServiceDisconnected(ComponentName componentName);
}
