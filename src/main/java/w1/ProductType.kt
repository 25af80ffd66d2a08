package w1

/** The Play Billing product type; [a] is the type string the billing client takes. */
enum class ProductType(@JvmField val a: String) {
    INAPP("inapp"),
    SUBS("subs"),
}
