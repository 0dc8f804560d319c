/*
 * Gathers standalone helpers in a companion object, plus an instance that answers several
 * interfaces at once. The static side touches shared state only through the preferences store and
 * the config repository: the device name is created once and then persisted, and advertiser values
 * are decrypted in place with a key and IV taken from config. The instance has no fields. Most of
 * its overrides either call straight through to the platform (bitmaps, system properties, thread
 * pools) or finish at once with null, Unit or an empty result. fetchProperties is the one that
 * loads data, through PropertyLoader.
 */
package app.util

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.view.View
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.ads.interstitial.AdvertiserPropObj
import com.bravovik.remotefortoshiba.startup.RootActivity
import java.io.File
import java.io.IOException
import java.io.InterruptedIOException
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import yb.B_2
import yb.K_2
import yb.e0_2
import yb.o0_2
import yb.r0_2
import I9.w0_2
import I9.y2_2
import Ja.b0_2
import Sa.j_2
import animation.EndAction
import buttons.RemoteButton
import callbacks.CallbackSource
import images.ImageShowState as CodeType
import core.Manager
import app.remote.fetch.AppsResultHandler
import loader.PropertyLoader
import app.prefs.PrefsStore
import dralelia.RemoteSourceApi
import tasks.Continuation2
import topstrip.Strings as StringHelper
import topstrip.Item
import topstrip.Source

class AppHelper : ObjectFactory, y2_2, CallbackSource, j_2, v.k_2, RemoteSourceApi, y.c {

    companion object{
        @JvmStatic
        fun throwNullArgumentError(index: Int) {
            // Fills the three %s slots of the message below, in order: parameter name, owning
            // class, method name.
            val args = arrayOfNulls<Any>(3)
            // Each index names one parameter. For example, 5 gives "field" here and "recordField"
            // below. Any index not listed, such as 0 or 9, falls to "fqName" and
            // "getClassResolvedFromSource".
            args[0] = when (index) {
                1 -> "member"
                2, 4, 6, 8 -> "descriptor"
                3 -> "element"
                5 -> "field"
                7 -> "javaClass"
                else -> "fqName"
            }
            args[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/JavaResolverCache\$1"
            args[2] = when (index) {
                1, 2 -> "recordMethod"
                3, 4 -> "recordConstructor"
                5, 6 -> "recordField"
                7, 8 -> "recordClass"
                else -> "getClassResolvedFromSource"
            }
            val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
            throw IllegalArgumentException(message)
        }

        /**
         * Returns only the direct children of path, as File objects holding asset paths rather
         * than disk files. With isFolders true it keeps entries whose own listing is non-empty,
         * and otherwise it keeps the rest, so an empty asset folder counts as a file. Any
         * IOException discards the partial list and yields null.
         */
        @JvmStatic
        fun listAssetFiles(activity: RootActivity, path: String, isFolders: Boolean): ArrayList<File>? {
            return try {
                val list = ArrayList<File>()
                val files = activity.assets.list(path)
                if (files != null) for (i in files.indices) {
                    val finalPath = path + "/" + files[i]
                    // A second listing tells folders from files: a file lists as an empty array.
                    // So for path "fonts" holding "a.ttf" and "sub", only "fonts/sub" gives a
                    // non-empty result.
                    val possibleNamedFolders = activity.assets.list(finalPath)
                    if (isFolders) {
                        if (possibleNamedFolders != null && possibleNamedFolders.isNotEmpty())
                            list.add(File(finalPath))
                    }
                    else{
                        if (possibleNamedFolders == null || possibleNamedFolders.isEmpty())
                            list.add(File(finalPath))
                    }
                }
                list
            } catch (e: IOException) {
                null
            }
        }

        @JvmStatic
        fun createBufferPool(expectedBufferSize: Int): J9.t_2 {
            // clamp the size between 4 KB and 1 MB
            val maxBufferAllocSize = min(1048576, max(4096, expectedBufferSize))
            // For example, 100 becomes 4096 and 2,000,000 becomes 1048576; sizes already in range
            // pass through unchanged.
            return J9.t_2(
                Ub.e_2(),
                maxBufferAllocSize
            )
        }

        /**
         * Any typeAttr that is not Wa.a gets erasedUpperBound with OUT_VARIANCE. Otherwise, unless
         * d is set, the attributes are replaced by the result of Wa.a.a given INFLEXIBLE. Then the
         * ordinal of c decides: 0 or 1 picks one of three results below, and 2 returns the bound
         * as INVARIANT.
         */
        @JvmStatic
        fun makeFlexibleProjection(parameter: b0_2, typeAttr: yb.u_2, typeParameterUpperBoundEraser: e0_2, erasedUpperBound: B_2): K_2 {
            if (typeAttr !is Wa.a) {
                return K_2(erasedUpperBound, r0_2.OUT_VARIANCE)
            }
            var attributes: Wa.a = typeAttr
            if (!attributes.d) {
                attributes = Wa.a.a(
                    attributes,
                    Wa.b_2.INFLEXIBLE, false, null, null, 61
                )
            }
            when (attributes.c.ordinal) {
                0, 1 -> {
                    // When parameter.r().b is false, the result is INVARIANT over
                    // ob.d_2.e(parameter).n(). When it is true, a bound with any parameters stays
                    // OUT_VARIANCE, and one with none defers to o0_2.l.
                    return if (!parameter.r().b) K_2(
                        ob.d_2.e(parameter).n(),
                        r0_2.INVARIANT
                    ) else if (erasedUpperBound.u0().getParameters().isNotEmpty()) K_2(
                        erasedUpperBound,
                        r0_2.OUT_VARIANCE
                    ) else o0_2.l(
                        parameter,
                        attributes
                    )
                }
                2 -> {
                    return K_2(
                        erasedUpperBound,
                        r0_2.INVARIANT
                    )
                }
            }
            throw NoWhenBranchMatchedException()
        }

        @JvmStatic
        fun fromCode(code: Int): CodeType? {
            // Linear scan: the first constant in declaration order with a matching code wins, and
            // an unknown code gives null instead of throwing.
            for (type in CodeType.values()) {
                if (type.code == code) {
                    return type
                }
            }
            return null
        }

        @JvmStatic
        fun getButtonByTag(id: Int): RemoteButton {
            // Tags 0 to 6 map to fixed buttons; any other tag, negatives included, throws
            // RuntimeException.
            return when (id) {
                0 -> RemoteButton.SELECT
                1 -> RemoteButton.BACK
                2 -> RemoteButton.HOME
                3 -> RemoteButton.END
                4 -> RemoteButton.START
                5 -> RemoteButton.REWIND
                6 -> RemoteButton.FASTFORWARD
                else -> throw RuntimeException("What is this btn tag: ${id}$id")
            }
        }

        /**
         * gets the [Manager] instance
         */
        @JvmStatic
        fun getInstance() = Manager.lazyInstance.value as Manager

        /**
         * gets the [PrefsStore] instance
         */
        @JvmStatic
        fun getPreferences() = App.lazyHolder.value as PrefsStore

        /**
         * Alias of getPreferences, returning the same store.
         */
        @JvmStatic
        fun getPrefs() = getPreferences()

        /**
         * Alias of getUniqueDeviceName, so it also creates and persists the name on first use.
         */
        @JvmStatic
        fun getDeviceName() = getUniqueDeviceName()

        /**
         * gets (& if necessary creates) a custom user name for this android device
         */
        @JvmStatic
        fun getUniqueDeviceName(): String{
            // A stored name wins. Only when none is stored is a new one built from Build.MODEL and
            // the first 7 characters of a random UUID, which are all hex digits because a UUID
            // string starts with 8. The new name is saved so later calls return it.
            return getPreferences().getString("unique_device_name", null) ?: run {
                val generatedName = StringHelper.combine(Build.MODEL, UUID.randomUUID().toString().substring(0, 7))
                getPreferences().putString("unique_device_name", generatedName)
                generatedName
            }
        }


        @JvmStatic
        fun animateOutlineShadow(view: View, duration: Float) {
            // Only the alpha channel is animated; red, green and blue are split off here and held
            // fixed in every frame.
            val startColor = view.outlineSpotShadowColor
            val startAlpha = (startColor shr 24) and 0xFF
            val startRed = (startColor shr 16) and 0xFF
            val startGreen = (startColor shr 8) and 0xFF
            val startBlue = startColor and 0xFF
            // The end alpha is duration * 255, so duration 0.5 ends at 127 and 1.0 at 255. The
            // animation itself always lasts 150 ms, whatever duration is.
            val alphaAnimator = ValueAnimator.ofInt(startAlpha, (duration * 255).toInt())
            alphaAnimator.duration = 150
            val animatedColor = Ref.IntRef()
            alphaAnimator.addUpdateListener {
                val alpha = it.animatedValue as Int
                animatedColor.element = Color.argb(alpha, startRed, startGreen, startBlue)
                view.outlineSpotShadowColor = animatedColor.element
            }
            alphaAnimator.start()
        }

        /**
         * Shrinks both axes to scaleFactor over 100 ms and runs onAnimationFinished afterwards;
         * the call returns before the animation ends.
         */
        @JvmStatic
        fun scaleDown(view: View, scaleFactor: Float = 0.6f, onAnimationFinished: EndAction? = null) {
            view.animate()
                .scaleX(scaleFactor)
                .scaleY(scaleFactor)
                .setDuration(100)
                .withEndAction(onAnimationFinished)
                .start()
        }

        @JvmStatic
        fun resetScale(view: View) {
            // Restores scale 1 on both axes over the same 100 ms and passes no end action.
            view.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(100)
                .withEndAction(null)
                .start()
        }

        /**
         * decrypts the hex encoded values of the given advertiser properties in place
         * @param map the given advertiser properties
         * @return true if decryption succeeded, otherwise false
         */
        @JvmStatic
        fun decryptAdvertiserProps(map: HashMap<String, String>): Boolean {
            // All three settings come from config. The serialized AdvertiserPropObj supplies
            // advertiserName bytes as the key and advertiserOrganization bytes as the IV. The
            // other two values are the names handed to Cipher and SecretKeySpec.
            val advertiserPropObjRaw = ConfigRepository.getConfig().getString("advertiser_prop_obj")
            val advertiserPropIDTransformation =
                ConfigRepository.getConfig().getString("advertiser_id_transformation")
            val advertiserPropIDAlgo = ConfigRepository.getConfig().getString("advertiser_id_algorithm")
            val toret = F3.n_2().b(
                AdvertiserPropObj::class.java,
                advertiserPropObjRaw
            ) as AdvertiserPropObj
            for (key in map.keys) {

                // decode the string and get a bytearray
                val hexdecString: String = map[key]!!
                val removedSpaces = hexdecString.replace(" ", "")
                // Two hex digits make one byte once spaces are removed, and an odd length drops
                // its last digit. For example, "0a 1F" becomes "0a1F", giving the bytes 10 and 31.
                val numBytes = removedSpaces.length / 2
                val encodedData = ByteArray(numBytes)
                for (i in 0 until numBytes) {
                    // hexDigitValue throws for a non-hex character here, before the try, so such
                    // input leaves the method as an exception rather than a false result.
                    val hex1 = removedSpaces[i * 2].hexDigitValue() shl 4
                    val hex2 = removedSpaces[i * 2 + 1].hexDigitValue()
                    // High nibble plus low nibble, narrowed to a byte: "ff" gives 240 + 15 = 255,
                    // stored as -1.
                    val hexValue = (hex1 + hex2).toByte()
                    encodedData[i] = hexValue
                }
                try {
                    // decrypts it
                    val cipher = Cipher.getInstance(advertiserPropIDTransformation)
                    val keySpec = SecretKeySpec(
                        toret.advertiserName,
                        advertiserPropIDAlgo
                    )
                    val iv = IvParameterSpec(toret.advertiserOrganization)
                    cipher.init(Cipher.DECRYPT_MODE, keySpec, iv)
                    val decodedData: ByteArray = cipher.doFinal(encodedData)
                    // The decrypted bytes are read as UTF-8 and replace the hex value under the
                    // same key. Writing to an existing key leaves the key set unchanged while the
                    // loop walks it.
                    val finalString = String(decodedData)
                    map[key!!] = finalString
                } catch (e: Exception) {
                    // The first failure stops the loop, so values already processed stay decrypted
                    // and the rest stay hex.
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun Char.hexDigitValue(): Int {
            return when (this) {
                in '0'..'9' -> this - '0'
                in 'a'..'f' -> this - 'a' + 10
                in 'A'..'F' -> this - 'A' + 10
                else -> throw IllegalArgumentException("What is this business? Australia?: $this")
            }
        }

    }

    /**
     * Frees the bitmap's pixels; the bitmap must not be drawn or read afterwards.
     */
    override fun a(bitmap: Bitmap) {
        bitmap.recycle()
    }

    /**
     * The key is cast to String, so a non-String key throws ClassCastException; an unset property
     * gives null.
     */
    override fun apply(key: Any?): Any? = System.getProperty(key as String)

    /**
     * Each call creates a new cached pool, naming threads through w0_2.e with the pattern
     * "grpc-okhttp-%d". close is what shuts a pool down.
     */
    override fun b(): Any = Executors.newCachedThreadPool(w0_2.e("grpc-okhttp-%d"))

    override fun c(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    /**
     * Stops new tasks but lets queued ones finish, without waiting for them; anything other than
     * an ExecutorService throws ClassCastException.
     */
    override fun close(instance: Any?) {
        (instance as ExecutorService).shutdown()
    }

    // nothing is added to the cache key
    override fun d(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {}

    /**
     * Same body as c: a new bitmap of the requested size and config.
     */
    override fun e(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    /**
     * Answers synchronously with null, before request returns.
     */
    override fun request(callback: (Any?) -> Unit) {
        callback(null)
    }

    // nothing is kept, so there is nothing to trim
    override fun g(level: Int) {}

    /**
     * If the property map is null, a null key list is passed on. The loaded result is cast to
     * HashMap<String, String> before handler receives it, so any other map type throws
     * ClassCastException.
     */
    override suspend fun fetchProperties(context: Context, handler: AppsResultHandler) {
        val keys = ConfigRepository.getPropertyMap()?.keys?.toList()
        val result = PropertyLoader.load(context, keys)
        handler.invoke(result as HashMap<String, String>)
    }

    override fun create(): Any = DefaultValue()

    // nothing is kept, so there is nothing to clear
    override fun j() {}

    /**
     * Calls back with null at once and returns Unit; context, key and task go unused.
     */
    override fun fetchValue(context: Context, key: String, callback: (Any?) -> Unit, task: Continuation2): Any {
        callback(null)
        return Unit
    }

    // The source of no sources: ready at once, with nothing to load or select.
    override fun prepare(p1: (Unit?) -> Unit) = request { p1(null) }

    /**
     * Always delivers a new, empty map.
     */
    override suspend fun loadSources(context: Context, callback: (HashMap<Source, ArrayList<Item>>) -> Unit) = callback(HashMap())

    override suspend fun selectSource(p1: Context, p2: String, p3: (Unit?) -> Unit) = p3(null)

    /**
     * Thread.interrupted clears the interrupt flag, so the flag is set again before throwing, and
     * callers further up still see the interrupt.
     */
    @Throws(InterruptedIOException::class)
    fun throwIfInterrupted() {
        if (Thread.interrupted()) {
            Thread.currentThread().interrupt()
            throw InterruptedIOException("interrupted")
        }
    }
}
