package app.web

import android.content.Context
import androidx.fragment.app.Fragment
import com.telvilia.widget.widget.web.BaseWebActivity

/** Opens [url] in the app's web page screen; an empty or missing url opens nothing. */
fun Context.openWebPage(url: String?) {
    BaseWebActivity.start(this, url)
}

/** Opens [url] from this fragment; nothing happens while it is not attached. */
fun Fragment.openWebPage(url: String?) {
    context?.openWebPage(url)
}
