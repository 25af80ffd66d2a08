package listing

import app.paging.Listing

/** A paged list with its load-state streams, whatever its item type. */
typealias PagedListing = Listing<*>
