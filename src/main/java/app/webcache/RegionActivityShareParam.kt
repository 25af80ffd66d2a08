package app.webcache

data class RegionActivityShareParam(
    val activityCode: String? = null,
    val activityType: String? = null,
) {
    /**
     * Valid when either field is non-blank; both null or blank gives false.
     */
    val isValid: Boolean get() = !activityCode.isNullOrBlank() || !activityType.isNullOrBlank()
}
