package app.gms

/** A client of a bound Play services service: hands out the proxy of the bound service. */
interface ServiceClient {
    fun getRemoteService(): Any?
}
