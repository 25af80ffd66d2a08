package confirm

/**
 * Whether a confirmation is waiting for the user's answer; the answer's handler clears it on either
 * outcome, so a cancelled confirmation does not leave it set.
 */
class ConfirmState {
    var isConfirming: Boolean = false
}
