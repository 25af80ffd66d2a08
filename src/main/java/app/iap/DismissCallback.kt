package app.iap

/** The kind of product a purchase-logging query asks the billing client about ("inapp" or "subs"). */
class DismissCallback(@JvmField val type: String)
