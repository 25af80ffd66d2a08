package entry

/**
 * An entry shown on a screen whose failures [app.log.EntryLogger] records; the callers read none of
 * its members.
 */
class EntryItem
