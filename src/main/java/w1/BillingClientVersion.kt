package w1

/** The Play Billing client generation whose purchases are logged. */
enum class BillingClientVersion {
    V1,
    V2_V4,
    V5_V7,
}
