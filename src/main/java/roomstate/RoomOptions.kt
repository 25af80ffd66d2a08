package roomstate

import app.sdk.SdkCallbacks

/** What the application hands the room module at start-up: its SDK callbacks for the room. */
class RoomOptions {
    var callback: SdkCallbacks? = null
}
