package app.recycler

import app.webgame.WebLorneNoComponent

/** Hands out the one web game broadcast banner component that every screen attaches. */
object RecyclerViewAccessor {

    @JvmStatic
    fun getInstance(): WebLorneNoComponent {
        if (WebLorneNoComponent.instance == null) {
            synchronized(WebLorneNoComponent::class.java) {
                // Checked again under the lock so that two racing callers create only one instance.
                if (WebLorneNoComponent.instance == null) {
                    WebLorneNoComponent.instance = WebLorneNoComponent()
                }
            }
        }
        return WebLorneNoComponent.instance!!
    }

    /** The same component under the name ObvaNiaCenter uses. */
    @JvmStatic
    fun webGameComponent(): WebLorneNoComponent = getInstance()
}
