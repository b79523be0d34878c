/*
 * Runnable for a connect timeout. If flags b and c are both false, it calls k.a with a timed-out
 * message when k.d() is true, then closes a.
 */
package unnamed;

import com.google.firebase.database.connection.WebsocketConnection;

public class ConnectTimeoutTask implements Runnable {

    public final WebsocketConnection connection;

    public ConnectTimeoutTask(WebsocketConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        WebsocketConnection connection = this.connection;
        if(!connection.b && !connection.c) {
            if(connection.k.d()) {
                connection.k.a("timed out on connect", null);
            }

            connection.a.close();
        }
    }
}
