package app.sdk.sandbox

import app.sdk.measurement.MeasurementClient

/** Privacy Sandbox attribution triggers: on once [enabled], registered through [measurementClient] at [triggerUrl]. */
object PrivacySandboxTrigger {
    var enabled = false
    var measurementClient: MeasurementClient? = null
    var triggerUrl: String? = null
}
