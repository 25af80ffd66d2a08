// Stand-in for the backend's IMService (com.telvilia.appbase.repository.im.IMService), part of the
// backend stand-in (Backend.kt): the user signature the IM SDK's login takes. The IM SDK stand-in
// (stubs/com/tencent/imsdk/v2) runs in the app's process and takes the signature handed out here.
package backend

object IMServiceStandIn : StandIn {
    override val routes = mapOf<String, (Call) -> Any?>(
        "broadcast/im/getSig" to ::getSig,
    )

    /** A new signature for the signed-in caller. */
    private fun getSig(call: Call): Any {
        val uid = call.user.get("id").asLong
        return mapOf("userSig" to "$uid:" + Backend.randomDigits(32, hex = true))
    }
}
