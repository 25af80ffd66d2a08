package app.compress

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import top.zibin.luban.OnNewCompressListener

/**
 * Hands a compressed image back to the picker: the source with the compressed file's path, or with
 * null when compression failed (the picker then keeps the original).
 */
class CompressCallback(private val call: OnKeyValueResultCallbackListener?) : OnNewCompressListener {
    override fun onStart() {}

    override fun onSuccess(source: String?, compressFile: File?) {
        call?.onCallback(source, compressFile?.absolutePath)
    }

    override fun onError(source: String?, e: Throwable?) {
        call?.onCallback(source, null)
    }
}
