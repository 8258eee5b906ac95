/*
 * Runs the consent flow and starts ads only once consent allows it. init asks for a consent info
 * update, and both success and failure lead to checkConsent. checkConsent loads the consent form
 * and shows it only if required. When the form is dismissed without an error, onConsentGranted
 * initializes GoogleAdsHelper if ads may be requested.
 */
package io.brasarel.app.commercial

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class UMPHelper(
    val activity: Activity,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    ConsentForm.OnConsentFormDismissedListener {

    /**
     * Obtained once from the activity, when the helper is built.
     */
    private var consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)

    companion object {
        const val TAG = "UMPHelper"
    }

    private fun checkConsent() {
        Log.d(TAG, "checkConsent() called")
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            activity,
            this
        )
    }

    private fun onConsentGranted() {
        Log.d(TAG, "onConsentGranted() called")
        // canRequestAds gates init, so without consent this path does not initialize the SDK or
        // load an interstitial.
        if (consentInformation.canRequestAds()) {
            GoogleAdsHelper.init(activity)
        }
    }

    fun init() {
        val params = ConsentRequestParameters
            .Builder()
            .build()
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            this,
            this
        )
    }

    @SuppressLint("LogNotTimber")
    override fun onConsentFormDismissed(error: FormError?) {
        Log.d(TAG, "onConsentFormDismissed() called with: error = $error")
        if (error == null) {
            onConsentGranted()
        } else {
            val errorMessage = String.format("%s: %s", error.errorCode, error.message)
            Log.w(TAG, errorMessage)
        }
    }

    @SuppressLint("LogNotTimber")
    override fun onConsentInfoUpdateFailure(error: FormError) {
        val errorMessage = String.format(
            "%s: %s",
            error.errorCode,
            error.message
        )
        Log.w(TAG, errorMessage)
        // A failed update still goes on to the form step, so ads can start once the form is
        // dismissed without error.
        checkConsent()
    }

    override fun onConsentInfoUpdateSuccess() {
        Log.d(TAG, "onConsentInfoUpdateSuccess() called")
        checkConsent()
    }

}
