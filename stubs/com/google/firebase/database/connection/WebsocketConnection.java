// Compile-only stand-in for a library internal used by the leftover file ConnectTimeoutTask.java;
// nothing runs it.
package com.google.firebase.database.connection;

public abstract class WebsocketConnection {

    public boolean b;
    public boolean c;
    public Logger k;
    public Client a;

    public interface Logger {

        boolean d();

        void a(String message, Throwable error);
    }

    public interface Client {

        void close();
    }
}
