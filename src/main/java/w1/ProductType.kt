package w1

/** The Play Billing product type; [type] is the type string the billing client takes. */
enum class ProductType(@JvmField val type: String) {
    INAPP("inapp"),
    SUBS("subs"),
}
