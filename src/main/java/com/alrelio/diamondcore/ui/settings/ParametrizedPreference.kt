/*
 * A Preference that reads extra XML attributes when it is built: an open method, a title, HTML
 * text and a configuration id. The id is resolved once, through the provider from ProviderHolder,
 * into a URL string. getAuthenticatedUrl can then append the current auth token to that URL for
 * some ids.
 */
package com.alrelio.diamondcore.ui.settings

import android.content.Context
import android.content.res.TypedArray
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.util.AttributeSet
import androidx.preference.Preference
import app.auth.api.AuthHelper
import app.auth.api.RegistrationManager
import app.provider.ProviderHolder
import com.alrelio.diamondcore.R
import codec.CodecEnumIndex

class ParametrizedPreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {

    val openMethod: Int
    val internalTitle: String?
    val htmlText: String?
    val appConfigurationId: Int
    val url: String?

    init {
        val a: TypedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.ParametrizedPreference
        )
        openMethod = a.getInt(R.styleable.ParametrizedPreference_openMethod, 0)
        // Without internalTitle, the preference's own title is used, as read by the Preference
        // constructor.
        internalTitle = a.getString(R.styleable.ParametrizedPreference_internalTitle)
            ?: title?.let { it.toString() }
        val internalHtmlText = a.getString(R.styleable.ParametrizedPreference_internalHtmlText)
        val internalText = a.getString(R.styleable.ParametrizedPreference_internalPlainText)
        // HTML text takes priority. Plain text is wrapped and converted with Html.toHtml, which
        // escapes it, and with neither attribute htmlText is null.
        htmlText = internalHtmlText ?: internalText?.let {
            val text = SpannableString(internalText)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.toHtml(text, 1)
            else Html.toHtml(text)
        }
        appConfigurationId = a.getInt(R.styleable.ParametrizedPreference_appConfigurationId, CodecEnumIndex.ordinal(1))
        val appConfiguration = ProviderHolder.FACTORY.getInstance(context).provider
        // The URL is fixed at construction, so later configuration changes are not seen here.
        url = appConfiguration.getResourceString(context.resources, appConfigurationId)
        a.recycle()
    }

    fun getAuthenticatedUrl(): String? = url?.let {
        // The token goes under access_token or token, depending on the id. Other ids return the
        // URL unchanged, and a null url gives null.
        val key = when (appConfigurationId) {
            CodecEnumIndex.ordinal(10) -> "access_token"
            CodecEnumIndex.ordinal(3), CodecEnumIndex.ordinal(4) -> "token"
            else -> null
        }
        if (key == null) it else Uri.parse(it)
            .buildUpon()
            .appendQueryParameter(
                key,
                AuthHelper.instance.getToken(
                    RegistrationManager.getInstance().authManagementProvider
                )
            )
            .build()
            .toString()
    }
}
