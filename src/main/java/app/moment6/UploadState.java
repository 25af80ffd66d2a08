/*
 * Abstract base shared by UploadIdleState and UploadingState. It declares no members of its own.
 */
package app.moment6;

public abstract class UploadState {
}
