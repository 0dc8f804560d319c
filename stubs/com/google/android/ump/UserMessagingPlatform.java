/*
 * Stand-in for the UMP SDK's UserMessagingPlatform (com.google.android.ump:user-messaging-platform,
 * not served here): gives the device's ConsentInformation, that of the SDK's internal entry point
 * zza (see there: updates always succeed, no form is required).
 */
package com.google.android.ump;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zza;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return zza.zza(context).zzb();
    }
}
