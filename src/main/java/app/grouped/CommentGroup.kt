package app.grouped

/**
 * One group of the grouped comment list: an optional header row (the parent comment), [childCount]
 * reply rows and an optional footer row, in that order.
 */
class CommentGroup(
    var childCount: Int,
    var hasHeader: Boolean,
    var hasFooter: Boolean,
)
