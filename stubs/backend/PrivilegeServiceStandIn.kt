// Stand-in for the backend's PrivilegeService (com.telvilia.appbase.repository.privilege.PrivilegeService), part of the
// backend stand-in (Backend.kt): the system's privileges of a type (the data file's systemPrivileges, in the shape of
// both PrivilegeModel classes that read them), each with the time the caller still holds it (JaltaRexServiceStandIn's
// purchases). JaltaRexService asks the same path for the super seat's.
package backend

object PrivilegeServiceStandIn : StandIn {
    override val routes = mapOf<String, (Call) -> Any?>(
        "payment/privilege/getSystemPrivilegeList" to { call ->
            val uid = call.user.get("id").asLong
            val type = call.text("privilegeType").toInt()
            mapOf("privileges" to privileges().filter { it.get("type").asInt == type }.map { privilege ->
                privilege.deepCopy().apply {
                    addProperty("expireIn", JaltaRexServiceStandIn.heldFor(uid, get("id").asLong))
                    getAsJsonArray("privilegePrices")?.forEach { price ->
                        // The price asked now (discountPrice) is the one a buy takes; expireIn is how long a buy of it lasts.
                        price.asJsonObject.addProperty("discountPrice", price.asJsonObject.get("price").asLong)
                        price.asJsonObject.addProperty("expireIn", price.asJsonObject.get("day").asLong * JaltaRexServiceStandIn.DAY)
                    }
                }
            })
        },
    )

    fun privileges() = Backend.catalog.getAsJsonArray("systemPrivileges").map { it.asJsonObject }
}
