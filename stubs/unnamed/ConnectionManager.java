// Compile-only stand-in for a library internal used by the leftover file
// ConnectionHandlerCallback.java; nothing runs it.
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

public abstract class ConnectionManager {

    public HashMap<ConnectionSupervisor.ComponentKey, ServiceConnectionState> connections;
    public Handler handler;
    public Pool pool;
    public Context context;

    public interface Pool {

        void release(Context context, ServiceConnectionState connection);
    }
}
