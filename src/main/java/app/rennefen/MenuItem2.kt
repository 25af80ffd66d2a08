/*
 * Holds a menu entry's label together with the action run when the entry is clicked.
 */
package app.rennefen

data class MenuItem2(val label: String, val onClick: () -> Unit) {
    override fun toString(): String = "MenuItem(label=$label, onClick=$onClick)"
}
