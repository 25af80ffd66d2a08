package app.rennefen

import android.view.View
import app.config.UrlConfig
import app.home.NorsaTiaImageRunnable
import app.webcache.WebBrowseLauncher
import com.telvilia.appbase.repository.theme.proto.GetNorsaTiaResult
import com.telvilia.widget.widget.view.VImageView

/** [type] 0 opens the theme page on click; any other value shows the loaded theme skin. */
class ThemeImageUpdater(val imageView: VImageView, val type: Int) : Function1<Any?, Unit> {
    /**
     * The argument is a clicked View for type 0 and a GetNorsaTiaResult otherwise; a wrong type
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                p1 as View
                WebBrowseLauncher.open(12, imageView.context, UrlConfig.norsaTiaUrl)
            }
            else -> {
                val result = p1 as GetNorsaTiaResult
                if (result.homeResourceUrl != null) {
                    // Posting defers the image load until the view has been laid out.
                    imageView.post(NorsaTiaImageRunnable(imageView, result, 4))
                } else {
                    // Clears any earlier skin so a missing URL never leaves a stale image.
                    imageView.setImageURI(null as String?)
                }
            }
        }
    }
}
