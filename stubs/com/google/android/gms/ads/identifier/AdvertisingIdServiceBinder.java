// Stand-in for Google Play services' advertising-ID service, a service of the device that is not
// rebuilt here: a Binder in this process that answers the two transactions that the provider sends.
package com.google.android.gms.ads.identifier;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public class AdvertisingIdServiceBinder extends Binder {

    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    private final String advertisingId;

    public AdvertisingIdServiceBinder(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    /** 1 answers the advertising ID; 2 answers the limit-ad-tracking flag it was sent. */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                data.enforceInterface(DESCRIPTOR);
                reply.writeNoException();
                reply.writeString(advertisingId);
                return true;
            case 2:
                data.enforceInterface(DESCRIPTOR);
                // Echoes the flag it was sent, whereas Play services answers with the device's own
                // setting.
                int limitAdTracking = data.readInt();
                reply.writeNoException();
                reply.writeInt(limitAdTracking);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
