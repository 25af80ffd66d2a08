package select

/**
 * Turns what a [SelectSource] clause was selected with into the value its select block receives
 * (CallbackAdapter kind 9, its q()): the value is passed on unchanged.
 */
class ProcessSelectResultFunction private constructor() : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(clauseObject: Any?, param: Any?, clauseResult: Any?): Any? = clauseResult

    companion object {
        @JvmField
        val INSTANCE = ProcessSelectResultFunction()
    }
}
