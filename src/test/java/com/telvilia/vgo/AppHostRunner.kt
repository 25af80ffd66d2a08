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
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    // A class kept out gives these tests a sandbox of their own (Robolectric tells sandboxes apart by it).
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass("backend.Backend").doNotAcquirePackage("backend.").build()
}
