package crypto

import java.security.SecureRandom
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * The AES key of the behavior trace: made once per process and sent to the server (RSA-encrypted) with the trace, so
 * the server can read the trace packages encrypted with it. The IV is the key's own 16 bytes, so the key alone is
 * enough to decrypt.
 */
object AesKeyHolder {
    @JvmStatic
    val key: Lazy<SecretKey> = lazy {
        KeyGenerator.getInstance("AES").apply { init(128, SecureRandom()) }.generateKey()
    }

    @JvmStatic
    val iv: ByteArray
        get() = key.value.encoded.copyOf(16)
}
