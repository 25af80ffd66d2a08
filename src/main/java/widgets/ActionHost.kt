package widgets

import app.media3.RedirectResolver

/** A view that runs one deferred action ([handler]) when its control is tapped. */
interface ActionHost {
    val handler: RedirectResolver
}
