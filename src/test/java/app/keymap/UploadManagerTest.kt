package app.keymap

import android.os.Looper
import app.config2.AppConfigHolder
import app.login.LoginRepository
import app.util2.AppPreferences
import com.telvilia.appbase.repository.upload.UploadRepository.UploadFileCallback
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.MainActivity
import java.io.File
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request
import app.account.Steps.waitFor
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A file upload through the app's UploadManager and the real OSS client: signed in, the config names
 * this machine's storage, the reopened app's host selection takes it as the OSS endpoint, the upload
 * (with its token and callback) lands in the backend stand-in, and the URL the callback answers serves
 * the file's bytes back.
 */
@RunWith(AppHostRunner::class)
class UploadManagerTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun uploadedFileIsServedBackAtTheUrlTheUploadAnswers() {
        app.account.Steps.signUp("5550177", "secret123", "Up Loader")
        // The config arrives after sign-in; the app takes the storage host from it when it is reopened.
        app.moment.MomentTestSupport.reopenWithStorageHost()

        val file = File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        var answer: String? = null
        UploadManager.uploadFile(file.path, 1, object : UploadFileCallback {
            override fun onSuccess(result: String) { answer = result }
            override fun onError2(code: Int, msg: String) { answer = "error $code: $msg" }
        }, null)
        waitFor("upload") { answer != null }

        assertTrue(answer!!, answer!!.startsWith("https://localhost/"))
        assertArrayEquals(file.readBytes(), OkHttpClient().newCall(Request.Builder().url(answer!!).build()).execute().body!!.bytes())
    }
}
