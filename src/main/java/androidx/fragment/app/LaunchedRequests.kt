package androidx.fragment.app

/**
 * The IntentSender launches a FragmentManager is waiting on, which the library keeps to its own
 * package: the launching fragment's id ([who]) and its request code.
 */
class LaunchedRequest(@JvmField val who: String, @JvmField val requestCode: Int)

/** Takes the oldest unanswered IntentSender launch, or null when none is pending. */
fun FragmentManager.pollLaunchedRequest(): LaunchedRequest? =
    mLaunchedFragments.pollFirst()?.let { LaunchedRequest(it.mWho, it.mRequestCode) }

/** The fragment of this manager with the internal id [who], or null. */
fun FragmentManager.fragmentByWho(who: String): Fragment? = findFragmentByWho(who)
