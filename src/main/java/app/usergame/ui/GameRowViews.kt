package app.usergame.ui

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import crashlytics.persist.VideoRequestBuilder

// The views of a user game card row (a VideoRequestBuilder of type 19, bound by bindInputBar):
// the value editor, the copy and level-hint buttons, the row label and the shown value.

internal val VideoRequestBuilder.etValue: EditText
    get() = secondary as EditText

internal val VideoRequestBuilder.ivCopy: ImageView
    get() = tertiary as ImageView

internal val VideoRequestBuilder.ivLevelHint: ImageView
    get() = quaternary as ImageView

internal val VideoRequestBuilder.label: TextView
    get() = quinary as TextView

internal val VideoRequestBuilder.tvValue: TextView
    get() = cachedValue as TextView
