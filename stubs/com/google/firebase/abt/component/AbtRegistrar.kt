// Stand-in for firebase-abt (A/B testing), which is not served here: only the component factory
// the app calls (scrambled name a), which builds the A/B-testing component from the container.
package com.google.firebase.abt.component

import android.content.Context
import com.google.firebase.components.ComponentContainer

object AbtRegistrar {
    @JvmStatic
    fun a(container: ComponentContainer): Any? = AbtComponent(container.get(Context::class.java))
}

/** The A/B-testing component of the app's Firebase setup. */
class AbtComponent(val appContext: Context)
