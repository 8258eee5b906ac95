/*
 * Sealed event type that parameterizes EmailSignInFragment and its handleEvent.
 */
package io.brasarel.app.ui.auth.email

sealed class EmailSignInEvents
