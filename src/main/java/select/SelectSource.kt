package select

/**
 * The object a select clause is registered on: CallbackAdapter's select kind (kind 9) keeps it as its
 * clause object and hands it back from g(), the way a select clause names the channel or job it waits on.
 */
open class SelectSource
