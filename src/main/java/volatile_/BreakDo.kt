package volatile_

/** A type [login2.CaptchaResultCallback] is declared as; it asks for no members. */
interface `break$do`
