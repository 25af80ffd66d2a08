package com.telvilia.vgo.common.security

/**
 * The device environment report sent (encrypted) with sign-in: each flag is a 0/1 byte. The
 * network fields change when the proxy state is refreshed.
 *
 * @property root a su binary was found or ro.secure is 0
 * @property debug the app is debuggable or a debugger is attached
 * @property xposed the Xposed bridge is loaded
 * @property env the device looks like an emulator
 * @property close the local server socket could not be bound
 * @property filePath the app's private files directory
 * @property fakeIntStr more than one installed package has this package name
 * @property fakePid more than one data directory belongs to this uid
 * @property noPid a known app cloner is mapped into this process
 * @property now when the report was built (ms)
 * @property ret the device description read at build time
 * @property quality the last sensor collection result
 * @property sim a SIM card is present
 * @property networkType 0 none, 1 Wi-Fi, 2 cellular, 3 ethernet, 4 other
 */
data class ASInfo(
    val root: Byte,
    val debug: Byte,
    val xposed: Byte,
    val env: Byte,
    val close: Byte,
    val filePath: String,
    val fakeIntStr: Byte,
    val fakePid: Byte,
    val noPid: Byte,
    val now: Long,
    val ret: String?,
    val quality: Byte,
    val sim: Byte,
    var vpn: Byte,
    var appProxy: Byte,
    var sysProxy: Byte,
    var networkType: Int
)
