package com.igexin.b.a.b.a.a;

import java.net.Socket;

/**
 * Stand-in for the push SDK's socket connection, whose code is not served. It keeps only the
 * connection state that the handler i reads and changes.
 */
public class d {
    /** Set while a reconnect waits for the close. */
    boolean k;
    /** The socket, its reader and its writer; all null when there is no connection. */
    Object h, i, j;

    /** True while connected. */
    boolean j() {
        return h != null;
    }

    /** True once the connection is closed. */
    boolean i() {
        return h == null;
    }

    /** Connects: the stand-in has no server, so it stays closed. */
    void e() {
    }

    /** Asks for a reconnect after the close. */
    void f() {
        k = true;
    }

    /** Reconnects at once: like e, it stays closed. */
    void g() {
        k = false;
    }

    /** Closes the connection. */
    void k() {
        h = null;
        i = null;
        j = null;
    }

    /** Takes a connected socket. */
    static void access$2900(d owner, Socket socket) {
        owner.h = socket;
    }
}
