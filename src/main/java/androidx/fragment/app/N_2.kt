package androidx.fragment.app

/** The app's name for a FragmentManager, as its fragment lifecycle dispatcher holds it. */
typealias N_2 = FragmentManager
