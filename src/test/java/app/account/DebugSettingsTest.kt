package app.account

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.config.UrlConfig
import app.util2.AppPreferences
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.R
import com.telvilia.vgo.debug.DebugActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The debug screen writes the environment and hosts; the app's addresses are made from them. */
@RunWith(AppHostRunner::class)
class DebugSettingsTest {

    /** Back to the setting resources' hosts, which the other tests' backend stand-in answers at. */
    @After
    fun restore() {
        AppPreferences.instance!!.prefs.edit().clear().commit()
        UrlConfig.reload()
    }

    @Test
    fun savedHostsAndEnvironmentMakeTheAddresses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DebugActivity::class.java)
        val screen = Robolectric.buildActivity(DebugActivity::class.java, intent).setup().get()
        Steps.idle()
        fun <T : View> view(id: Int): T = screen.window.decorView.findViewById<T>(id)!!
        val apiHost = view<EditText>(R.id.debug_api_host)
        assertEquals(UrlConfig.cApiBaseHost, apiHost.text.toString())
        view<CheckBox>(R.id.debug_test_environment).isChecked = true
        apiHost.setText("api.test.example")
        view<EditText>(R.id.debug_web_host).setText("web.test.example")
        Steps.tap(view<View>(R.id.debug_save))
        assertEquals(1, AppPreferences.instance!!.getInt("environment"))
        assertEquals("http://api.test.example/", UrlConfig.cApiBase)
        assertEquals("http://web.test.example/terms-of-service", UrlConfig.cTermsOfService)

        // An emptied host goes back to the setting's own.
        apiHost.setText("")
        Steps.tap(view<View>(R.id.debug_save))
        assertEquals("http://localhost/", UrlConfig.cApiBase)
    }
}
