package app.navigation

import android.os.Bundle
import app.forgotpassword.ResetPasswordFragment
import app.net.error.ApiSuccess
import app.network.ServiceFactory
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.item.ItemService
import com.telvilia.appbase.repository.item.proto.UseRelationCardReq
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import contact.ContactInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object SydatroNavigator {

    /** The reset-password page opened from the change-password dialog. */
    @JvmStatic
    fun newResetPasswordFragment(): ResetPasswordFragment {
        val fragment = ResetPasswordFragment()
        fragment.arguments = Bundle().apply {
            putBoolean(ResetPasswordFragment.ARG_FROM_CHANGE_PSW, true)
        }
        return fragment
    }

    /**
     * Uses the owned relation card [prop] on the picked [contact] (one card); [callback] hears the
     * outcome once.
     */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    @Suppress("DEPRECATION")
    @JvmStatic
    fun sendUserProp(prop: UserPropItem, contact: ContactInfo, callback: SimpleResultCallback) {
        GlobalScope.launch(Dispatchers.Main) {
            // Throws if the card's id is null, before any request is made.
            val request = BaseRequest(UseRelationCardReq(1L, prop.id!!, contact.userId, prop.propType ?: 0))
            val result = b_2.o(Dispatchers.IO, "useRelationCard") {
                ServiceFactory.createService(ItemService::class.java).useRelationCard(request)
            }
            if (result is ApiSuccess) {
                callback.onSuccess()
            } else {
                ErrorHandler.toastResult(result)
                callback.onError(result.code())
            }
        }
    }
}
