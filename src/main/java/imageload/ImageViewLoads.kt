package imageload

import android.widget.ImageView
import app.util2.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Loads [url] into this view with its corners rounded by [radiusDp] dp. */
fun ImageView.loadWithRadius(url: String?, radiusDp: Int) {
    Glide.with(this)
        .load(url)
        .transform(RoundedCorners(AppUtils.dpToPxRoundedInt(radiusDp)))
        .into(this)
}
