package app.log

/**
 * Where an XlogHelper.init call came from; origin is written to the log when init succeeds.
 */
enum class XlogInitType(val origin: String) {
    IMActionInit("IMActionInit"),
    DeepLinkInit("DeepLinkInit"),
    AccountInit("AccountInit"),
    ApplicationInit("ApplicationInit"),
}
