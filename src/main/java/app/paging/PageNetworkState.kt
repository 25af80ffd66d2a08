package app.paging

data class PageNetworkState(
  @JvmField val status: LoadStatus,
  val msg: String?,
) {

  companion object {

    /**
     * Shared states carry no message, so only failure states need fresh instances.
     */
    val SUCCESS_STATE = PageNetworkState(LoadStatus.SUCCESS, null)
    val RUNNING_STATE = PageNetworkState(LoadStatus.RUNNING, null)

    /** A failed load, with [msg] telling what failed. */
    fun errorState(msg: String?) = PageNetworkState(LoadStatus.FAILED, msg)

    /** The same failed state, under the name the moment list sources call. */
    fun error(msg: String?) = errorState(msg)

  }

}
