/*
 * Supplies decryption keys for each (type, build) pair and caches successful results in memory.
 * Under one mutex, a cached key is returned at once. Otherwise the key service call is passed to
 * b_2.o with Dispatchers.IO. A failed result is shown on the main thread and turned into null. A
 * successful result is Base64-decoded, decrypted with CipherHelper's key and IV, and cached when
 * decryption yields bytes.
 */
package app.secretkey

import android.util.Base64
import android.util.Log
import app.crypto.CipherHelper
import app.net.error.ApiSuccess
import app.net.error.showFailure
import app.network.ServiceFactory
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.secretkey.SecretKeyService
import com.telvilia.appbase.secretkey.proto.GetKSFileDecryptKeyReq
import com.telvilia.appbase.secretkey.proto.GetKSFileDecryptKeyResult
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 加密密钥仓库。
 */
object KeyRepository {

    /**
     * Accessed only under the mutex. It only grows, adding one entry per successful fetch of a
     * pair, and is never evicted.
     */
    private val cachedKeys = mutableListOf<KSFileSecretKey>()

    private val mutex = Mutex()

    /**
     * 获取解密key
     *
     * @param type 加密key类型
     */
    suspend fun getKSFileSecretKey(type: Int, build: Int): ByteArray? {
        // The lock is held across the network call. A concurrent caller asking for the same pair
        // waits and then finds the key in the cache instead of fetching it again.
        mutex.withLock {
            val cachedKey = cachedKeys.find { it.type == type && it.build == build }
            if (cachedKey != null) {
                Log.d("SecretKeyRepository", "secretKey from secretKeys: build=${cachedKey.build}, type=${cachedKey.type}")
                return cachedKey.secretKey
            }

            val request = BaseRequest(GetKSFileDecryptKeyReq(build, type))
            val apiResult = b_2.o(Dispatchers.IO, "getKSFileDecryptSecretKey") {
                ServiceFactory.createService(SecretKeyService::class.java).getKSFileDecryptKey(request)
            }

            if (apiResult !is ApiSuccess) {
                // report the failed request on the main thread
                withContext(Dispatchers.Main) {
                    apiResult.showFailure()
                }
                Log.e("SecretKeyRepository", "getKSFileSecretKey failed: $apiResult")
                return null
            }
            // A missing decryptKey returns null without caching, so the next call asks the server
            // again.
            val key = (apiResult.data as GetKSFileDecryptKeyResult).decryptKey ?: return null
            Log.d("SecretKeyRepository", "secretKey from remote")
            val keyBytes = Base64.decode(key, Base64.NO_PADDING)
            val secretKey = CipherHelper.decrypt(
                keyBytes,
                CipherHelper.keyBytes,
                CipherHelper.ivBytes,
            )
            // A null decryption result is not cached, so later calls retry the fetch.
            if (secretKey != null) {
                cachedKeys.add(
                    KSFileSecretKey(
                        build = build,
                        type = type,
                        secretKey = secretKey,
                    )
                )
            }
            return secretKey
        }
    }
}
