/*
 * Stand-in for reCAPTCHA's RecaptchaAction (com.google.android.recaptcha:recaptcha, not served
 * here): the name of the action a token is asked for.
 */
package com.google.android.recaptcha;

public final class RecaptchaAction {
    private final String action;

    private RecaptchaAction(String action) {
        this.action = action;
    }

    public static RecaptchaAction custom(String customAction) {
        return new RecaptchaAction(customAction);
    }

    public String getAction() {
        return action;
    }

    @Override
    public String toString() {
        return action;
    }
}
