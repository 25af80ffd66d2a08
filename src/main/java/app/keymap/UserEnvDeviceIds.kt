package app.keymap

import com.telvilia.net.request.userenv.UserEnv

/*
 * The device identifiers of a UserEnv under the names the upload callback lists them by
 * (deviceIdsJson); each is empty when the device does not give it (see UserEnvUtils.buildUserEnv).
 */

/** The advertising id (the environment's device id). */
internal val UserEnv.vdid: String get() = getDeviceId()

/** The hashed OAID. */
internal val UserEnv.void: String get() = mouse ?: ""

/** The hardware serial. */
internal val UserEnv.viid: String get() = jomit

/** The hashed ANDROID_ID. */
internal val UserEnv.vaid: String get() = paul

/** The hashed device key kept in the app's storage. */
internal val UserEnv.vwid: String get() = equality

/** The hashed build fingerprint. */
internal val UserEnv.vpid: String get() = machine
