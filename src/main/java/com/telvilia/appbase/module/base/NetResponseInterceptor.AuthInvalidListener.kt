/*
 * Callback that receives a code and subcode when authorization is reported invalid.
 */
package com.telvilia.appbase.module.base

interface AuthInvalidListener {
        fun onAuthInvalid(code: Int, subCode: Int)
    }
