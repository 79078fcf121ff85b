/*
 * Reads the advertising identifier by binding to the Google Play services advertising-ID service
 * and sending raw Binder transactions to it. getAdvertisingIdInfo first checks the calling thread
 * and that the Play Store package is installed. It then binds with an AdServiceConnection and
 * blocks in takeBinder until onServiceConnected hands over the binder through a one-slot queue.
 * The binder is wrapped in AdvertisingIdProxy to read the ID. The service is unbound in a finally
 * block whether the read succeeds or fails, so each call does a full bind, read and unbind cycle.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

import lombok.SneakyThrows;

public class AdvertisingIdClient {

    @SneakyThrows
    public static AdIdInfo getAdvertisingIdInfo(Context context) {
        // The method blocks in takeBinder waiting for onServiceConnected, which Android delivers
        // on the main thread, so a call from there could never complete and is rejected up front.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }

        try {
            PackageManager pm = context.getPackageManager();
            // getPackageInfo throws NameNotFoundException when the Play Store package is absent;
            // SneakyThrows lets that checked exception leave without a throws clause.
            pm.getPackageInfo("com.android.vending", 0);
        } catch (Exception e) {
            throw e;
        }

        AdServiceConnection connection = new AdServiceConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");

        // A false result means the service could not be bound, so onServiceConnected will not
        // arrive and waiting for the binder would block forever.
        boolean bindResult = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (!bindResult) {
            throw new IOException("Google Play connection failed");
        }
        AdvertisingIdProxy proxy;
        try {
            // takeBinder blocks until the binder arrives; an InterruptedException there
            // propagates, and the finally still unbinds.
            proxy = new AdvertisingIdProxy(connection.takeBinder());
            AdIdInfo adInfo = new AdIdInfo(proxy.getId(),
                    proxy.isLimitTrackingEnabled(true));
            return adInfo;
        } catch (Exception e) {
            throw e;
        } finally {
            context.unbindService(connection);
        }
    }

    public static final class AdIdInfo {

        public final String id;

        public AdIdInfo(String id, boolean isLat) {
            this.id = id;
        }

        public String getId() {
            return this.id;
        }
    }

    /**
     * Client for the service's Binder interface. Each call writes the interface token, transacts
     * with a fixed code, checks for a remote exception, then reads the typed result. Code 1
     * returns the ID string; code 2 takes an int flag and returns an int read as a boolean.
     */
    public static final class AdvertisingIdProxy implements IInterface {

        public IBinder remote;

        public AdvertisingIdProxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        public String getId() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            String res;
            try {
                _data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // Flags 0 make this a synchronous two-way call, so the reply is filled before
                // transact returns.
                remote.transact(1, _data, _reply, 0);
                // readException rethrows any exception the service wrote into the reply, before
                // the result is read.
                _reply.readException();
                res = _reply.readString();
            } finally {
                // Parcels come from a pool; recycling both in finally returns them even when
                // transact or readException throws.
                _reply.recycle();
                _data.recycle();
            }

            return res;
        }

        public boolean isLimitTrackingEnabled(boolean paramBoolean) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            boolean res;
            try {
                _data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // Booleans travel as ints, true as 1 and false as 0, and the reply is read back
                // the same way, with any nonzero value meaning true.
                _data.writeInt(paramBoolean ? 1 : 0);
                remote.transact(2, _data, _reply, 0);
                _reply.readException();
                res = _reply.readInt() != 0;
            } finally {
                _reply.recycle();
                _data.recycle();
            }

            return res;
        }
    }

    /**
     * Bridges the asynchronous connection callback to the blocked caller. onServiceConnected puts
     * the binder into a capacity-1 queue, and takeBinder blocks on take until it is there.
     */
    public static final class AdServiceConnection implements ServiceConnection {

        /**
         * Makes takeBinder single-use: a second call throws IllegalStateException instead of
         * waiting on an already emptied queue.
         */
        public boolean connectionUsed;

        public final LinkedBlockingQueue<IBinder> binderQueue;

        public AdServiceConnection() {
            connectionUsed = false;
            binderQueue = new LinkedBlockingQueue<>(1);
        }

        /**
         * Get the google play service binder object.
         *
         * @throws IllegalStateException if the connection is used.
         */
        public IBinder takeBinder() throws InterruptedException {
            if (connectionUsed) {
                throw new IllegalStateException();
            } else {
                connectionUsed = true;
                return binderQueue.take();
            }
        }

        /**
         * Handle the connection to google play service.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            try {
                // put waits if the single slot is already full; if the thread is interrupted, this
                // binder is discarded.
                binderQueue.put(iBinder);
            } catch (InterruptedException e) {
                /* do nothing */
            }
        }

        /**
         * Handle the disconnection of google play service.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // do nothing
        }
    }
}
