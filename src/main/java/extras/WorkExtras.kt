package extras

import androidx.work.WorkerParameters

/**
 * The runtime extras a work builder starts with (triggering content and network, all empty);
 * [kind] names the builder that made them.
 */
class WorkExtras(val kind: Int) : WorkerParameters.RuntimeExtras()
