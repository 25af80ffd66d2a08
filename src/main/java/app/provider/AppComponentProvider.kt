package app.provider

import app.belrilor.BelriLorObvaNiaComponent

/** Hands out the one lucky-gift broadcast banner component that every screen attaches. */
object AppComponentProvider {

    @JvmStatic
    fun getInstance(): BelriLorObvaNiaComponent {
        if (BelriLorObvaNiaComponent.instance == null) {
            synchronized(BelriLorObvaNiaComponent::class.java) {
                // Checked again under the lock so that two racing callers create only one instance.
                if (BelriLorObvaNiaComponent.instance == null) {
                    BelriLorObvaNiaComponent.instance = BelriLorObvaNiaComponent()
                }
            }
        }
        return BelriLorObvaNiaComponent.instance!!
    }
}
