// Stand-in for the app's own backend server, which cannot be had here: an HTTPS server on this
// machine, served by the JDK's com.sun.net.httpserver, at the API host setting (setting_api_host in
// res/values/settings.xml, "localhost": port 443; the web host setting names it too, for the sign-in
// captcha page), with a certificate made for the run that the JVM is told to trust. It
// answers the app's Retrofit requests (a BaseRequest body in, a BaseResponse envelope out) from what
// the app sent before, kept in memory, and from the data file beside it (catalog.json) for what only
// a server holds. Each service interface it answers has its own file, backend/<Service>StandIn.kt,
// with the paths of that interface; a path that no file answers gets HTTP 404, which the app shows
// as a failed request. Its console (stdout) shows each request, and the sign-in codes it "sends".
// AppHostRunner starts it before the app, for the README's start and the tests that run the app.
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.security.SecureRandom
import java.security.Security
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/** A refusal the app reads as a failed request: BaseResponse with success false, [code] and the message. */
class ApiError(val code: Int, message: String, val result: Any? = null) : Exception(message)

/** One request: the path, the caller's headers and the body's "request" object and "userEnv". */
class Call(val path: String, private val exchange: HttpExchange, val body: JsonObject) {
    val request: JsonObject = body.get("request")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    val userEnv: JsonObject? = body.get("userEnv")?.takeIf { it.isJsonObject }?.asJsonObject

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    /** A field of the request as text, or the refusal that it is missing. */
    fun text(name: String): String =
        request.get(name)?.takeIf { !it.isJsonNull }?.asString ?: throw ApiError(Backend.BAD_REQUEST, "$name is missing")

    /**
     * The signed-in caller: the user named in the vgo-user-id header while that user holds a session
     * the stand-in gave out at sign-in. Without one the app is told its sign-in is no longer valid.
     */
    val user: JsonObject
        get() {
            val uid = header("vgo-user-id")?.toLongOrNull()
            if (uid == null || Backend.sessions[uid] == null) throw ApiError(Backend.AUTH_INVALID, "not signed in")
            return Backend.users.getValue(uid)
        }
}

/** A file that answers one service interface: its paths (without the leading slash) and their answers. */
interface StandIn {
    val routes: Map<String, (Call) -> Any?>
}

object Backend {
    /** The refusal codes the stand-in gives: a request it cannot take, and a caller with no session. */
    const val BAD_REQUEST = 10400
    const val AUTH_INVALID = 20013

    /** The app's service interfaces; the answered ones each have a file backend/<name>StandIn.kt. */
    private val services = listOf(
        "ActivityService", "AppInitService", "BannerService", "BelriLorService", "BlacklistService",
        "CalculatorService", "ConfigService", "CountryService", "DordaVoService", "EmotionService",
        "ExploreService", "FamilyService", "FollowService", "FriendService", "FunService", "GameService",
        "GiftService", "IMService", "ItemService", "JallaVioService", "JaltaRexService", "LevelChangeService",
        "LoginService", "MedalService", "MomentService", "PictureService", "PkService", "PrivilegeService",
        "PropService", "PushService", "RankService", "RelatedService", "ReportService", "RoomEventService",
        "RoomMemberService", "RoomService", "SecretKeyService", "SecurityService", "SpecialRelationService",
        "StatisticsService", "SydatroService", "TaskService", "TestExService", "ThemeService",
        "ToppingCardService", "TraceService", "UploadService", "UserConfigService", "UserGameService",
        "UserService", "UserTellaRexService", "ValnoToService", "VisitorService", "WalletService",
        "WebGameService", "WebUrlService",
    )

    val gson = Gson()
    val random = SecureRandom()
    private var server: HttpsServer? = null
    private val routes = HashMap<String, (Call) -> Any?>()

    /** What only the server holds (gifts, countries, configuration, ...): the data file beside this one. */
    val catalog: JsonObject by lazy { JsonParser.parseString(File("stubs/backend/catalog.json").readText()).asJsonObject }

    /** Users by id, in the shape of the app's UserDto; the ids of their phone numbers; their sessions. */
    val users = ConcurrentHashMap<Long, JsonObject>()
    /** The text field [name] of user [uid], null when the user or the field is missing. */
    fun userText(uid: Long, name: String): String? = users[uid]?.get(name)?.takeIf { !it.isJsonNull }?.asString
    val mobiles = ConcurrentHashMap<String, Long>()
    val sessions = ConcurrentHashMap<Long, String>()
    /** Users' ids start above the IM system accounts (10001 to 10010) the app routes by id. */
    val nextUserId = AtomicLong(100001)

    /** Tickets the captcha page handed out and not yet used. */
    val captchaTickets: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The API host setting this server answers at (also the upload storage's host). */
    @Volatile
    var host = "localhost"

    /** Starts the server once per process, at the port of the API host setting. */
    @JvmStatic
    @Synchronized
    fun start() {
        if (server != null) return
        for (name in services) {
            val type = try { Class.forName("backend.${name}StandIn") } catch (e: ClassNotFoundException) { continue }
            for ((path, answer) in (type.getField("INSTANCE").get(null) as StandIn).routes) {
                check(routes.put(path, answer) == null) { "two stand-ins answer $path" }
            }
        }
        host = Regex("name=\"setting_api_host\"[^>]*>([^<]*)<")
            .find(File("src/main/res/values/settings.xml").readText())!!.groupValues[1]
        val port = host.substringAfter(':', "443").toInt()
        val https = HttpsServer.create()
        // One port serves this machine: while another run's stand-in holds it, this one waits its turn.
        for (attempt in 1..300) {
            try {
                https.bind(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
                break
            } catch (e: BindException) {
                if (attempt == 300) throw e
                if (attempt == 1) log("port $port is held by another run; waiting for it")
                Thread.sleep(2000)
            }
        }
        https.httpsConfigurator = HttpsConfigurator(tls())
        https.createContext("/") { exchange -> exchange.use { answer(it) } }
        https.executor = Executors.newCachedThreadPool { Thread(it, "backend").apply { isDaemon = true } }
        https.start()
        server = https
        log("backend stand-in serving https://$host/ (${routes.size} paths)")
    }

    fun log(line: String) = println("[backend] $line")

    /** A new random text of [digits] decimal digits (codes) or, with [hex], hexadecimal ones (tokens). */
    fun randomDigits(digits: Int, hex: Boolean = false): String =
        (1..digits).map { (if (hex) "0123456789abcdef" else "0123456789")[random.nextInt(if (hex) 16 else 10)] }
            .joinToString("")

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/")
        if (path == "captcha") return captchaPage(exchange)
        if (UploadServiceStandIn.storage(exchange, path)) return
        if (WebGameServiceStandIn.page(exchange, path)) return
        if (WebPages.page(exchange, path)) return
        if (PictureServiceStandIn.media(exchange, path)) return
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = text.takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it) }
            ?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val route = routes[path]
        val envelope = JsonObject()
        var status = 200
        if (route == null) {
            status = 404
            envelope.addProperty("success", false)
            envelope.addProperty("code", 404)
            envelope.addProperty("message", "the backend stand-in does not answer $path")
            log("${exchange.requestMethod} /$path -> not answered (404)")
        } else try {
            val result = route(Call(path, exchange, body))
            envelope.addProperty("success", true)
            envelope.addProperty("code", 0)
            envelope.add("result", result as? JsonElement ?: gson.toJsonTree(result))
            log("${exchange.requestMethod} /$path -> ok")
        } catch (e: ApiError) {
            envelope.addProperty("success", false)
            envelope.addProperty("code", e.code)
            envelope.addProperty("message", e.message)
            e.result?.let { envelope.add("result", gson.toJsonTree(it)) }
            log("${exchange.requestMethod} /$path -> refused ${e.code}: ${e.message}")
        }
        send(exchange, status, "application/json", envelope.toString())
    }

    /**
     * The slider captcha the sign-in screen shows in its WebView (UrlConfig.cCaptchaUrl): each load
     * holds a new ticket, which a solved slide reports to the app's captchaJsInterface and the SMS
     * request then hands back, once.
     */
    private fun captchaPage(exchange: HttpExchange) {
        val ticket = randomDigits(32, hex = true)
        captchaTickets += ticket
        log("captcha page loaded, ticket $ticket")
        send(exchange, 200, "text/html", """<!DOCTYPE html><html><body>
<input id="slide" type="range" min="0" max="100" value="0" style="display:none" onchange="if (this.value == 100) report()">
<script>
var ticket = "$ticket";
function renderSlide() { document.getElementById("slide").style.display = "block"; }
function report() { captchaJsInterface.captchaValueReport(ticket); }
function callGetCaptchaValue() { report(); }
</script></body></html>""")
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, text: String) {
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /**
     * TLS for https://localhost: a key pair made by the JDK's keytool for this run, and the JVM's
     * trust store set to its certificate, so the app's OkHttp client trusts this server as a device
     * trusts its own server.
     */
    private fun tls(): SSLContext {
        val dir = java.nio.file.Files.createTempDirectory("backend").toFile().apply { deleteOnExit() }
        val keys = File(dir, "server.p12")
        val password = randomDigits(16, hex = true)
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val made = ProcessBuilder(
            keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
            "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-storetype", "PKCS12",
            "-keystore", keys.path, "-storepass", password, "-keypass", password,
        ).redirectErrorStream(true).start()
        val output = made.inputStream.readBytes().toString(Charsets.UTF_8)
        check(made.waitFor() == 0) { "keytool: $output" }
        val keyStore = KeyStore.getInstance("PKCS12").apply { keys.inputStream().use { load(it, password.toCharArray()) } }
        val trust = KeyStore.getInstance("PKCS12").apply { load(null, null) }
        trust.setCertificateEntry("backend", keyStore.getCertificate("server"))
        val trustFile = File(dir, "trust.p12")
        trustFile.outputStream().use { trust.store(it, password.toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", trustFile.path)
        System.setProperty("javax.net.ssl.trustStorePassword", password)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore, password.toCharArray()) }.keyManagers
        val context = SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }
        // The JDK's TLS sets up its tables once, from the security providers of that moment; the
        // Android host puts its own provider (Conscrypt) first, whose EC parameters those tables
        // cannot all be read through, so they are set up with the JDK's providers alone.
        val conscrypt = Security.getProvider("Conscrypt")
        if (conscrypt != null) Security.removeProvider(conscrypt.name)
        try {
            context.createSSLEngine()
        } finally {
            if (conscrypt != null) Security.insertProviderAt(conscrypt, 1)
        }
        return context
    }
}
