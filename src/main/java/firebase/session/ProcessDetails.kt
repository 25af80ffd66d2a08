/*
 * Holds one process's name, pid, importance and whether it is the default process.
 */
package firebase.session

internal data class ProcessDetails(
    val processName: String,
    val pid: Int,
    val importance: Int,
    val isDefaultProcess: Boolean,
)
