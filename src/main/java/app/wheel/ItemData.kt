package app.wheel

data class ItemData(
    val avatar: String?,
    val userId: Long,
) {
    /**
     * The constant term is the same for every instance, so equal items still hash equally.
     */
    override fun hashCode(): Int {
        // The always-false "self" flag still takes part in the hash
        return ((avatar?.hashCode() ?: 0) * 31 + false.hashCode()) * 31 + userId.hashCode()
    }

    override fun toString(): String {
        return "ItemData(avatar=$avatar, self=false, userId=$userId)"
    }
}
