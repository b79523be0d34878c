/*
 * Handles messages for the connection manager's shared map of service connections, with the
 * component key carried in message.obj. Message 0 drops an entry that has no pending requests,
 * first unbinding it if it is bound; message 1 reports a disconnect for an entry that is still in
 * state 3. Both run while holding the map's lock, so they never interleave with other code that
 * locks the same map. Any other message code returns false, which leaves that message unhandled by
 * this callback.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;

import java.util.Objects;

public final class ConnectionHandlerCallback implements Handler.Callback {

   public final ConnectionManager manager;

   public ConnectionHandlerCallback(ConnectionManager manager, ConnectionOptions options) {
      this.manager = manager;
   }

   public final boolean handleMessage(Message message) {
      int what = message.what;
      if(what != 0) {
         if(what != 1) {
            // Returning false lets the Handler fall back to its own handleMessage for codes other
            // than 0 and 1.
            return false;
         } else {
            synchronized(this.manager.connections) {
               ConnectionSupervisor.ComponentKey key = (ConnectionSupervisor.ComponentKey)message.obj;
               ServiceConnectionState connection = this.manager.connections.get(key);
               if(connection != null) {
                  // Only a connection in state 3 is disconnected; entries in any other state are
                  // left unchanged.
                  if(connection.state == 3) {
                     String.valueOf(key).length();
                     new Exception();
                     ComponentName componentName = connection.componentName;
                     if(componentName == null) {
                        Objects.requireNonNull(key);
                        componentName = null;
                     }

                     // Without a stored component name, a placeholder built from the key's package
                     // name and "unknown" is passed, so onServiceDisconnected never gets null; a
                     // null package name throws here instead.
                     if(componentName == null) {
                        String packageName = key.packageName;
                        Objects.requireNonNull(packageName, "null reference");
                        componentName = new ComponentName(packageName, "unknown");
                     }

                     connection.onServiceDisconnected(componentName);
                  }
               }

               return true;
            }
         }
      } else {
         synchronized(this.manager.connections) {
            ConnectionSupervisor.ComponentKey key = (ConnectionSupervisor.ComponentKey)message.obj;
            ServiceConnectionState connection = this.manager.connections.get(key);
            // Entries with pending requests are kept; only idle ones are released and removed from
            // the map.
            if(connection != null && connection.pendingRequests.isEmpty()) {
               if(connection.bound) {
                  // Any queued message 1 for this key is cancelled before release, so no
                  // disconnect is reported for a connection that is already unbound.
                  connection.manager.handler.removeMessages(1, connection.key);
                  ConnectionManager owner = connection.manager;
                  owner.pool.release(owner.context, connection);
                  connection.bound = false;
                  connection.state = 2;
               }

               this.manager.connections.remove(key);
            }

            return true;
         }
      }
   }
}
