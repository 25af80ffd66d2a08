/*
 * Gathers device-environment signals (root, debugger, Xposed, emulator traits, app cloning, sensor
 * quality, SIM, VPN and proxy state, network type) into an ASInfo, encrypts it with CipherHelper
 * and caches the resulting string in asInfoId. buildInfoAsync runs the collection in one coroutine
 * on the IO dispatcher and queues callers that arrive while it runs, so they all receive the same
 * id. awaitColaReady wraps that in a suspend call with a 10-second limit. Once info exists,
 * requestNetworkProxyRefresh re-checks only the network fields, at most once per 5 seconds.
 * refreshNetworkProxyInfo re-encrypts the cached info only when one of those fields changed.
 */
package app.envcheck

import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.LocalServerSocket
import android.os.Debug
import android.telephony.TelephonyManager
import android.text.TextUtils
import animation.ProbeResult
import com.telvilia.vgo.MyApplication
import com.telvilia.vgo.common.security.ASInfo
import app.crypto.CipherHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import app.log.LogUtil
import app.login.LoginAbnormalReporter
import signin.internal.NetworkTypeProbe
import network.proxy.ProxyInspector
import sensor.SensorDataCollectHelper
import shell.RedirectResolver
import socket.LocalSocketGuard
import app.util2.AppUtils
import util.SystemPropertyUtils
import app.webcache.DeviceInfoReader
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

/**
 * Process-wide singleton: the state below is shared by the build coroutine, its waiting callers
 * and the refresh coroutine.
 */
internal object AsInfoUtils {

    /**
     * Set by a completed build and later changed in place by refreshNetworkProxyInfo; while it is
     * null, refreshNetworkProxyInfo returns without doing anything.
     */
    var info: ASInfo? = null
    /**
     * Encrypted form of info; once non-null, buildInfoAsync and awaitColaReady return it at once
     * without rebuilding, and the volatile write makes it visible to callers on other threads.
     */
    @Volatile
    var asInfoId: String? = null

    /**
     * True while a build coroutine is running; the compareAndSet in buildInfoAsync lets only one
     * caller launch it.
     */
    val buildingInfo = AtomicBoolean(false)
    /**
     * Callers waiting on the running build, guarded by callbackLock; drained and cleared in the
     * same critical section that resets buildingInfo.
     */
    val pendingCallbacks = ArrayList<(String?) -> Unit>()
    val callbackLock = Any()

    /**
     * Keeps at most one refresh coroutine in flight.
     */
    private val refreshing = AtomicBoolean(false)
    /**
     * Stamped after every refresh that runs, changed or not; starting at 0 means the first request
     * is never throttled.
     */
    @Volatile
    private var lastRefreshMillis: Long = 0L

    const val TAG = "ASUtils"

    // ASInfo stores every flag as a 0/1 byte.
    private fun Boolean.toByte(): Byte = if (this) 1 else 0

    /**
     * Runs every probe in sequence and packs the results into ASInfo; the only suspension is the
     * optional 200 ms wait for sensor data. It also reads shared state held by LocalSocketGuard,
     * SensorDataCollectHelper and ProxyInspector.
     */
    suspend fun buildInfo(context: MyApplication): ASInfo {
        val rootPaths = arrayOf("/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su")
        // Reads the property through reflection; any failure yields null, which leads to the su
        // scan rather than counting as rooted.
        val ro_secure = try {
            val clazz = Class.forName("android.os.SystemProperties")
            val method = clazz.getMethod("get", String::class.java)
            method.invoke(null, "ro.secure") as? String
        } catch (e: Throwable) {
            null
        }
        // ro.secure=0 counts as rooted; otherwise look for a su binary.
        val root = when {
            // Null or any value other than "0" falls back to the path scan, which stops at the
            // first su binary found.
            ro_secure == null || "0" != ro_secure -> {
                var found = false
                for (path in rootPaths) {
                    if (File(path).exists()) {
                        found = true
                        break
                    }
                }
                found
            }
            else -> true
        }
        // Bit 2 of ApplicationInfo.flags is FLAG_DEBUGGABLE; either that bit or an attached
        // debugger sets the flag.
        val debug = (context.getApplicationInfo().flags and 2) != 0 || Debug.isDebuggerConnected()
        // Switches off Xposed hooks when the bridge class can be loaded.
        val xposed = try {
            // Yields true only when the class loads and its static field is written; the three
            // caught failures give false.
            val field = ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedBridge").getDeclaredField("disableHooks")
            field.setAccessible(true)
            field.set(null, true)
            true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
            false
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            false
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            false
        }

        // Flagged when the local server socket cannot be bound.
        var close = false
        val socketGuard = LocalSocketGuard.get()
        // The guard keeps its socket between builds, so once a bind has succeeded later builds
        // skip this block and close stays false.
        if (socketGuard.socket == null) {
            close = true
            try {
                socketGuard.socket = LocalServerSocket("")
                close = false
            } catch (e: IOException) {
            }
        }

        val env = isEmulatorEnv(context)
        val filePath = context.getFilesDir().getPath()
        LogUtil.debug("ASUtils", "getPrivateFilePath path")

        // More than one installed package with our name points to an app cloner.
        var pcount = 0
        try {
            val packageName = context.getPackageName()
            // Any exception leaves pcount at whatever it had reached, so the flag depends only on
            // matches counted before the error.
            for (packageInfo in context.getPackageManager().getInstalledPackages(0)) {
                if (packageName == packageInfo.packageName) {
                    pcount += 1
                }
            }
        } catch (ignored: Exception) {
        }
        val fakeIntStr = pcount > 1
        var plCount = 0
        // The cgroup text gives this app's uid suffix. Each process line containing it is reduced
        // to its last space-separated token, and only tokens with an existing /data/data directory
        // are counted.
        val cgroup = RedirectResolver.exec("cat /proc/self/cgroup")
        exec@ run {
            val uid = parseUidSuffix(cgroup)
            if (!uid.isNullOrEmpty()) {
                val ps = RedirectResolver.exec("")
                if (ps.isNullOrEmpty().not()) {
                    for (p in ps.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
                        if (p.contains(uid)) {
                            var index = p.lastIndexOf(" ")
                            // With no space (lastIndexOf gives -1) or a space at position 0, the
                            // whole line is used; otherwise the token starts after the space, e.g.
                            // "u0_a1 123 com.x.y" gives "com.x.y".
                            if (index <= 0) index = 0 else index++
                            val pk = p.substring(index, p.length)
                            val file_pin = Locale.CHINA
                            val path = "/data/data/$pk"
                            if (File(path).exists()) {
                                plCount += 1
                            }
                        }
                    }
                }
            }
        }
        // Two or more matching processes with data directories set the flag; exactly one is the
        // app itself.
        val fakePid = plCount > 1

        // Looks for known cloner packages among the mapped files of this process.
        var noPid = false
        try {
            // Scanning stops at the first mapped-file line that contains any entry of
            // cloneAppPackages, and that line is logged.
            BufferedReader(FileReader("/proc/self/maps")).use { reader ->
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    for (cloneApp in cloneAppPackages) {
                        if (line!!.contains(cloneApp)) {
                            noPid = true
                            LogUtil.logError("ASUtils", "find $line")
                            break
                        }
                    }
                    if (noPid)
                        break
                }
            }
        } catch (ignored: Exception) {
        }

        val now_ = System.currentTimeMillis()
        val infoReader = DeviceInfoReader(27).apply { application = context }
        infoReader.read()
        val ret = infoReader.read()
        // Zero is taken to mean no sensor result yet. The code waits 200 ms once and keeps
        // whatever value is there, which may still be 0.
        var quality = SensorDataCollectHelper.lastResult
        if (quality == 0.toByte()) {
            delay(200)
            quality = SensorDataCollectHelper.lastResult
        }

        val tm = context.getSystemService("phone") as? TelephonyManager
        // Any SIM state other than absent, including unknown, counts as present; a missing
        // TelephonyManager gives false.
        val sim = tm != null && tm.simState != TelephonyManager.SIM_STATE_ABSENT

        // These three network values and networkType are the only fields refreshNetworkProxyInfo
        // later rewrites.
        val vpn = if (ProxyInspector.isVpnActive) 1 else 0
        val appProxy = if (ProxyInspector.isAppProxyActive) 1 else 0
        val sysProxy = if (ProxyInspector.isSystemProxyActive) 1 else 0
        val networkType = NetworkTypeProbe.probe(context).networkType

        // Argument order must match the ASInfo constructor; every flag goes through toByte.
        return ASInfo(root.toByte(), debug.toByte(), xposed.toByte(), env.toByte(), close.toByte(), filePath,
            fakeIntStr.toByte(), fakePid.toByte(), noPid.toByte(), now_, ret, quality, sim.toByte(), vpn.toByte(), appProxy.toByte(), sysProxy.toByte(), networkType)
    }

    // A known emulator value decides at once; otherwise missing properties and hardware add up to a score.
    private fun isEmulatorEnv(context: MyApplication): Boolean {
        // Each property below returns true at once on a known emulator value and adds to the score
        // when the property is missing. The baseband adds 2, every other property adds 1, and a
        // present but ordinary value adds nothing.
        var emulatorNum = 0

        // The hardware value must equal one of the listed names after lowercasing; the other
        // properties use substring matches.
        val f = SystemPropertyUtils.get("ro.hardware")
        val hardware = when {
            f == null -> ProbeResult(0, null)
            else -> when (f.lowercase(Locale.getDefault())) {
                "cancro", "vbox86", "nox", "ttvm", "vbox", "intel", "android_x86" -> {
                    ProbeResult(1, f)
                }
                else -> ProbeResult(2, f)
            }
        }
        when {
            hardware.code == 1 -> {
                return true
            }
            hardware.code == 0 -> {
                emulatorNum++
            }
        }

        val f2 = SystemPropertyUtils.get("ro.build.flavor")
        val deviceFlavor = when {
            f2 == null -> ProbeResult(0, null)
            else -> {
                val lowercase = f2.lowercase(Locale.getDefault())
                ProbeResult(if (lowercase.contains("") || lowercase.contains("sdk_gphone")) 1 else 2, f2)
            }
        }
        when {
            deviceFlavor.code == 1 -> {
                return true
            }
            deviceFlavor.code == 0 -> {
                emulatorNum++
            }
        }

        val f3 = SystemPropertyUtils.get("ro.product.model")
        val productModel = when {
            f3 == null -> ProbeResult(0, null)
            else -> {
                val lowercase = f3.lowercase(Locale.getDefault())
                ProbeResult(if (lowercase.contains("google_sdk") || lowercase.contains("emulator") || lowercase.contains("android sdk built for x86")) 1 else 2, f3)
            }
        }
        when {
            productModel.code == 1 -> {
                return true
            }
            productModel.code == 0 -> {
                emulatorNum++
            }
        }

        val f4 = SystemPropertyUtils.get("ro.product.manufacturer")
        val manufacturer = when {
            f4 == null -> ProbeResult(0, null)
            else -> {
                val lowercase = f4.lowercase(Locale.getDefault())
                ProbeResult(if (lowercase.contains("genymotion") || lowercase.contains("netease")) 1 else 2, f4)
            }
        }
        when {
            manufacturer.code == 1 -> {
                return true
            }
            manufacturer.code == 0 -> {
                emulatorNum++
            }
        }

        val f5 = SystemPropertyUtils.get("ro.product.board")
        val productBoard = when {
            f5 == null -> ProbeResult(0, null)
            else -> {
                val lowercase = f5.lowercase(Locale.getDefault())
                ProbeResult(if (lowercase.contains("android") || lowercase.contains("goldfish")) 1 else 2, f5)
            }
        }
        when {
            productBoard.code == 1 -> {
                return true
            }
            productBoard.code == 0 -> {
                emulatorNum++
            }
        }

        val f6 = SystemPropertyUtils.get("ro.board.platform")
        val boardPlatform = when {
            f6 == null -> ProbeResult(0, null)
            else -> {
                ProbeResult(if (f6.lowercase(Locale.getDefault()).contains("android")) 1 else 2, f6)
            }
        }
        when {
            boardPlatform.code == 1 -> {
                return true
            }
            boardPlatform.code == 0 -> {
                emulatorNum++
            }
        }

        val f7 = SystemPropertyUtils.get("gsm.version.baseband")
        val baseband = when {
            f7 == null -> ProbeResult(0, null)
            else -> {
                ProbeResult(if (f7.contains("1.0.0.0")) 1 else 2, f7)
            }
        }
        when {
            baseband.code == 1 -> {
                return true
            }
            baseband.code == 0 -> {
                // A missing baseband weighs double, so it plus two hardware misses already give 4,
                // enough to pass the final threshold.
                emulatorNum += 2
            }
        }
        // Seven or fewer sensors of any type count as one point.
        if ((context.getSystemService("sensor") as SensorManager).getSensorList(Sensor.TYPE_ALL).size <= 7) {
            emulatorNum++
        }
        val packages = RedirectResolver.exec("pm list package -3")
        // Splitting on "package:" yields an empty leading piece, so "package:a\npackage:b" gives 3
        // pieces. The ≤5 test therefore scores a point for four or fewer third-party packages, or
        // for empty or null output.
        if ((if (TextUtils.isEmpty(packages)) 0 else packages!!.split("package:".toRegex()).dropLastWhile { it.isEmpty() }.size) <= 5) {
            emulatorNum++
        }
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            emulatorNum++
        }
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            emulatorNum++
        }
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
            emulatorNum++
        }
        if ((context.getSystemService("sensor") as SensorManager).getDefaultSensor(Sensor.TYPE_LIGHT) == null) {
            emulatorNum++
        }
        // Only an unreadable cgroup (null) scores; any text, even empty, scores nothing.
        val result = RedirectResolver.exec("cat /proc/self/cgroup")
        val r1 = when {
            result == null -> {
                ProbeResult(0, null)
            }
            else -> {
                ProbeResult(2, result)
            }
        }
        when {
            r1.code == 0 -> {
                emulatorNum++
            }
        }
        // The score must exceed 3: for example, no flash, no camera and no light sensor give 3 and
        // still return false, and adding one more point gives true.
        return emulatorNum > 3
    }

    /**
     * Takes the text after the last "uid" plus one separator character, up to the last "/pid" or
     * the end of the string. For "/uid_10123/pid_42" it reads "10123" and formats 123, that is
     * 10000 less.
     */
    private fun parseUidSuffix(cgroup: String?): String? {
        var uid: String?
        if (cgroup.isNullOrEmpty()) {
            return null
        }
        val index = cgroup.lastIndexOf("uid")
        val index2 = cgroup.lastIndexOf("/pid")
        if (index < 0) {
            return null
        }
        // A missing "/pid" (-1), or one at position 0, makes the suffix run to the end of the
        // text.
        val lastIndexOf2 = if (index2 <= 0) {
            cgroup.length
        } else {
            index2
        }
        uid = cgroup.substring(index + 4, lastIndexOf2)
        try {
            uid = uid.replace("\n", "")
            // Empty or non-digit text gives null, and a number too large for Int is caught below
            // and also gives null.
            if (uid.isEmpty() || !uid.all { it.isDigit() }) {
                return null
            }
            uid = String.format("", uid.toInt() - 10000)
            return uid
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Runs on the caller's thread and compares the four network fields with the cached info. If
     * nothing changed it only stamps the time and skips the callback. Otherwise it changes info in
     * place, re-encrypts it, stamps the time and then calls the callback.
     */
    fun refreshNetworkProxyInfo(onRefreshCallback: () -> Any?) {
        val existingInfo = info
        if (existingInfo == null) {
            return
        }
        val context = AppUtils.appContext
        val vpn = if (ProxyInspector.isVpnActive) 1 else 0
        val appProxy = if (ProxyInspector.isAppProxyActive) 1 else 0
        val sysProxy = if (ProxyInspector.isSystemProxyActive) 1 else 0
        val networkType = NetworkTypeProbe.probe(context).networkType
        if (existingInfo.vpn == vpn.toByte()
            && existingInfo.appProxy == appProxy.toByte()
            && existingInfo.sysProxy == sysProxy.toByte()
            && existingInfo.networkType == networkType) {
            lastRefreshMillis = System.currentTimeMillis()
            LogUtil.debug(TAG, "refreshNetworkProxyInfo no change")
            return
        }
        existingInfo.vpn = vpn.toByte()
        existingInfo.appProxy = appProxy.toByte()
        existingInfo.sysProxy = sysProxy.toByte()
        existingInfo.networkType = networkType
        // Replacing asInfoId means later buildInfoAsync and awaitColaReady calls return the
        // updated encryption.
        asInfoId = CipherHelper.encryptObject(existingInfo)
        lastRefreshMillis = System.currentTimeMillis()
        onRefreshCallback()
        LogUtil.info(TAG, "refreshNetworkProxyInfo updated. vpn=$vpn, appProxy=$appProxy, sysProxy=$sysProxy, networkType=$networkType")
    }

    /**
     * Returns the id directly only when it is already cached, and then also calls onCompleted on
     * the caller's thread. Otherwise it returns null, and onCompleted runs later on an IO thread
     * with the new id.
     */
    fun buildInfoAsync(context: MyApplication, onCompleted: (String?) -> Unit): String? {
        val currentInfoId = asInfoId
        if (currentInfoId != null) {
            LogUtil.debug(TAG, "buildInfoAsync already has asInfoId")
            onCompleted(currentInfoId)
            return currentInfoId
        }
        // The callback is registered before the compareAndSet so the caller that launches the
        // build is in the list that gets drained.
        synchronized(callbackLock) {
            pendingCallbacks.add(onCompleted)
        }
        if (buildingInfo.compareAndSet(false, true)) {
            GlobalScope.launch(Dispatchers.IO) {
                info = buildInfo(context)
                asInfoId = CipherHelper.encryptObject(info!!)
                val ti = asInfoId
                // Copying, clearing and resetting buildingInfo under one lock means a callback
                // added after this point finds the flag false and starts a new build instead of
                // being lost.
                val callbacks = synchronized(callbackLock) {
                    val copy = ArrayList(pendingCallbacks)
                    pendingCallbacks.clear()
                    buildingInfo.set(false)
                    copy
                }
                // Callbacks run outside the lock, so one that calls back into this object cannot
                // block on callbackLock.
                callbacks.forEach { it(ti!!) }
            }
            return null
        }
        LogUtil.debug(TAG, "buildInfoAsync isBuilding, callback queued")
        return null
    }

    /**
     * Throttles to one refresh per 5000 ms: with the last refresh at 10000, a request at 14999 is
     * dropped and one at 15000 goes ahead.
     */
    fun requestNetworkProxyRefresh(onRefreshCallback: () -> Any?) {
        val now = System.currentTimeMillis()
        if (now - lastRefreshMillis < 5000L) {
            LogUtil.debug(TAG, "refreshNetworkProxyInfo throttled. interval=${now - lastRefreshMillis}")
            return
        }
        if (refreshing.compareAndSet(false, true).not()) {
            LogUtil.debug(TAG, "refreshNetworkProxyInfo already running")
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            try {
                refreshNetworkProxyInfo(onRefreshCallback)
            } finally {
                // Cleared in finally so a thrown refresh does not block all later requests.
                refreshing.set(false)
            }
        }
    }

    /**
     * Returns the cached id, or waits up to 10000 ms for buildInfoAsync. After a timeout the
     * queued callback stays registered, and its isActive check keeps it from resuming the
     * cancelled continuation.
     */
    suspend fun awaitColaReady(context: MyApplication): String? {
        asInfoId?.let {
            return it
        }
        val ready = withTimeoutOrNull(10000L) {
            suspendCancellableCoroutine<String?> { cont ->
                if (asInfoId != null) {
                    cont.resume(asInfoId!!)
                    return@suspendCancellableCoroutine
                }
                buildInfoAsync(context) {
                    if (cont.isActive) {
                        cont.resume(it)
                    }
                }
            }
        }
        // Reported only when the wait timed out and no id appeared meanwhile; asInfoId is still
        // returned as a fallback in case it was set in between.
        if (ready == null && asInfoId == null) {
            LogUtil.warn(TAG, "awaitColaReady timeout after 10000ms")
            LoginAbnormalReporter.reportAbnormal("")
        }
        return ready ?: asInfoId
    }

    /**
     * Substrings matched against each line of /proc/self/maps in buildInfo; the first match ends
     * the scan, so order only affects which line gets logged.
     */
    private val cloneAppPackages: Array<String> = arrayOf(
        "",
        "com.by.chaos",
        "",
        "com.excelliance.dualaid",
        "com.lody.virtual",
        "",
        "com.ludashi.dualspace",
        "multi.parallel.dualspace.cloner",
        "do.multiple.cloner",
        "com.lbe.parallel.intl",
        "com.excelliance.multiaccounts.b32",
        "com.dualspace.multispace.android",
        "com.excelliance.multiaccount",
        "com.polestar.super.clone",
        "com.multi.accounts.parallel.space.dual.clon.assist.app",
        "com.jumobile.multiapp",
        "dual.multi.clone.apps.accounts.lnstagram.whatsapp",
        "com.cloneapp.parallelspace.dualspace",
        "com.ludashi.dualspaceprox",
        "com.ludashi.superboost",
        "com.pengyou.cloneapp",
        "com.cloneapp.parallelspace.dualspace.arm32",
        "com.excean.parallelspace",
        "com.excelliance.multiaccounts",
        "com.flatfish.cal.privacy",
        "",
        "com.directworks.dualappspro",
        "com.matey.robot",
        "com.jihai.Dualwhatsappaccounts",
        "com.multipleaccounts.parallelspace.cloneapp.clonewhatsapp",
        "com.polar.apps.dual.multi.accounts",
        "com.app.hider.master.dual.app",
        "",
        "com.gspace.android",
        "",
        ""
    )
}
