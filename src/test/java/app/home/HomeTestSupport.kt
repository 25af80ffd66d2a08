package app.home

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.lock.YiDunTokenManager
import app.moment.MomentTestSupport.waitFor
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.telvilia.vgo.AppStart
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf

/** The home jobs' other users, who reach the backend stand-in through its API, and screen helpers. */
object HomeTestSupport {
    private val http = OkHttpClient()

    /** Calls the stand-in at [path] as user [uid] (a session's user id header), answering its result. */
    fun api(uid: Long?, path: String, request: String, env: String = "{}"): JsonObject {
        val builder = Request.Builder().url("https://localhost/$path")
            .post("""{"request":$request,"userEnv":$env}""".toRequestBody())
        uid?.let { builder.header("vgo-user-id", it.toString()) }
        val answer = JsonParser.parseString(http.newCall(builder.build()).execute().body!!.string()).asJsonObject
        check(answer.get("success").asBoolean) { "$path: $answer" }
        return answer.get("result")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    }

    /** Signs up the number [phone] (+1) as [name] of [country] the way the app does, answering its id. */
    fun otherUser(phone: String, name: String, country: String): Long {
        val page = http.newCall(Request.Builder().url("https://localhost/captcha").build()).execute().body!!.string()
        val ticket = Regex("var ticket = \"(\\w+)\"").find(page)!!.groupValues[1]
        val code = app.account.Steps.code("+1$phone") {
            api(null, "auth/account/getAuthSms", """{"mobileAreaCode":"1","phone":"$phone"}""", """{"cola":"$ticket"}""")
        }
        // The anti-cheat token the sign-in asks for, from the SDK and sealed as the app seals it.
        val mouse = runBlocking { YiDunTokenManager.fetchToken() }
        val uid = api(null, "auth/account/login", """{"mobile":"+1$phone","authType":2,"smsCode":"$code"}""",
            """{"country":"$country","mouse":"${mouse.replace("\n", "")}"}""").getAsJsonObject("userDto").get("id").asLong
        api(uid, "user/userinfo/update", """{"nickName":"$name","gender":1,"countryCode":"$country"}""")
        return uid
    }

    /** A user of [country] who creates the room [roomName], answering the user's id. */
    fun otherRoom(phone: String, roomName: String, country: String = "US"): Long =
        otherUser(phone, "Owner of $roomName", country).also { api(it, "broadcast/room/create", """{"roomName":"$roomName"}""") }

    /** The texts a user sees on [activity]'s screen. */
    fun texts(activity: Activity): List<String> = AppStart.texts(activity.window.decorView)

    fun <T : View> views(view: View, type: Class<T>): List<T> =
        (if (type.isInstance(view)) listOf(type.cast(view)) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it), type) } else emptyList())

    fun text(view: View, text: String): TextView? = views(view, TextView::class.java).firstOrNull { it.text.toString() == text && it.isShown }

    /** The activity the app started from [from], created as Android creates it. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(from: Activity): T = app.moment.MomentTestSupport.next(from as androidx.fragment.app.FragmentActivity) as T
}
