package androidx.fragment.app

/**
 * A registered fragment lifecycle callback: [a] the callbacks, [b] whether they also hear about
 * the fragments of child fragment managers (recursive).
 */
class FragmentLifecycleCallbacksHolder(@JvmField val a: FragmentManager.FragmentLifecycleCallbacks, @JvmField val b: Boolean)
