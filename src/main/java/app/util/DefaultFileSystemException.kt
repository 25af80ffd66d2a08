/*
 * Concrete FileSystemException for a file, an optional second file and an optional reason.
 */
package app.util

import java.io.File

import kotlin.io.FileSystemException

class DefaultFileSystemException constructor(
    file: File,
    other: File? = null,
    reason: String? = null
) : FileSystemException(file, other, reason)
