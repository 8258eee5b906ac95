package io.brasarel.app.v2.signup

import androidx.lifecycle.ViewModel
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.domain.entity.Channel
import io.brasarel.sdk.domain.entity.User
import io.brasarel.sdk.sign_up.RegisterWithEmail
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.sdk.v2.domain.usecases.channels.SaveActiveChannel

/**
 * The sign-up flow's view model: whether a session exists, and the sign-ins the flow's screens offer.
 */
class SignUpViewModel(
    private val signIn: SignInOld,
    private val saveActiveChannel: SaveActiveChannel,
    private val registerWithEmail: RegisterWithEmail,
) : ViewModel() {

    /** A demo session counts: the app opens on its main screen for it too. */
    fun isSignedIn(): Boolean = Brasarel.getMe() != null

    suspend fun signInDemoAcount(email: String, password: String): Pair<User, List<Channel>> =
        signIn(SignInOld.Method.Demo(email, password))

    /** [passcode]: the one an account with two-factor sign-in needs after its password. */
    suspend fun signInWithEmail(email: String, password: String, passcode: String? = null): Pair<User, List<Channel>> =
        signIn(SignInOld.Method.Email(email, password, passcode))

    suspend fun signInWithFacebook(token: String): Pair<User, List<Channel>> = signIn(SignInOld.Method.Facebook(token))

    suspend fun signInWithGoogle(token: String): Pair<User, List<Channel>> = signIn(SignInOld.Method.Google(token))

    suspend fun saveActiveChannel(channelId: Long) = saveActiveChannel.invoke(channelId)

    suspend fun signUpWithEmail(userName: String, email: String) = registerWithEmail(RegisterWithEmail.Params(userName, email))
}
