package io.brasarel.sdk

/** The account has two-factor sign-in: the password alone is not enough, a passcode must follow. */
class AuthPassodeRequired : Exception()

/** The account must set up two-factor sign-in before it can sign in. */
class Auth2FASetupRequired : Exception()

/** The account may only be used on a device that has a screen lock, and this device has none. */
class AuthRequireLockError : Exception()
