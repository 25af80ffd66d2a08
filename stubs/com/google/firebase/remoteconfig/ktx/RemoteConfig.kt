// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served here:
// the Kotlin builder function for the settings.
@file:JvmName("RemoteConfigKt")

package com.google.firebase.remoteconfig.ktx

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings {
    val builder = FirebaseRemoteConfigSettings.Builder()
    builder.init()
    return builder.build()
}
