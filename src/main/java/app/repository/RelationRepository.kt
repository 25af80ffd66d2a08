package app.repository

/** What the special-relation requests ask the server about. */
object RelationRepository {

    /** The special relation types listed and invited: 1 (couple), 0 (the other relations) and 6 (a CP card's ask). */
    @JvmField
    val specialRelationTypes: Set<Int> = setOf(1, 0, 6)
}
