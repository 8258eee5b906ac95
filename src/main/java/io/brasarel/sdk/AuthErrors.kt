package io.brasarel.sdk

/** The account has two-factor sign-in: the password alone is not enough, a passcode must follow. */
class AuthPassodeRequired : Exception()

/** The account must set up two-factor sign-in before it can sign in. */
class Auth2FASetupRequired : Exception()

/** The account is locked for now after too many failed sign-ins. */
class AuthRequireLockError : Exception()
