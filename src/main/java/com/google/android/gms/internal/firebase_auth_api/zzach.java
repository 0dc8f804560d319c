package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.FirebaseException;

/**
 * Reads the reCAPTCHA errors of an auth call: zzb an invalid reCAPTCHA token, zzc a call that needs reCAPTCHA.
 */
public final class zzach {

    public static boolean zzb(Exception error) {
        return error instanceof FirebaseException && String.valueOf(error.getMessage()).contains("INVALID_RECAPTCHA_TOKEN");
    }

    public static boolean zzc(Exception error) {
        return error instanceof FirebaseException && String.valueOf(error.getMessage()).contains("MISSING_RECAPTCHA_TOKEN");
    }
}
