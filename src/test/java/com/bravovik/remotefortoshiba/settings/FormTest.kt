package com.bravovik.remotefortoshiba.settings

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.form.FormActivity
import com.bravovik.remotefortoshiba.host.AppHostRule
import com.bravovik.remotefortoshiba.screens.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FormTest {

    @get:Rule val host = AppHostRule()

    @Test
    fun refusesAnEmptyFieldAndThanksWhenAllAreFilled() {
        val form = Robolectric.buildActivity(FormActivity::class.java).setup().get()
        val fields = listOf(R.id.formName, R.id.formEmail, R.id.formMessage).map { form.findViewById<EditText>(it) }
        val send = form.findViewById<View>(R.id.formSend)
        val thanks = form.findViewById<View>(R.id.titleTv)
        assertFalse(send.isEnabled)
        fields.forEach { it.setText("x") }
        fields[1].setText("")
        assertFalse(send.isEnabled)
        tap(send)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(0f, thanks.alpha)

        fields[1].setText("me@example.com")
        assertTrue(send.isEnabled)
        tap(send)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1f, thanks.alpha)
        assertFalse(form.findViewById<View>(R.id.editFormRow).isShown)
    }
}
