/*
 * Stand-in for Firebase Auth's reCAPTCHA Enterprise config holder, under the obfuscated name the
 * app's code uses (o.i_2; com.google.firebase:firebase-auth is not served here). k() gets the
 * reCAPTCHA token for an action; with no server to give the site key and the token, it fails as a
 * client does when the server can't be reached.
 */
package o;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.auth.FirebaseAuth;

public final class i_2 {
    public final FirebaseApp app;
    public final FirebaseAuth auth;

    public i_2(FirebaseApp app, FirebaseAuth auth) {
        this.app = app;
        this.auth = auth;
    }

    public Task<String> k(String tenantId, boolean forceRefresh, RecaptchaAction action) {
        return Tasks.forException(new FirebaseNetworkException(
                "reCAPTCHA config for action " + action + " could not be fetched: no server"));
    }
}
