package gmsapi

import app.gms.ServiceClient

/** A Play services API client once bound: [service] is the proxy its calls go through. */
class ApiClient(private val service: ApiServiceProxy) : ServiceClient {
    override fun getRemoteService(): ApiServiceProxy = service
}
