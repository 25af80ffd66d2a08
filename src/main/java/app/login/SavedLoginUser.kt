/*
 * Holds a saved login's secret, token, uid and auth type, all nullable.
 */
package app.login

import com.telvilia.appbase.common.IJson

data class SavedLoginUser(
    var secret: String?,
    var token: String?,
    var uid: Long?,
    var authType: Int?,
): IJson
