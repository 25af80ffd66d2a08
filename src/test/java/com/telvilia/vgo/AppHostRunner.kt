package com.telvilia.vgo

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric as the app's host: like Android, it installs the manifest's content providers (the
 * libraries' init providers among them) before the application's onCreate, which Robolectric
 * leaves off unless its test environment is told. The app's backend (the stand-in in stubs/backend)
 * runs beside it on this machine, started first; its classes stay outside the sandbox, so that a
 * test reaches the same server the app talks to.
 */
class AppHostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.java).invoke(environment, true)
        backend.Backend.start()
        // Android binds an app's own services (creates the service and hands its onBind binder to the
        // connection); Robolectric does so only when told, else it connects a null binder.
        System.setProperty("robolectric.bindRealServices", "true")
        // Each test's app is a new start: the preferences the app keeps in a static from its first
        // start are made again from this test's application.
        sandbox.bootstrappedClass<Any>(app.util2.AppPreferences::class.java).getField("instance").set(null, null)
        // So is its dialog queue: a notice left showing by the last test (its countdown gone with that test's looper) holds none back.
        sandbox.bootstrappedClass<Any>(app.dialog.PriorityDialogScheduler::class.java).getField("instance").set(null, null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        // Android's package manager names the app's process after its package when the manifest
        // names none; Robolectric leaves the name out, and WorkManager then runs no work here.
        val app = sandbox.bootstrappedClass<Any>(org.robolectric.RuntimeEnvironment::class.java).getMethod("getApplication").invoke(null)
        val info = app.javaClass.getMethod("getApplicationInfo").invoke(app)
        if (info.javaClass.getField("processName").get(info) == null) info.javaClass.getField("processName").set(info, info.javaClass.getField("packageName").get(info))
    }

    /**
     * Lets the requests still in flight come back to this test's app (a refused one signs it out), so
     * that their answers do not reach the next test's app and sign its user out.
     */
    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        val looper = bootstrappedMethod.declaringClass.classLoader.loadClass("org.robolectric.shadows.ShadowLooper")
        repeat(20) { looper.getMethod("idleMainLooper").invoke(null); Thread.sleep(100) }
        super.afterTest(method, bootstrappedMethod)
    }

    /** Android's behaviour where Robolectric's shadows differ from it (NumericAddressShadow). */
    override fun getExtraShadows(method: FrameworkMethod): Array<Class<*>> =
        super.getExtraShadows(method) + NumericAddressShadow::class.java

    // A class kept out gives these tests a sandbox of their own (Robolectric tells sandboxes apart by it).
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass("backend.Backend").doNotAcquirePackage("backend.").build()
}
