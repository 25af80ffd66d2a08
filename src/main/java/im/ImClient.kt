package im

import com.tencent.imsdk.v2.V2TIMManager

/** The IM client as the chat screens see it. */
object ImClient {

    /** Who is signed in to the IM SDK. */
    class UserState {
        /** The IM user id of the signed-in user; null or empty when nobody is signed in. */
        fun getLoginUserId(): String? = V2TIMManager.getInstance().loginUser
    }

    @JvmField
    val userState = UserState()
}
