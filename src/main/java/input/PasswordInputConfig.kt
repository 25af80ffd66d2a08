package input

/** The setting a password dialog is shown with ([kind] tells which screen asks). */
class PasswordInputConfig(val kind: Int)
