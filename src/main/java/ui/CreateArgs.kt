package ui

import android.os.Bundle
import androidx.core.os.bundleOf

/** Fragment arguments made of the given key/value pairs. */
fun createArgs(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
