/*
 * Forwards a carousel row tap to the adapter's callback; types 0, 1 and any other all make the
 * same call.
 */
package app.weldanex

import android.view.View

class WeldaNexClickListener(private val adapter: WeldaNexCarouselAdapter, private val type: Int):
    (View) -> Unit
{
    override fun invoke(view: View) {
        when (type) {
            0 -> adapter.callback()
            1 -> adapter.callback()
            else -> adapter.callback()
        }
    }
}
