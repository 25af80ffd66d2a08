package notification;

/**
 * A listener for IM events (conversation refreshes, connection changes), registered in
 * im.AppContext.listeners; the IM callbacks walk that list for each event.
 */
public abstract class NotifyHandler {
}
