package util

import android.os.Build

object DeviceChecks {
    /**
     * True where ConsumerIrManager takes microseconds even on HTC: from Android 4.4.3 on, which API
     * 20 and later always include.
     */
    @JvmStatic
    fun skipHtcPattern(): Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT
}
