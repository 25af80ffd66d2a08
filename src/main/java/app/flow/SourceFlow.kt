package app.flow

import kotlinx.coroutines.flow.Flow

/** An upstream flow of values whose collection another flow limits or forwards. */
interface SourceFlow : Flow<Any>
