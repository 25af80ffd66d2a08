package imageloader

import com.squareup.picasso.Cache

/** What the image loader reports its statistics against: the memory cache it shares. */
class LoaderStats(val cache: Cache)
