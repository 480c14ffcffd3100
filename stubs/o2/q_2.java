// Stand-in for Play Billing's service connection under this build's shrunk name: a guards b (the
// client ended the connection) and c (the listener told of the connection's state).
package o2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingClientStateListener;

public class q_2 implements ServiceConnection {

    public final Object a = new Object();
    public boolean b;
    public BillingClientStateListener c;
    private final c_2 client;

    public q_2(c_2 client, BillingClientStateListener listener) {
        this.client = client;
        this.c = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (a) {
            if (b) {
                return;
            }
            client.a = 2;
            client.p = true;
            if (c != null) {
                c.onBillingSetupFinished(r_2.OK);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (a) {
            client.a = 0;
            if (c != null) {
                c.onBillingServiceDisconnected();
            }
        }
    }
}
