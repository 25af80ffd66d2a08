package app.startup

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's remote config, which MyApplication sets up and fetches at start. */
object RemoteConfigHelper {

    val remoteConfig: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig.getInstance() }
}
