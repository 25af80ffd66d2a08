/*
 * Checks a gift message's RSA signature once per message id before rendering it. run sets up the
 * shared database on RoomSwitchRequest when needed and looks the message id up in the RSA message
 * id table. If the id is absent, it verifies the JSON body against the Base64 signature using a
 * public key from b_2.h(). A failed check returns without binding. A passing check stores the id,
 * so later runs for the same message skip verification. Binding always happens on the main
 * dispatcher.
 */
package gift.overlay

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import android.util.Base64
import android.view.View
import app.ads.RsaMessageId
import app.rsa.RoomSwitchRequest
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.common.database.VgoAppDatabase
import com.telvilia.vgo.module.im.custom.business.sendgift.SendGiftMessageBean
import im.custom.holder.MessageTypeHolder
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GiftOverlayCoroutine(
    private val messageId: String,
    private val bean: SendGiftMessageBean,
    private val view: View,
    private val animator: MessageTypeHolder,
    private val playAnimation: Boolean
) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the holder first and the completion slot of a compiled suspend lambda
    // before the last value; the slot is not used.
    constructor(
        animator: MessageTypeHolder,
        view: View,
        bean: SendGiftMessageBean,
        messageId: String,
        completion: Continuation<*>?,
        playAnimation: Boolean
    ) : this(messageId, bean, view, animator, playAnimation)

    /**
     * The scope argument is ignored; all work is delegated to run.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        run()
    }


    suspend fun run() {
        // Locking on RoomSwitchRequest stops concurrent runs from each assigning a new database
        // instance.
        synchronized(RoomSwitchRequest) {
            if (RoomSwitchRequest.database == null) {
                RoomSwitchRequest.database = VgoAppDatabase.getInstance()
            }
        }
        val rsaMessageId = RoomSwitchRequest.database?.rsaMessageIdDao()?.findByMessageId(messageId)
        if (rsaMessageId == null) {
            // Body and signature are required only on the verify path; either being null throws
            // NullPointerException.
            val jsonBody = bean.jsonBodyStr!!
            val sign = bean.sign!!
            val keyFactory = KeyFactory.getInstance("RSA")
            val publicKey = keyFactory.generatePublic(
                X509EncodedKeySpec(b_2.h().encoded)
            )
            // Verification uses MD5withRSA over the body's UTF-8 bytes.
            val signature = Signature.getInstance("MD5withRSA")
            signature.initVerify(publicKey)
            signature.update(jsonBody.toByteArray())
            // The signature is decoded as standard Base64; a mismatch leaves the view untouched.
            if (!signature.verify(Base64.decode(sign.toByteArray(), Base64.DEFAULT))) return
            RoomSwitchRequest.initDatabase()
            RoomSwitchRequest.database?.rsaMessageIdDao()?.apply {
                // Recording the id marks the message as verified for every later bind of it.
                insert(RsaMessageId(messageId))
            }
        }
        // The switch to the main thread is needed because the binder reads and changes views.
        withContext(Dispatchers.Main) {
            GiftOverlayBinder(animator, view, bean, messageId, playAnimation).bind()
        }
    }
}
