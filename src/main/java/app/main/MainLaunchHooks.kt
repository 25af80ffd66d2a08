package app.main

import app.launch.LaunchTracker

/** Hooks the application sets for the main screen; launchCallback hears when it is shown. */
object MainLaunchHooks {
    @JvmStatic
    var launchCallback: LaunchTracker? = null
}
