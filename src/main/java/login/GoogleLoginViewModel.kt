package login

import android.app.Application
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.resources6.IdpConfig
import auth.flow.FlowParameters
import auth.flow.IdpResponse
import auth.flow.IntentRequiredException
import auth.flow.Resource
import auth.flow.User
import auth.login.LoginViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

/**
 * Google sign-in through Play services: the sign-in intent goes back to the picker as an
 * IntentRequiredException, and its result comes back through onActivityResult.
 */
class GoogleLoginViewModel(application: Application) : LoginViewModel(application) {
    private var idpConfig: IdpConfig? = null

    override fun setIdpConfig(idpConfig: IdpConfig) {
        this.idpConfig = idpConfig
        // The options were parcelled by AuthViewModel; their class must be found when unparcelled.
        idpConfig.params.classLoader = GoogleSignInOptions::class.java.classLoader
    }

    override fun startLogin(activity: AppCompatActivity, providerId: String, flowParameters: FlowParameters?) {
        postResult(Resource.Idle.instance)
        val options = idpConfig?.params?.getParcelable<GoogleSignInOptions>("extra_google_sign_in_options")
        if (options == null) {
            postResult(Resource.Failure(Exception("options is null")))
            return
        }
        val client = GoogleSignIn.getClient(activity, options)
        postResult(Resource.Failure(IntentRequiredException(client.signInIntent)))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the sign-in intent started for IntentRequiredException is answered here.
        if (requestCode != SIGN_IN_REQUEST_CODE) return
        try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            val user = User("google.com", account?.email, account?.displayName, account?.photoUrl)
            postResult(Resource.Success(IdpResponse(user, account?.idToken, 0)))
        } catch (e: ApiException) {
            postResult(Resource.Failure(e))
        }
    }

    private companion object {
        /** The request code IntentRequiredException carries. */
        const val SIGN_IN_REQUEST_CODE = 110
    }
}
