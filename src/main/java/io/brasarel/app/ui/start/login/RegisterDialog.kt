/*
 * Shows a full-screen dialog whose only content is a TWebView. The view is created in
 * onCreateView, given this dialog as its WebDelegate in onViewCreated and then told to load a
 * page. Loading is stopped whenever the dialog pauses.
 */
package io.brasarel.app.ui.start.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import io.kit.base.web.TWebView
import io.kit.base.web.WebDelegate
import io.kit.base.web.setDelegate
import io.brasarel.app.R

class RegisterDialog : DialogFragment(), WebDelegate {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mWebView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupUI() {
        mWebView.setDelegate(this)
    }

    override fun getTheme(): Int {
        return R.style.TDialog_Fullscreen
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mWebView = TWebView(requireContext())

        return mWebView
    }

    override fun onPause() {
        super.onPause()

        mWebView.stopLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
        mWebView.loadUrl("")
    }

    companion object {
        /**
         * Each call creates and shows a new instance under the tag "RegisterDialog" and returns it
         * to the caller.
         */
        fun show(fm: FragmentManager): RegisterDialog {
            val dialog = RegisterDialog()
            dialog.show(fm, "RegisterDialog")
            return dialog
        }
    }
}
