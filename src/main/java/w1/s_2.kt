package w1

/** The Play Billing client generation whose purchases are logged (scrambled name). */
enum class s_2 {
    V1,
    V2_V4,
    V5_V7,
}
