/*
 * Turns any object into Gson JSON, encrypts it with AES/CBC/PKCS5Padding under the resource-held
 * key and IV, and returns Base64 text. decrypt reverses AES/CBC without padding, using a key and
 * IV that the caller passes in. A failure in the cipher step gives null instead of an exception.
 */
package app.crypto

import android.util.Base64
import app.util2.AppUtils
import com.telvilia.vgo.R
import com.google.gson.Gson
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CipherHelper {

    /** The AES key and IV the app shares with its backend: settings (Base64), set by the deployment. */
    val keyBytes: ByteArray
        get() = Base64.decode(AppUtils.appContext.getString(R.string.setting_client_cipher_key), Base64.DEFAULT)
    /**
     * Like keyBytes, this is decoded afresh from resources on every access.
     */
    val ivBytes: ByteArray
        get() = Base64.decode(AppUtils.appContext.getString(R.string.setting_client_cipher_iv), Base64.DEFAULT)

    fun encryptObject(obj: Any): String? {
        val rawData = Gson().toJson(obj)
        val raw = rawData.toByteArray()
        // The key, the IV and the resource reads are built before the try, so their exceptions
        // reach the caller instead of becoming null.
        val secretKey: SecretKey = SecretKeySpec(keyBytes, "AES")
        val iv = IvParameterSpec(ivBytes)
        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv)
            // PKCS5 pads up to the next 16-byte block: 20 JSON bytes become 32 encrypted bytes,
            // and 32 become 48.
            val encrypted = cipher.doFinal(raw)
            Base64.encodeToString(encrypted, Base64.DEFAULT)
        } catch (e: NoSuchAlgorithmException) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.t("cipher failed. ", e.message, "")
            null
        } catch (th: Exception) {
            null
        }
    }

    fun decrypt(
        cipherText: ByteArray,
        secretKeyBytes: ByteArray,
        iVBytes: ByteArray
    ): ByteArray? {
        val secretKey: SecretKey = SecretKeySpec(secretKeyBytes, "AES")
        val iv = IvParameterSpec(iVBytes)
        return try {
            // Without padding, the input must be a multiple of 16 bytes or doFinal throws and null
            // is returned. The output keeps the input length, with any padding bytes included.
            val cipher = Cipher.getInstance("AES/CBC/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv)
            cipher.doFinal(cipherText)
        } catch (e: NoSuchAlgorithmException) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.t("cipher failed. ", e.message, "")
            null
        } catch (e: Exception) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.t("cipher failed, ", e.message, "")
            null
        }
    }
}
