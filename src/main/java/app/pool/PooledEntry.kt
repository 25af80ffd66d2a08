package app.pool

import com.bumptech.glide.util.pool.FactoryPools
import com.bumptech.glide.util.pool.StateVerifier
import java.security.MessageDigest

/**
 * An entry of a Glide object pool (made by DefaultResizeMode kind 14): a SHA-256 digest reused to
 * hash cache keys, with the state verifier the pool checks on release.
 */
class PooledEntry : FactoryPools.Poolable {
    @JvmField
    val messageDigest: MessageDigest = MessageDigest.getInstance("SHA-256")

    private val stateVerifier: StateVerifier = StateVerifier.newInstance()

    override fun getVerifier(): StateVerifier = stateVerifier
}
