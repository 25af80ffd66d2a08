package shareutil

import com.facebook.share.internal.ShareInternalUtility
import com.facebook.share.model.SharePhotoContent
import java.util.UUID

/** Share helpers over the served Facebook share library. */
object ShareUtils {

    /**
     * The urls of the photos of [content] for the share call [callId], as the native share dialog
     * takes them (photos given as bitmaps or files are first attached to the call).
     */
    @JvmStatic
    fun getPhotoUrls(content: SharePhotoContent, callId: UUID): List<String>? =
        ShareInternalUtility.getPhotoUrls(content, callId)
}
