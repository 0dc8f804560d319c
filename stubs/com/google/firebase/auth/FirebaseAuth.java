/*
 * Stand-in for Firebase Auth's FirebaseAuth (com.google.firebase:firebase-auth, not served here).
 * Anonymous sign-in only, done on the device: the user gets a local id, kept in the app's shared
 * preferences so that it is still signed in on the next start; each sign-in is told to the id-token
 * listeners. Obfuscated members under the names the app's code calls: a (the FirebaseApp),
 * b(boolean) (the access token), a(listener) (adds an id-token listener), d (those listeners),
 * f (the current user), h() and j (the reCAPTCHA Enterprise config).
 */
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.internal.IdTokenListener;
import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.internal.InternalTokenResult;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth implements InternalAuthProvider {
    private static final Map<String, FirebaseAuth> instances = new HashMap<>();
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    public final FirebaseApp a;
    public final List<IdTokenListener> d = new CopyOnWriteArrayList<>();
    public FirebaseUser f;
    public o.i_2 j;
    private final SharedPreferences prefs;

    FirebaseAuth(FirebaseApp app) {
        a = app;
        prefs = app.getApplicationContext().getSharedPreferences("firebase_auth_" + app.getPersistenceKey(), Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid != null) {
            f = new LocalUser(uid);
        }
    }

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        synchronized (instances) {
            FirebaseAuth auth = instances.get(app.getName());
            if (auth == null) {
                auth = new FirebaseAuth(app);
                instances.put(app.getName(), auth);
            }
            return auth;
        }
    }

    public FirebaseUser getCurrentUser() {
        return f;
    }

    /** Signs in as the current anonymous user, or as a new one with a fresh local id. */
    public Task<AuthResult> signInAnonymously() {
        FirebaseUser user;
        synchronized (this) {
            if (f == null) {
                SecureRandom random = new SecureRandom();
                StringBuilder uid = new StringBuilder();
                for (int i = 0; i < 28; i++) {
                    uid.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
                }
                f = new LocalUser(uid.toString());
                prefs.edit().putString("uid", f.getUid()).apply();
            }
            user = f;
        }
        InternalTokenResult token = new InternalTokenResult(tokenOf(user));
        for (IdTokenListener listener : d) {
            listener.onIdTokenChanged(token);
        }
        return Tasks.forResult(() -> user);
    }

    public Task<GetTokenResult> b(boolean forceRefresh) {
        FirebaseUser user = f;
        if (user == null) {
            return Tasks.forException(new FirebaseException("No user is signed in."));
        }
        return Tasks.forResult(new GetTokenResult(tokenOf(user), new HashMap<>()));
    }

    public void a(IdTokenListener listener) {
        d.add(listener);
        listener.onIdTokenChanged(new InternalTokenResult(f != null ? tokenOf(f) : null));
    }

    public synchronized o.i_2 h() {
        return j;
    }

    @Override
    public Task<GetTokenResult> getAccessToken(boolean forceRefresh) {
        return b(forceRefresh);
    }

    @Override
    public String getUid() {
        FirebaseUser user = f;
        return user != null ? user.getUid() : null;
    }

    @Override
    public void addIdTokenListener(IdTokenListener listener) {
        a(listener);
    }

    @Override
    public void removeIdTokenListener(IdTokenListener listener) {
        d.remove(listener);
    }

    /** The id token of a locally signed-in user: its id, since no server signs one. */
    private static String tokenOf(FirebaseUser user) {
        return "local:" + user.getUid();
    }

    private static final class LocalUser extends FirebaseUser {
        private final String uid;

        LocalUser(String uid) {
            this.uid = uid;
        }

        @Override
        public String getUid() {
            return uid;
        }

        @Override
        public boolean isAnonymous() {
            return true;
        }
    }
}
