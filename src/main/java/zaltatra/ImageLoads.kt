package zaltatra

import android.widget.ImageView
import app.utils2.ScreenUtils

/** Loads [url] into this view with rounded corners (radius 10). */
fun ImageView.loadRounded(url: String?) {
    ScreenUtils.loadRoundedImage(this, url)
}
