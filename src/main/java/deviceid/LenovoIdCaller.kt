package deviceid

import android.os.IBinder
import com.github.gzuliyujiang.oaid.impl.OAIDService
import oaid.OaidImpl

/** Asks Lenovo's (ZUI) device id service for the OAID: its interface's first call, getOAID. */
class LenovoIdCaller : OAIDService.RemoteCaller {
    override fun callRemoteInterface(binder: IBinder): String =
        OaidImpl.readOaid(OaidImpl("com.zui.deviceidservice.IDeviceidInterface", 1), binder)
}
