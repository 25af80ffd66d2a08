package shell

/**
 * Runs a shell command for the device checks and returns what it printed.
 */
object RedirectResolver {
    /**
     * The command's standard output, or null when the command cannot be run (an empty command
     * included) or fails while it is read.
     */
    @JvmStatic
    fun exec(command: String): String? {
        return try {
            val process = Runtime.getRuntime().exec(command)
            val output = process.inputStream.bufferedReader().use { it.readText() }
            process.waitFor()
            output
        } catch (e: Exception) {
            null
        }
    }
}
