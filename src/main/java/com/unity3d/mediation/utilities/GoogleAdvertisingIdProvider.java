/*
 * Binds to the Google Play Services advertising-ID service, waits for its binder, reads the ID
 * over raw Binder transactions and caches it for later reads. fetchAdvertisingId drives the flow.
 * It binds with an AdvertisingIdServiceConnection, whose queue hands the binder from the
 * connection callback to the calling thread. It then wraps the binder with
 * AdvertisingIdStub.asInterface, which returns either an in-process implementation or an
 * AdvertisingIdProxy that marshals each call into Parcels. The ID sits in an AtomicReference, so
 * getAdvertisingId can be read from any thread and returns null until a fetch succeeds. Any bind
 * that succeeded is unbound again before the fetch returns.
 */
package com.unity3d.mediation.utilities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.unity3d.mediation.logger.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A {@link AdvertisingIdSource} that queries the Google Play Services advertising ID.
 */
public class GoogleAdvertisingIdProvider implements AdvertisingIdSource {

    /**
     * Never cleared here, so a later failed fetch leaves an earlier ID in place.
     */
    public AtomicReference<String> advertisingId = new AtomicReference<>();

    @Override
    public void fetchAdvertisingId(Context context) {
        AdvertisingIdServiceConnection adConnection = new AdvertisingIdServiceConnection();
        Intent adIntent = new Intent("com.google.android.gms.ads.identifier.service.START");
        adIntent.setPackage("com.google.android.gms");
        // BIND_AUTO_CREATE starts the service if it is not running. A false return means no
        // binding exists, so nothing will be queued and unbinding must be skipped.
        boolean bound = context.bindService(adIntent, adConnection, Context.BIND_AUTO_CREATE);
        try {
            if(bound) {
                // Blocks with no timeout until onServiceConnected queues the binder. Android
                // delivers that callback on the main thread, so this method must run on another
                // thread or it waits forever.
                IBinder binder = adConnection.takeBinder();
                AdvertisingIdService advertisingIdService = AdvertisingIdService.AdvertisingIdStub.asInterface(binder);
                if (advertisingIdService != null) {
                    // The ID is stored before the second remote call, so a RemoteException from
                    // setLimitAdTracking still leaves the fetched ID cached.
                    advertisingId.set(advertisingIdService.getId());
                    advertisingIdService.setLimitAdTracking(true);
                }
            } else {
                Logger.finer("Could not bind to identifier service intent.");
            }
        } catch (RemoteException | IllegalStateException | InterruptedException e) {
            Logger.finer("Couldn't get advertising info: " + e);
            // Restores the interrupt flag that take() cleared when it threw, so code further up
            // can still see the interruption.
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
        } finally {
            if(bound) {
                // Runs on success and on every caught failure, so a bound connection is released
                // even when the remote call throws.
                context.unbindService(adConnection);
            }
        }
    }

    @Override
    public String getAdvertisingId() {
        return advertisingId.get();
    }

    /**
     * Single use: takeBinder may be called once per instance, so each fetch builds a new
     * connection.
     */
    @SuppressWarnings("JavadocReference")
    /*
     * A {@ServiceConnection} class which uses {LinkedBlockingQueue}
     * to synchronise the retrieval of the IBinder instance and allow to send it to other thread.
     */
    public class AdvertisingIdServiceConnection implements ServiceConnection {
        public boolean bound = false;
        /**
         * Unbounded, so put in the callback does not wait for space and the binder is handed over
         * even before takeBinder is called.
         */
        public final BlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>();

        public IBinder takeBinder() throws InterruptedException, IllegalStateException {
            // A second call throws IllegalStateException, which fetchAdvertisingId catches and
            // logs as a failed fetch.
            if (bound) throw new IllegalStateException();
            bound = true;
            return binderQueue.take();
        }

        @Override public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                binderQueue.put(iBinder);
            } catch (InterruptedException e) {
                Logger.finer("Couldn't put service to binder queue");
                Thread.currentThread().interrupt();
            }
        }

        /**
         * Disconnects are ignored; a binder already taken stays in use, and its remote calls then
         * fail with RemoteException.
         */
        @Override public void onServiceDisconnected(ComponentName componentName) {}
    }

    public interface AdvertisingIdService extends IInterface {
        String getId() throws RemoteException;
        boolean setLimitAdTracking(boolean value) throws RemoteException;

        abstract class AdvertisingIdStub extends Binder implements AdvertisingIdService {

            public static AdvertisingIdService asInterface(IBinder binder) {
                // A null binder yields null, which fetchAdvertisingId treats as no ID and leaves
                // the cached value as it was.
                if (binder == null) return null;
                // When the service lives in this process the binder returns its own object and
                // calls go to it directly. Otherwise calls go through the proxy.
                IInterface iface = binder.queryLocalInterface(
                        "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                return (iface instanceof AdvertisingIdService)
                        ? (AdvertisingIdService) iface
                        : new AdvertisingIdProxy(binder);
            }

            public static class AdvertisingIdProxy implements AdvertisingIdService {
                public final IBinder remote;

                public AdvertisingIdProxy(IBinder remote) {
                    this.remote = remote;
                }

                @Override public IBinder asBinder() { return remote; }

                @Override public String getId() throws RemoteException {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(
                                "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                        // The interface token and code 1 must match what the remote service
                        // expects for the ID call. Flag 0 makes this a synchronous call that waits
                        // for the reply.
                        remote.transact(1, data, reply, 0);
                        // Rethrows any exception the service wrote into the reply before the
                        // string is read.
                        reply.readException();
                        return reply.readString();
                    } finally {
                        // Both Parcels go back to the pool even when transact or readException
                        // throws.
                        reply.recycle();
                        data.recycle();
                    }
                }

                @Override public boolean setLimitAdTracking(boolean isAdTrackingLimited)
                        throws RemoteException {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(
                                "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                        // The boolean travels as an int: true becomes 1 and false becomes 0. The
                        // reply decodes any non-zero int as true.
                        data.writeInt(isAdTrackingLimited ? 1 : 0);
                        remote.transact(2, data, reply, 0);
                        reply.readException();
                        return reply.readInt() != 0;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                }
            }
        }
    }
}
