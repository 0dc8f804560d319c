package com.bumptech.glide

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.widget.TextView
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.InputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * App helpers that sit in this package under an obfuscated name: coroutine launch and context
 * switch, text setup of a TextView, logging, class lookup, stream reading and the field writers of
 * safe-parcelable classes. The class itself is the open base of the ad adapters (ads/), which add
 * nothing to it.
 */
open class c {
    companion object {
        /** launch with defaults: mask bit 0 leaves out the context. */
        @JvmStatic
        fun Q(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job {
            val ctx = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
            return scope.launch(ctx, block = block)
        }

        /** The same launch for coroutine objects written as classes (SuspendLambda + Function2). */
        @JvmName("launchBlock")
        @Suppress("UNCHECKED_CAST")
        fun Q(scope: CoroutineScope, context: CoroutineContext?, block: Function2<CoroutineScope, Continuation<Unit>, Any?>, mask: Int): Job =
            Q(scope, context, block as suspend CoroutineScope.() -> Unit, mask)

        /** Runs block in context and returns its result (withContext). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        suspend fun <T> f0(block: Function2<CoroutineScope, Continuation<T>, Any?>, context: CoroutineContext): T =
            withContext(context, block as suspend CoroutineScope.() -> T)

        /** Suspends for ms milliseconds. */
        @JvmStatic
        suspend fun r(ms: Long) = delay(ms)

        /**
         * Sets up a TextView: text from textRes or text, then font, text colour, background colour and
         * text alignment. Mask bits (set = left as it is): 0 textRes, 1 text, 2 font, 4 textColor,
         * 5 backgroundColor, 6 alignment.
         */
        @JvmStatic
        fun c(view: TextView, textRes: Int?, text: String?, font: Typeface?, textColor: Int, backgroundColor: Int, alignment: Int, mask: Int) {
            if (mask and 1 == 0 && textRes != null) view.setText(textRes)
            if (mask and 2 == 0 && text != null) view.text = text
            if (mask and 4 == 0 && font != null) view.typeface = font
            if (mask and 16 == 0) view.setTextColor(textColor)
            if (mask and 32 == 0) view.setBackgroundColor(backgroundColor)
            if (mask and 64 == 0) view.textAlignment = alignment
        }

        /** Attaches other to exception as a suppressed exception. */
        @JvmStatic
        fun b(exception: Throwable, other: Throwable) {
            if (exception !== other) exception.addSuppressed(other)
        }

        /** Loads a class by binary name without initialising it; null when the loader has none. */
        @JvmStatic
        fun findClass(classLoader: ClassLoader, name: String): Class<*>? =
            try {
                Class.forName(name, false, classLoader)
            } catch (e: ClassNotFoundException) {
                null
            }

        /** Reads the whole stream. */
        @JvmStatic
        fun readAllBytes(stream: InputStream): ByteArray = stream.readBytes()

        /** Logs a formatted message: level 1 debug, 2 warning, anything higher error. */
        @JvmStatic
        fun t(level: Int, tag: String, format: String, vararg args: Any?) {
            val message = if (args.isEmpty()) format else String.format(format, *args)
            when (level) {
                0 -> Log.v(tag, message)
                1 -> Log.d(tag, message)
                2 -> Log.w(tag, message)
                else -> Log.e(tag, message)
            }
        }

        /** Opens the store page of packageName (this app when null), in the browser if no store app. */
        @JvmStatic
        fun openStorePage(context: Context, packageName: String?) {
            val pkg = packageName ?: context.packageName
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")))
            } catch (e: ActivityNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg")))
            }
        }

        /** The picture of a bundled remote, for its thumbnail in remote select; null when it can't be read. */
        @JvmStatic
        fun remoteThumbnail(context: Context, remote: remotes.RemoteDevice): ByteArray? = devices.CastAdapter.thumbnail(context, remote)

        /** The assets of a bundled remote (picture, key layout, IR codes); null when one is missing. */
        @JvmStatic
        fun loadRemoteAssets(context: Context, remote: remotes.RemoteDevice): devices.CastAdapter? = devices.CastAdapter.load(context, remote)

        // Safe-parcelable field writers: each field is a header (id, size) and its data.

        /** Starts an object of variable length; returns the position that B/A0 finish with. */
        @JvmStatic
        fun v0(id: Int, parcel: Parcel): Int {
            parcel.writeInt(-0x10000 or id)
            parcel.writeInt(0)
            return parcel.dataPosition()
        }

        /** Writes a field header for a value of size bytes. */
        @JvmStatic
        fun B0(parcel: Parcel, id: Int, size: Int) {
            if (size >= 0xFFFF) {
                parcel.writeInt(-0x10000 or id)
                parcel.writeInt(size)
            } else {
                parcel.writeInt((size shl 16) or id)
            }
        }

        /** Ends the object begun by v0 by writing its length. */
        @JvmStatic
        fun A0(start: Int, parcel: Parcel) = SafeParcelWriter.finishObjectHeader(parcel, start)

        // A null value leaves its field out.

        @JvmStatic
        fun h0(parcel: Parcel, id: Int, value: Bundle?) {
            if (value != null) SafeParcelWriter.writeBundle(parcel, id, value, false)
        }

        @JvmStatic
        fun o0(parcel: Parcel, id: Int, value: String?) {
            if (value != null) SafeParcelWriter.writeString(parcel, id, value, false)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun q0(parcel: Parcel, id: Int, value: List<*>?) {
            if (value != null) SafeParcelWriter.writeStringList(parcel, id, value as List<String>, false)
        }

        @JvmStatic
        fun n0(parcel: Parcel, id: Int, value: Parcelable?, flags: Int) {
            if (value != null) SafeParcelWriter.writeParcelable(parcel, id, value, flags, false)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun s0(parcel: Parcel, id: Int, value: List<*>?) {
            if (value != null) SafeParcelWriter.writeList(parcel, id, value, false)
        }
    }
}
