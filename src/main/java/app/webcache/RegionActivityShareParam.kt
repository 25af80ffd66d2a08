/*
 * Holds an activity code or type; it is valid when at least one of them is non-blank.
 */
package app.webcache

data class RegionActivityShareParam(
    @JvmField val activityCode: String? = null,
    @JvmField val activityType: String? = null,
) {
    val isValid: Boolean get() = !activityCode.isNullOrBlank() || !activityType.isNullOrBlank()
}
