package imageview

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Drawee view that loads an image from a URL string; subclasses decide how the URL is resolved.
 */
open class AvatarImageHolder(context: Context?, attrs: AttributeSet?) : SimpleDraweeView(context, attrs) {

    open fun setImageUrl(imageUrl: String?) {
        setImageURI(imageUrl)
    }
}
