package com.bumptech.glide.load.engine

/**
 * The key a load job ([LoadJob]) is started for (the app's copy of the image engine's
 * job key). `VideoRequestBuilder.obtainJob` stores it on the job it takes from the pool.
 */
class LoadJobKey
