package com.telvilia.appbase.module.user

/** The user relation model's callbacks. */
interface UserFriendRelationModel {
interface AddFrdCallback {
        /** The request failed, with the server code when known. */
        fun onError(code: Int?)
        /**
         * The request finished; [result] is its Byte status code (1: it went through).
         */
        fun onCaptchaResult(result: Byte)
    }
}
