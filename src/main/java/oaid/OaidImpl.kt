package oaid

import android.os.IBinder
import android.os.Parcel
import com.github.gzuliyujiang.oaid.OAIDException

/**
 * A vendor's OAID reader: the vendor's identifier service is bound, and its binder is asked for the
 * OAID with the service's interface [descriptor] and [transactionCode]. The answer is the string
 * the service writes back.
 */
class OaidImpl(val descriptor: String, val transactionCode: Int) {
    companion object {
        @JvmStatic
        fun readOaid(impl: OaidImpl, binder: IBinder): String {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken(impl.descriptor)
                binder.transact(impl.transactionCode, data, reply, 0)
                reply.readException()
                return reply.readString() ?: throw OAIDException("OAID service returned no id")
            } finally {
                reply.recycle()
                data.recycle()
            }
        }
    }
}
