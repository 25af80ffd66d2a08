package com.telvilia.vgo

import java.net.InetAddress
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Android's numeric-address check (libcore's InetAddressUtils, behind android.net.InetAddresses) as
 * Android has it: an IPv4 or IPv6 literal is numeric, a host name is not. Robolectric's own shadow
 * resolves the name instead, so that "localhost" passes for an IP address (and the OSS client
 * refuses an https endpoint at a named host).
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
class NumericAddressShadow {
    companion object {
        private val literal = Regex("\\d{1,3}(\\.\\d{1,3}){3}|[0-9a-fA-F:.]*:[0-9a-fA-F:.]*(%\\w+)?")

        @JvmStatic
        @Implementation
        fun parseNumericAddressNoThrow(address: String?): InetAddress? =
            if (address == null || !literal.matches(address)) null
            else try { InetAddress.getByName(address) } catch (e: Exception) { null }
    }
}
