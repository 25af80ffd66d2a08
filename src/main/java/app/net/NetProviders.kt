package app.net

import com.telvilia.net.LoginTokenProvider
import com.telvilia.net.LoginUserProvider

/** The signed-in user and token sources the network layer reads; MyApplication sets both. */
object NetProviders {
    @JvmField
    var loginProvider: LoginUserProvider? = null

    @JvmField
    var tokenProvider: LoginTokenProvider? = null
}
