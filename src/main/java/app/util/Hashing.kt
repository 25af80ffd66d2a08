package app.util

import android.content.Context
import storage.GuidStore
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * This string's UTF-8 bytes hashed with [algorithm] ("SHA-1", "MD5", "SHA-256", ...), as lower
 * case hex; null when the platform has no such algorithm.
 */
fun String.hashWithAlgorithm(algorithm: String): String? {
    val digest = try {
        MessageDigest.getInstance(algorithm)
    } catch (e: NoSuchAlgorithmException) {
        return null
    }
    return digest.digest(toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}

/** The device key kept in the app's own storage (the device GUID saved in preferences), or null. */
fun readDeviceKey(context: Context): String? = GuidStore.readGuidFromPrefs(context)
