package com.bumptech.glide.load.engine

/**
 * The listener a load job ([LoadJob]) reports to (the app's copy of the image engine's
 * job listener). The job pool of `crashlytics.persist.VideoRequestBuilder` (type 13) holds one and
 * hands it to every job it creates.
 */
interface LoadJobListener
