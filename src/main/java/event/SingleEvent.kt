package event

import app.event.Event

/** An [Event] read by code that does not care about its content type. */
typealias SingleEvent = Event<*>
