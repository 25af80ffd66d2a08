package debugui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.config.UrlConfig
import app.util2.AppPreferences
import app.util2.AppUtils
import com.telvilia.vgo.R

/**
 * The page the debug screen (com.telvilia.vgo.debug.DebugActivity) puts into its frame container:
 * the backend environment (product over https, else test over http) and the API and web hosts,
 * written to the app's preferences ("environment", "api_base_host", "web_base_host") that
 * UrlConfig.reload reads; the app's requests take them at its next start.
 */
class DebugFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.debug_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val prefs = AppPreferences.instance!!
        val test = view.findViewById<CheckBox>(R.id.debug_test_environment)
        val apiHost = view.findViewById<EditText>(R.id.debug_api_host)
        val webHost = view.findViewById<EditText>(R.id.debug_web_host)
        test.isChecked = prefs.getInt("environment") != 0
        apiHost.setText(UrlConfig.cApiBaseHost)
        webHost.setText(UrlConfig.cWebBaseHost)
        view.findViewById<View>(R.id.debug_save).setOnClickListener {
            prefs.putInt(if (test.isChecked) 1 else 0, "environment")
            // An emptied host goes back to the setting's own.
            prefs.putString("api_base_host", apiHost.text.toString().trim().ifEmpty { null })
            prefs.putString("web_base_host", webHost.text.toString().trim().ifEmpty { null })
            UrlConfig.reload()
            AppUtils.postShortToastRes(R.string.debug_saved)
        }
    }
}
