package app.ksfile

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import android.util.Log
import app.misc2.AppHub
import app.crypto.CipherHelper
import app.secretkey.KeyRepository
import logging.ErrorLogger
import java.io.ByteArrayInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

class KsFileDecryptor(
    private val fileHelper: AppHub,
    private val fileBytes: ByteArray
) : suspend (CoroutineScope) -> ByteArray {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(fileHelper: AppHub, fileBytes: ByteArray, completion: Continuation<*>?) : this(fileHelper, fileBytes)

    override suspend fun invoke(p1: CoroutineScope): ByteArray = decrypt()

    /**
     * Any input that is not a well-formed KS file, or has no key for its type and version, comes
     * back unchanged; only a decode error returns the bytes after the 38-byte header.
     */
    suspend fun decrypt(): ByteArray {
        val encryptedInput = fileBytes

        val head =
            encryptedInput.takeIf { data -> data.size >= 38 }?.copyOfRange(0, 2)?.toString(
                Charsets.UTF_8
            )
        // Input shorter than the 38-byte header gives a null head and is returned unchanged.
        if (head != "KS") {
            return encryptedInput
        }

        Log.d("KSFileDecryptor", "KSFile Head: $head")

        // Two header bytes padded with two zero bytes, read as a little-endian int
        val dataTypeBytes =
            byteArrayOf(
                *encryptedInput.copyOfRange(
                    2,
                    4
                ), *byteArrayOf(0, 0)
            )
        // Example: header bytes 0x01 0x02 become 01 02 00 00, which reads as 0x0201 = 513.
        val dataType =
            try {
                ByteBuffer.wrap(dataTypeBytes).order(ByteOrder.LITTLE_ENDIAN).int
            } catch (e: Exception) {
                AppHub.logDecryptError(e)
                return encryptedInput
            }

        ErrorLogger.logValue(
            number = dataType,
            prefix = "KSFile dataType: ",
            tag = "KSFileDecryptor"
        )

        val buildVersionBytes =
            byteArrayOf(
                *encryptedInput.copyOfRange(
                    4,
                    6
                ), *byteArrayOf(0, 0)
            )
        val buildVersion =
            try {
                ByteBuffer.wrap(buildVersionBytes).order(ByteOrder.LITTLE_ENDIAN).int
            } catch (e: Exception) {
                AppHub.logDecryptError(e)
                return encryptedInput
            }

        ErrorLogger.logValue(
            number = buildVersion,
            prefix = "KSFile buildVersion: ",
            tag = "KSFileDecryptor"
        )

        // The key is chosen by both header fields; with no matching key the file is returned as it
        // came in.
        val secretKey = KeyRepository.getKSFileSecretKey(dataType, buildVersion)
            ?: return encryptedInput

        // The payload starts after the 38 header bytes.
        val ivSize = 38
        val prefixEncryptedSize = 16
        val prefixEncryptedCount = 20
        val suffixSize = 1008

        val payloadBytes = encryptedInput.copyOfRange(ivSize, encryptedInput.size)
        val decryptedOutput = arrayListOf<Byte>()

        try {
            ByteArrayInputStream(payloadBytes).use { inputStream ->
                val prefixBuffer = ByteArray(prefixEncryptedSize)
                val suffixBuffer = ByteArray(suffixSize)

                // Counts only full 16-byte chunks, so at most 20 encrypted chunks (320 bytes) are
                // decrypted per file.
                var decryptCount = 0

                // While decryptions remain, each block starts with an encrypted chunk
                // followed by plain bytes; afterwards only plain chunks are copied.
                while (true) {
                    // Each round reads 16 encrypted bytes then 1008 plain bytes, a 1024-byte
                    // stride; after 20 rounds only the 1008-byte reads continue.
                    if (decryptCount < prefixEncryptedCount) {
                        val bytesRead = inputStream.read(prefixBuffer, 0, prefixEncryptedSize)
                        Log.d("KSFileDecryptor", "prefixBytes count: $bytesRead")

                        when (bytesRead) {
                            prefixEncryptedSize -> {
                                val decryptedChunk =
                                    CipherHelper.decrypt(
                                        prefixBuffer,
                                        secretKey,
                                        CipherHelper.ivBytes
                                    )
                                // A chunk that fails to decrypt is dropped but still counted, so
                                // later offsets stay aligned with the stride.
                                if (decryptedChunk != null) {
                                    decryptedOutput.addAll(decryptedChunk.toList())
                                }

                                decryptCount++
                                Log.d("KSFileDecryptor", "decrypt times: $decryptCount")
                            }

                            in 1..prefixEncryptedSize - 1 -> {
                                decryptedOutput.addAll(
                                    prefixBuffer.copyOfRange(0, bytesRead).toList()
                                )
                                break
                            }

                            else -> break
                        }
                    }

                    val bytesRead = inputStream.read(suffixBuffer, 0, suffixSize)
                    Log.d("KSFileDecryptor", "suffixBytes count: $bytesRead")

                    // A full read loops again; a short read copies what arrived and stops; -1 at
                    // end of stream stops with nothing added.
                    when (bytesRead) {
                        suffixSize -> {
                            decryptedOutput.addAll(suffixBuffer.toList())
                        }

                        in 1..suffixSize - 1 -> {
                            decryptedOutput.addAll(
                                suffixBuffer.copyOfRange(0, bytesRead).toList()
                            )
                            break
                        }

                        else -> break
                    }
                }
            }

            return decryptedOutput.toByteArray()
        } catch (e: Exception) {
            Log.e(
                "KSFileDecryptor",
                "unexpected Exception:${e.message}"
            )
            e.printStackTrace()
        }

        // Only reached after an exception; the header is stripped but the payload is not
        // decrypted.
        return payloadBytes
    }
}
