/*
 * Declares an image view whose JvmOverloads constructor supplies the context-only, attribute and
 * style forms, plus a one-method click callback.
 */
package com.telvilia.selmeria.module.room.component.valnoto

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class BagAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): AppCompatImageView(context, attrs, defStyle) {

    interface ClickCallBack {
        fun onClick()
    }
}
