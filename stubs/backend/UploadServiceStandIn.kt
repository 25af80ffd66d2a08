// Stand-in for the backend's UploadService (com.telvilia.appbase.repository.upload.UploadService) and for
// the object storage the app uploads to (Alibaba OSS, whose real client SDK the app runs), part of the
// backend stand-in (Backend.kt), at the same host. The upload token hands out temporary credentials (an
// access key, its secret and a security token, an hour long). The storage is the bucket bound to this
// host (catalog.json's storageBucket): it takes a PUT of an object signed with those credentials (OSS's
// header signature), refuses to overwrite where asked, keeps the bytes in memory under the object key,
// serves them back on a GET of the key, then makes the upload callback the request names (x-oss-callback,
// its body filled in with the object's facts and the caller's x: variables) and answers the upload with
// the callback's answer. The callback (upload/callback) answers the object's URL. speed-test answers the
// app's probe of the storage host, which the config (ConfigServiceStandIn) names.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.io.ByteArrayInputStream
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.security.MessageDigest
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

object UploadServiceStandIn : StandIn {
    class Credential(val secret: String, val securityToken: String, val expires: Instant)
    class StoredObject(val bytes: ByteArray, val contentType: String)

    /** The temporary credentials handed out, by access key id. */
    val credentials = ConcurrentHashMap<String, Credential>()

    /** The stored objects, by key. */
    val objects = ConcurrentHashMap<String, StoredObject>()

    override val routes = mapOf<String, (Call) -> Any?>(
        "user/upload/token" to { call -> call.user; token() },
        "user/upload/guestToken" to { _ -> token() },
        "speed-test" to { _ -> mapOf("host" to Backend.host) },
    )

    private fun token(): Map<String, Any> {
        val id = "STS." + Backend.randomDigits(24, hex = true)
        val credential = Credential(
            Backend.randomDigits(40, hex = true), Backend.randomDigits(64, hex = true),
            Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS),
        )
        credentials[id] = credential
        return mapOf("token" to mapOf(
            "statusCode" to 200, "accessKeyId" to id, "accessKeySecret" to credential.secret,
            "expiration" to credential.expires.toString(), "securityToken" to credential.securityToken,
        ))
    }

    private val bucket: String get() = Backend.catalog.get("storageBucket").asString

    /** Answers the storage's requests (an object's PUT or GET, the upload callback); false for the API's. */
    fun storage(exchange: HttpExchange, path: String): Boolean {
        when {
            exchange.requestMethod == "PUT" && exchange.requestHeaders.getFirst("Authorization")?.startsWith("OSS ") == true ->
                putObject(exchange, path)
            exchange.requestMethod == "GET" && objects.containsKey(path) -> {
                val stored = objects.getValue(path)
                exchange.responseHeaders.add("Content-Type", stored.contentType)
                exchange.sendResponseHeaders(200, stored.bytes.size.toLong())
                exchange.responseBody.write(stored.bytes)
            }
            exchange.requestMethod == "POST" && path == "upload/callback" -> uploadCallback(exchange)
            else -> return false
        }
        return true
    }

    private fun ossError(exchange: HttpExchange, status: Int, code: String, message: String) {
        Backend.log("PUT ${exchange.requestURI.path} -> refused $status $code: $message")
        val requestId = Backend.randomDigits(24, hex = true)
        val xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>$code</Code><Message>$message</Message>" +
            "<RequestId>$requestId</RequestId><HostId>${Backend.host}</HostId></Error>"
        val bytes = xml.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/xml")
        exchange.responseHeaders.add("x-oss-request-id", requestId)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun putObject(exchange: HttpExchange, key: String) {
        val headers = exchange.requestHeaders
        val (accessKeyId, signature) = headers.getFirst("Authorization").removePrefix("OSS ").split(":", limit = 2)
            .let { it[0] to it.getOrElse(1) { "" } }
        val credential = credentials[accessKeyId]
        if (credential == null || credential.expires.isBefore(Instant.now())) {
            return ossError(exchange, 403, "InvalidAccessKeyId", "The access key id is not valid or has expired.")
        }
        if (headers.getFirst("x-oss-security-token") != credential.securityToken) {
            return ossError(exchange, 403, "InvalidSecurityToken", "The security token does not match the access key.")
        }
        val ossHeaders = headers.keys.map { it.lowercase() }.filter { it.startsWith("x-oss-") }.sorted()
        val toSign = "PUT\n${headers.getFirst("Content-MD5") ?: ""}\n${headers.getFirst("Content-Type") ?: ""}\n" +
            "${headers.getFirst("Date") ?: ""}\n" + ossHeaders.joinToString("") { "$it:${headers.getFirst(it).trim()}\n" } +
            "/$bucket/$key"
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(credential.secret.toByteArray(), "HmacSHA1")) }
        if (Base64.getEncoder().encodeToString(mac.doFinal(toSign.toByteArray())) != signature) {
            return ossError(exchange, 403, "SignatureDoesNotMatch", "The request signature does not match.")
        }
        val bytes = exchange.requestBody.readBytes()
        val contentType = headers.getFirst("Content-Type") ?: "application/octet-stream"
        val variables = headers.getFirst("x-oss-callback-var")
            ?.let { JsonParser.parseString(String(Base64.getDecoder().decode(it))).asJsonObject } ?: JsonObject()
        if (headers.getFirst("x-oss-forbid-overwrite") == "true" && objects.containsKey(key)) {
            return ossError(exchange, 409, "FileAlreadyExists", "The object you specified already exists.")
        }
        objects[key] = StoredObject(bytes, contentType)
        val etag = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02X".format(it) }
        Backend.log("PUT /$key -> stored ${bytes.size} bytes ($contentType)")
        exchange.responseHeaders.add("ETag", "\"$etag\"")
        exchange.responseHeaders.add("x-oss-request-id", Backend.randomDigits(24, hex = true))
        val callback = headers.getFirst("x-oss-callback")
            ?.let { JsonParser.parseString(String(Base64.getDecoder().decode(it))).asJsonObject }
        if (callback == null) {
            exchange.sendResponseHeaders(200, -1)
            return
        }
        // The callback's body: its ${...} variables filled in with the object's facts and the caller's x: ones.
        val image = ImageIO.createImageInputStream(ByteArrayInputStream(bytes))?.use { input ->
            ImageIO.getImageReaders(input).asSequence().firstOrNull()?.let { reader ->
                reader.input = input
                Triple(reader.getHeight(0), reader.getWidth(0), reader.formatName.lowercase())
            }
        }
        val facts = mapOf(
            "bucket" to bucket, "object" to key, "etag" to etag, "size" to bytes.size.toString(), "mimeType" to contentType,
            "imageInfo.height" to (image?.first?.toString() ?: ""), "imageInfo.width" to (image?.second?.toString() ?: ""),
            "imageInfo.format" to (image?.third ?: ""),
        )
        val body = Regex("\\$\\{([^}]*)}").replace(callback.get("callbackBody").asString) { match ->
            val name = match.groupValues[1]
            URLEncoder.encode(facts[name] ?: variables.get(name)?.takeIf { !it.isJsonNull }?.asString ?: "", "UTF-8")
        }
        val answer = try {
            HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI(callback.get("callbackUrl").asString))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(body)).build(),
                HttpResponse.BodyHandlers.ofString(),
            )
        } catch (e: Exception) {
            null
        }
        if (answer == null || answer.statusCode() != 200) {
            objects.remove(key)
            return ossError(exchange, 203, "CallbackFailed", "The upload callback failed: ${answer?.statusCode()}")
        }
        val reply = answer.body().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, reply.size.toLong())
        exchange.responseBody.write(reply)
    }

    /** The storage's callback after an upload: the object's URL, for an object it holds. */
    private fun uploadCallback(exchange: HttpExchange) {
        val form = exchange.requestBody.readBytes().toString(Charsets.UTF_8).split("&").filter { it.contains("=") }
            .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val key = form["filename"]
        val envelope = JsonObject()
        if (key == null || form["bucket"] != bucket || !objects.containsKey(key)) {
            envelope.addProperty("success", false)
            envelope.addProperty("code", Backend.BAD_REQUEST)
            envelope.addProperty("message", "no such upload")
        } else {
            envelope.addProperty("success", true)
            envelope.addProperty("code", 0)
            envelope.add("result", JsonObject().apply { addProperty("url", "https://${Backend.host}/$key") })
        }
        Backend.log("POST /upload/callback ${form["filename"]} -> ${if (envelope.get("success").asBoolean) "ok" else "refused"}")
        val bytes = envelope.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
