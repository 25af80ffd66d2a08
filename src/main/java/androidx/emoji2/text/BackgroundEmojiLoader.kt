package androidx.emoji2.text

import android.content.Context

/** The app's background emoji loader: loads the font-provider emoji metadata for [context]. */
class BackgroundEmojiLoader(@JvmField val context: Context)
