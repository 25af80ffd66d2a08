// Stand-in for the backend's UserTellaRexService (com.telvilia.appbase.repository.tellarex.UserTellaRexService), part
// of the backend stand-in (Backend.kt): a user's important events waiting to be shown (wealth-level reward drops,
// super-nobility and custom-gift notices). The stand-in grants none of what these events tell of, so none waits.
package backend

object UserTellaRexServiceStandIn : StandIn {
    override val routes = mapOf<String, (Call) -> Any?>(
        "user/userTellaRex/getList" to { call -> call.user; mapOf("userTellaRexBodyList" to emptyList<Any>()) },
    )
}
