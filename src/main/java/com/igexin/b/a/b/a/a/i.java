/*
 * Handles messages for an owning d object on the main thread, choosing an action by Message.what
 * codes 0 to 5 and ignoring any other code. Each case checks one of the owner's boolean methods,
 * such as i() or j(), and then picks which owner method to call. Cases 2 and 5 also read a payload
 * from message.obj. Every case returns right after its action, so no case falls through to the
 * next.
 */
package com.igexin.b.a.b.a.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.igexin.push.core.e_2;

import java.net.Socket;

class i extends Handler {

    final d a;

    public i(d owner) {
        // Binding to the main looper means every case runs on the UI thread, in order with other
        // main-thread work, whichever thread sent the message.
        super(Looper.getMainLooper());
        this.a = owner;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            switch (message.what) {
                case 0:
                    if (!this.a.j()) {
                        this.a.e();
                        return;
                    }
                    return;
                case 1:
                    this.a.k = false;
                    return;
                case 2:
                    d.access$2900(this.a, (Socket) message.obj);
                    return;
                case 3:
                    if (this.a.i()) {
                        this.a.g();
                        return;
                    }
                    return;
                case 4:
                    this.a.k();
                    // Case 4 first calls k(), then checks whether any of the fields j, i or h is
                    // non-null; false is passed on only when all three are null.
                    if (this.a.j != null || this.a.i != null || this.a.h != null) {
                        if (this.a.i()) {
                            this.a.g();
                            return;
                        } else {
                            this.a.f();
                            return;
                        }
                    } else {
                        e_2.a().h().f(false);
                        return;
                    }
                case 5:
                    if (this.a.i()) {
                        com.igexin.b.a.c.b.a("S-SM|tcp already close reconnect immediately");
                        // Case 5 expects message.obj to be a Boolean, and forwards it only when
                        // i() is true; otherwise f() runs.
                        e_2.a().h().f(((Boolean) message.obj).booleanValue());
                        return;
                    }
                    com.igexin.b.a.c.b.a("S-SM|reconnect will run after close");
                    this.a.f();
                    return;
                default:
                    return;
            }
        } catch (Throwable th) {
        }
    }
}
