/*
 * Holds only AuthFrom, an annotation kept in source and dropped at compilation.
 */
package com.telvilia.appbase.repository.login

class LoginRepository {
    companion object {
        @Retention(AnnotationRetention.SOURCE)
        annotation class AuthFrom
    }
}
