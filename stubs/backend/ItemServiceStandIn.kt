// Stand-in for the backend's ItemService (com.telvilia.appbase.repository.item.ItemService), part of the backend
// stand-in (Backend.kt): the cards the user holds (PropServiceStandIn's props) of the types asked; a card used up. A couple card (its data
// file entry's cardType 6) used on another user asks that user to be the holder's couple (SpecialRelationServiceStandIn,
// relation type 6); the ask then waits for that user's answer. A topping card (propType 4) tops a room
// (ToppingCardServiceStandIn).
package backend

object ItemServiceStandIn : StandIn {
    const val COUPLE_CARD = 6

    override val routes = mapOf<String, (Call) -> Any?>("payment/item/useCard" to ::useCard, "payment/item/getUserItems" to ::userItems)

    /** The caller's unexpired cards of the prop types asked, as the store holds them (PropServiceStandIn). */
    private fun userItems(call: Call): Any {
        val list = PropServiceStandIn.owned[call.user.get("id").asLong].orEmpty()
        val types = call.request.getAsJsonArray("types").map { it.asInt }
        val now = System.currentTimeMillis()
        return mapOf("userItems" to synchronized(list) { list.filter { it.expireAt > now && it.prop.get("propType")?.asInt in types } }.map { o ->
            mapOf("count" to 1, "id" to o.id, "itemId" to o.prop.get("id").asLong, "itemType" to o.prop.get("propType").asInt,
                "itemName" to o.prop.get("name").asString, "itemIconUrl" to o.prop.get("iconUrl").asString, "itemSubType" to (o.prop.get("cardType")?.asInt ?: 0),
                "expireIn" to o.expireAt - now, "expireAt" to o.expireAt, "expireType" to 1, "extraJson" to o.prop.get("extra")?.toString())
        })
    }

    private fun useCard(call: Call): Any {
        val me = call.user.get("id").asLong
        val list = PropServiceStandIn.owned[me] ?: throw ApiError(Backend.BAD_REQUEST, "no such card of yours")
        synchronized(list) {
            val card = list.firstOrNull { it.id == call.text("userSubItemId").toLong() && it.expireAt > System.currentTimeMillis() }
                ?: throw ApiError(Backend.BAD_REQUEST, "no such card of yours")
            if (card.prop.get("propType")?.asInt == ToppingCardServiceStandIn.TOPPING_CARD) {
                ToppingCardServiceStandIn.use(me, card, call.text("roomId"))
                list.remove(card)
                return mapOf("useCount" to 1)
            }
            if (card.prop.get("cardType")?.asInt != COUPLE_CARD) throw ApiError(Backend.BAD_REQUEST, "this card is not used on a user")
            val target = call.text("targetId").toLong()
            if (target == me || !Backend.users.containsKey(target)) throw ApiError(Backend.BAD_REQUEST, "no such user")
            SpecialRelationServiceStandIn.ask(me, target, COUPLE_CARD)
            list.remove(card)
        }
        return mapOf("useCount" to 1)
    }
}
