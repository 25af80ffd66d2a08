/*
 * Registers with a SavedStateRegistry when built, and saves the classesToRestore names as a Bundle
 * string list.
 */
package app.savedstate.restore

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry

class RestarterStateProvider(registry: SavedStateRegistry) : SavedStateRegistry.SavedStateProvider {
    val classesToRestore = LinkedHashSet<String?>()

    /**
     * The registry rejects a duplicate key, so a second provider on one registry throws.
     */
    init {
        // Registers this provider under the restarter key
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    public override fun saveState(): Bundle {
        val bundle: Bundle = Bundle()
        val arrayList = ArrayList<String?>(this.classesToRestore)
        bundle.putStringArrayList("classes_to_restore", arrayList)
        return bundle
    }
}
