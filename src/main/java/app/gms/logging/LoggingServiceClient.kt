package app.gms.logging

import app.gms.ServiceClient

/** The telemetry logging client once bound: [service] is the proxy its log calls go through. */
class LoggingServiceClient(private val service: LoggingServiceProxy) : ServiceClient {
    override fun getRemoteService(): LoggingServiceProxy = service
}
