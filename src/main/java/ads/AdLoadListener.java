package ads;

import android.os.RemoteException;

/** Told when an ad request fails to load (zze with the error code). */
public interface AdLoadListener {
    void zze(int errorCode) throws RemoteException;
}
