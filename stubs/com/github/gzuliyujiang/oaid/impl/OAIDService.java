// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid), which is not served here:
// the bound-service helper, of which the app uses the remote call interface.
package com.github.gzuliyujiang.oaid.impl;

import android.os.IBinder;
import android.os.RemoteException;

import com.github.gzuliyujiang.oaid.OAIDException;

public class OAIDService {
    public interface RemoteCaller {
        String callRemoteInterface(IBinder binder) throws OAIDException, RemoteException;
    }
}
