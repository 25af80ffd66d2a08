/*
 * Supplies temporary OSS federation credentials by fetching an upload token from the backend each
 * time the SDK asks for one. The constructor's type picks the request: 0 calls the guest-token
 * endpoint with the current user environment, and any other value calls the plain token endpoint.
 * The fetch runs inside runBlocking, so the calling thread waits for the response. A failed
 * response or a missing token reaches the caller as a ClientException.
 */
package app.keymap

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.network.ServiceFactory
import com.facebook.imagepipeline.nativecode.b_2
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.telvilia.appbase.repository.upload.UploadService
import com.telvilia.appbase.repository.upload.proto.UploadTokenResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

private const val TAG = "UploadRepository"

/**
 * type is only compared with 0; UploadManager builds one instance with 1 for user uploads and one
 * with 0 for log uploads.
 */
class UploadCredentialProvider(private val type:Int) : OSSFederationCredentialProvider() {
    override fun getFederationToken(): OSSFederationToken {
        when (type) {
            // 获取日志上传token（游客token）
            0 -> {
                return try {
                    LogUtil.info(TAG, "getFederationToken thread:${Thread.currentThread().name}")
                    var result: UploadTokenResult? = null
                    // runBlocking bridges the SDK's synchronous credential call to the suspending
                    // request; result is captured from inside the block because the when below
                    // only assigns it on ApiSuccess.
                    runBlocking {
                        // The value returned by b_2.o for this block is matched below; only
                        // ApiSuccess carries data, and every other response is logged and leaves
                        // result null.
                        when (val response = b_2.o(Dispatchers.IO, "token") {
                            val service = ServiceFactory.createService(UploadService::class.java)
                            service.guestToken(
                                BaseRequestEmpty(
                                    userEnv = UserEnvProvider.getUserEnv()
                                )
                            )
                        }) {
                            is ApiSuccess -> {
                                LogUtil.info(TAG, "fetch uploadLog token success")
                                result = response.data
                            }

                            else -> {
                                LogUtil.error(TAG, "fetch uploadLog token failed:${response}")
                            }
                        }
                    }
                    // A failed response and a success whose data has no token both end up here as
                    // null.
                    val token = result?.token
                    if (token == null) {
                        LogUtil.error(TAG, "getFederationToken token is null")
                        // The catch below rethrows this wrapped in another ClientException, so
                        // callers find this message in the cause.
                        throw ClientException("token is null")
                    }
                    // The four token fields are passed positionally to the OSSFederationToken
                    // constructor: key id, key secret, security token, expiration.
                    OSSFederationToken(
                        token.accessKeyId,
                        token.accessKeySecret,
                        token.securityToken,
                        token.expiration
                    ).apply {
                        LogUtil.info(TAG, "getFederationToken token is success")
                    }
                } catch (e: Exception) {
                    // Any exception from the request, the null check or token construction leaves
                    // here as a ClientException, so every failure reaches the OSS client as that
                    // one type.
                    throw ClientException(e)
                }
            }

            // 获取上传token
            else -> {
                // Same flow as the guest branch, except that token() takes no request body, so no
                // user environment is sent.
                return try {
                    LogUtil.info(TAG, "getFederationToken thread:${Thread.currentThread().name}")
                    var result: UploadTokenResult? = null
                    runBlocking {
                        when (val response = b_2.o(Dispatchers.IO, "token") {
                            val service = ServiceFactory.createService(UploadService::class.java)
                            service.token()
                        }) {
                            is ApiSuccess -> {
                                LogUtil.info(TAG, "fetch upload token success")
                                result = response.data
                            }

                            else -> {
                                LogUtil.error(TAG, "fetch upload token failed:${response}")
                            }
                        }
                    }
                    val token = result?.token
                    if (token == null) {
                        LogUtil.error(TAG, "getFederationToken token is null")
                        throw ClientException("token is null")
                    }
                    OSSFederationToken(
                        token.accessKeyId,
                        token.accessKeySecret,
                        token.securityToken,
                        token.expiration
                    ).apply {
                        LogUtil.info(TAG, "getFederationToken token is success")
                    }
                } catch (e: Exception) {
                    throw ClientException(e)
                }
            }
        }
    }
}
