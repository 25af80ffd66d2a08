package w1

/** The Play Billing product type; [a] is the type string the billing client takes (scrambled name). */
enum class t_2(@JvmField val a: String) {
    INAPP("inapp"),
    SUBS("subs"),
}
