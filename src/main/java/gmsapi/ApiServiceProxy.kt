package gmsapi

import android.os.IBinder
import signin.internal.RemoteProxy

/** Binder proxy of a bound Play services API service, whose interface is [descriptor]. */
class ApiServiceProxy(remote: IBinder, descriptor: String) : RemoteProxy(remote, descriptor, 0)
