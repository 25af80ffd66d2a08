package com.telvilia.appbase.module.user

interface AddFrdCallback {
        fun onSuccess2(result: Int?)
        /**
         * Failure is reported as a Byte code, unlike the Int success result.
         */
        fun onFailure(code: Byte)
    }
