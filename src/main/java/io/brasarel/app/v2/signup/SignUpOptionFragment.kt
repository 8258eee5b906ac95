/*
 * Shows the sign-up choices and signs the user in by email, Facebook, Google or a free demo
 * account, then routes them onward. The Facebook, Google and free flows run as coroutines whose
 * exceptions go through ErrorHandler to onLoginError. Each of those flows first puts a loading
 * dialog into the shared dialog field, and onLoginError dismisses it. After sign-in, a non-blank
 * deeplink argument decides the next screen; otherwise exactly one channel is saved as active and
 * main opens, while any other count opens the channel list. Facebook results reach
 * FacebookSignUpHelper through onActivityResult.
 */
package io.brasarel.app.v2.signup

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import io.kit.base.extentions.toast
import io.brasarel.app.FacebookSignUpHelper
import io.brasarel.app.GoogleSignUpHelper
import io.brasarel.app.R
import io.brasarel.app.SharedHelper
import io.brasarel.app.analytic.Analytics
import io.brasarel.app.analytic.events.user.LoginEvent
import io.brasarel.app.common.AppFragment
import io.brasarel.app.configs.AuthMode
import io.brasarel.app.configs.Links
import io.brasarel.app.databinding.FragmentSignUpBinding
import io.brasarel.app.extentions.intents
import io.brasarel.app.ui.Alerts
import io.brasarel.app.utils.addOnLinkClickListener
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.ErrorHandler
import io.brasarel.sdk.LOG
import io.brasarel.sdk.errors.NoInternetException
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpOptionFragment : AppFragment(R.layout.fragment_sign_up) {
   private val args: SignUpOptionFragmentArgs by navArgs()
   private val vm: SignUpViewModel by viewModel()

   /**
    * Fixed to AuthMode.Regular; its flags decide which options setupUI shows.
    */
   private val optios = AuthMode.Regular

   private val binding by viewBinding(FragmentSignUpBinding::bind)

   /**
    * Shared by every login flow so that onLoginError can dismiss whichever loading dialog is
    * current.
    */
   private var dialog: Alerts.LoadingDialog? = null

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      setupUI()
      backPressedCallback.isEnabled = true
   }

   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      // Facebook login reports back through the activity-result path, so the result is handed to
      // FacebookSignUpHelper before the default handling.
      FacebookSignUpHelper.onActivityResult(requestCode, resultCode, data)
      super.onActivityResult(requestCode, resultCode, data)
   }

   /**
    * Back on this screen closes the whole activity instead of popping the navigation stack.
    */
   override fun onBackPress() {
      requireActivity().finish()
   }

   /**
    * Wires the click handlers and applies the optios flags. The Facebook and Google options use
    * isVisible, so they take no space when hidden. The free option uses isInvisible, so it keeps
    * its layout slot.
    */
   private fun setupUI() = binding.apply {
      tvOptionEmail.setOnClickListener { proceedRegister() }
      tvOptionFacebook.setOnClickListener { onOptionFacebookSelected() }
      tvOptionGoogle.setOnClickListener { onOptionGoogleSelected() }
      tvLogin.setOnClickListener { proceedSignInWithEmail() }
      tvContinueFree.setOnClickListener { onFreeSelected() }
      addOnLinkClickListener(tvToSPP) { _, contentLink ->
         when (contentLink) {
            "link://privacy_policy" -> requireActivity().intents.openWebPage(Links.PRIVACY_POLICY)
            "link://terms_of_service" -> requireActivity().intents.openWebPage(Links.TERMS_OF_SERVISE)
         }
      }

      (tvOptionFacebook as View).isVisible = optios.facebookSignIn
      (tvOptionGoogle as View).isVisible = optios.googleSignIn
      (tvContinueFree as View).isInvisible = !optios.freeAccess
   }

   private fun onOptionFacebookSelected() = launch(ErrorHandler(::onLoginError)) {
      dialog = Alerts.showLoading(this@SignUpOptionFragment, false)
      val termsResult = TermsOfUseDialog.launch(requireActivity())
      // Any terms result other than Failure lets the Facebook login continue.
      if (termsResult == TermsOfUseDialog.Result.Failure) {
         Alerts.showSimpleMessageDialog(requireActivity(), R.string.error_accept_terms_of_service_to_proceed)
         dialog?.dismiss()
         return@launch
      }

      val result = FacebookSignUpHelper.launchFacebookSignUp(this@SignUpOptionFragment)
      // A result that is neither Success nor Error shows no message and only dismisses the dialog.
      if (result is FacebookSignUpHelper.FBResult.Success) {
         // The sign-in call may throw; that exception goes to onLoginError instead of continuing
         // here.
         val (user, channels) = vm.signInWithFacebook(result.token)
         Analytics.trackEvent(LoginEvent(user.id, false))

         // A pending deeplink wins over channel routing and is opened directly.
         if (args.deeplink.isNotNullOrBlank()) {
            findNavController().navigate(Deeplinks.AppLink(args.deeplink!!, true))
            return@launch
         }

         // Routing by channel count: 1 channel saves it and opens main, while 0 or 3 channels both
         // open the channel list.
         when (channels.size) {
            1 -> {
               vm.saveActiveChannel(channels.first().id)
               findNavController().navigate(SignUpOptionFragmentDirections.openMain())
            }
            else -> findNavController().navigate(SignUpOptionFragmentDirections.openChannelsList())
         }
      } else if (result is FacebookSignUpHelper.FBResult.Error) {
         toast(R.string.error_unknown_error)
      }
      dialog?.dismiss()
   }

   private fun onOptionGoogleSelected() = launch(ErrorHandler(::onLoginError)) {
      dialog = Alerts.showLoading(this@SignUpOptionFragment, false)
      val termsResult = TermsOfUseDialog.launch(requireActivity())
      if (termsResult == TermsOfUseDialog.Result.Failure) {
         Alerts.showSimpleMessageDialog(requireActivity(), R.string.error_accept_terms_of_service_to_proceed)
         dialog?.dismiss()
         return@launch
      }

      val activityResult = GoogleSignUpHelper.launchGoogleSignUp(this@SignUpOptionFragment)
      if (activityResult is GoogleSignUpHelper.GTokenResult.Success) {
         val (user, channels) = vm.signInWithGoogle(activityResult.token)

         // Same priority as the Facebook flow (deeplink, then a single channel, then the list),
         // but here the login event is tracked after navigating.
         when {
            args.deeplink.isNotNullOrBlank() -> {
               findNavController().navigate(Deeplinks.AppLink(args.deeplink!!, true))
            }
            channels.size == 1 -> {
               vm.saveActiveChannel(channels.first().id)
               findNavController().navigate(SignUpOptionFragmentDirections.openMain())
            }
            else -> findNavController().navigate(SignUpOptionFragmentDirections.openChannelsList())
         }

         Analytics.trackEvent(LoginEvent(user.id, false))
      } else if (activityResult is GoogleSignUpHelper.GTokenResult.Failure) {
         // A Failure is logged and mapped to the same two messages that onLoginError uses.
         LOG.e(exception = activityResult.reason)
         if (activityResult.reason is NoInternetException) {
             toast(R.string.error_no_internet)
         } else {
             toast(R.string.error_unknown_error)
         }
      }
      dialog?.dismiss()
   }

   private fun onFreeSelected() = launch(ErrorHandler(::onLoginError)) {
      dialog = Alerts.showLoading(this@SignUpOptionFragment, false)
      // Free access signs in with a shared demo account
      val (user, channels) = vm.signInDemoAcount("demo_user@demo.example", "DEMO_PASSWORD")
      // The true flag marks a free-access login; the social flows pass false.
      Analytics.trackEvent(LoginEvent(user.id, true))
      // The launch counter is reset to zero on every free sign-in.
      SharedHelper.launchCounter = 0

      if (args.deeplink.isNotNullOrBlank()) {
         findNavController().navigate(Deeplinks.AppLink(args.deeplink!!, true))
         dialog?.dismiss()
         return@launch
      }

      when (channels.size) {
         1 -> {
            vm.saveActiveChannel(channels.first().id)
            findNavController().navigate(SignUpOptionFragmentDirections.openMain())
         }
         else -> findNavController().navigate(SignUpOptionFragmentDirections.openChannelsList())
      }
      dialog?.dismiss()
   }

   /**
    * Receives any exception thrown inside the launched login blocks. It dismisses the dialog
    * first, then shows the no-internet message or a generic error.
    */
   private fun onLoginError(th: Throwable) {
      dialog?.dismiss()
      LOG.e(javaClass.simpleName, "onLoginError", th)
      if (th is NoInternetException) {
         toast(R.string.error_no_internet)
      } else {
         toast(R.string.error_unknown_error)
      }
   }

   private fun proceedRegister() {
      // The deeplink argument is passed on so that the registration screen can still honour it.
      findNavController().navigate(SignUpOptionFragmentDirections.openRegistration(args.deeplink))
   }

   private fun proceedSignInWithEmail() {
      // The deeplink is forwarded to email sign-in in the same way.
      findNavController().navigate(SignUpOptionFragmentDirections.openSignInWithEmail(args.deeplink))
   }
}
