package com.bravovik.remotefortoshiba.settings

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.host.AppHostRule
import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity
import com.bravovik.remotefortoshiba.screens.idleUntil
import com.bravovik.remotefortoshiba.screens.loadRemoteConfig
import com.bravovik.remotefortoshiba.screens.nextStarted
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionTest {

    @get:Rule val host = AppHostRule()

    @Test
    fun aDeniedMicPermissionOffersTheAppSettingsPage() {
        loadRemoteConfig()
        val screen = Robolectric.buildActivity(SmartOnlineContainerActivity::class.java).setup().get()
        screen.permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        val request = shadowOf(screen).lastRequestedPermission
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        var open: View? = null
        idleUntil("the settings prompt") { open = screen.findViewById(R.id.settingsPromptOpen); open?.isShown == true }
        open!!.performClick()
        val intent = nextStarted()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:" + screen.packageName, intent.dataString)
    }
}
