/*
 * Static helpers that Java and Kotlin callers share: integer codes turned into names or degrees,
 * preference reads, sign and direction checks, frame scaling, and the wiring of the remote
 * selection carousel. On the carousel path, setupRemotesView creates the ThumbnailAdapter and
 * wraps it for endless scrolling. loadRemotes then fills that adapter from an XML asset, and it
 * needs setupRemotesView to have run first. scrollToRemote and onCurrentItemClicked read the
 * adapter's items back. onCurrentItemClicked passes the chosen device and its cached icon to
 * onRemoteClicked, which clears the adapter's attached flag and runs ItemClickAction on the main
 * thread.
 */
package app.remote2

import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.prefs.PrefsStore as Prefs
import app.prefs.PrefsStore
import app.connection.VcHolder
import remotes.RemoteCategory as BaseConnection
import remotes.RemoteDevice
import com.bravovik.remotefortoshiba.remoteselect.RemoteSelectActivity
import app.ui.touch.DragTouchListener
import app.ui.thumbnails.ThumbnailAdapter
import app.ui.thumbnails.ThumbnailTransformer
import app.util.documentFromXmlAsset
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bravovik.remotefortoshiba.App
import com.yarolegovich.discretescrollview.DiscreteScrollView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.w3c.dom.Element
import com.yarolegovich.discretescrollview.transform.Pivot
import java.util.ServiceConfigurationError

object RemoteUtils {

  @JvmField
  val DEFAULT_FLAG: Int = 1

  @JvmStatic
  fun declarationKindName(i: Int): String {
    // Codes 1 to 4 map to names, and any other code throws NullPointerException. symbolKindName
    // maps the same four names but returns the text "null" for unknown codes.
    return when (i) {
      1 -> "DECLARATION"
      2 -> "FAKE_OVERRIDE"
      3 -> "DELEGATION"
      4 -> "SYNTHESIZED"
      else -> throw NullPointerException()
    }
  }

  @JvmStatic
  fun limitName(i: Int): String {
    return when (i) {
      1 -> "LIMIT_TO_FIRST"
      2 -> "LIMIT_TO_LAST"
      else -> throw NullPointerException()
    }
  }

  @JvmStatic
  fun scaleTypeName(i: Int): String {
    // Codes outside 1 to 3 return the four-letter text "null", not a Kotlin null, so callers
    // always get a non-null String. The other mappers that end in an "null" branch work the same
    // way.
    return when (i) {
      1 -> "PRESERVE_ASPECT_FIT"
      2 -> "PRESERVE_ASPECT_CROP"
      3 -> "CUSTOM"
      else -> "null"
    }
  }

  @JvmStatic
  fun rotationName(i: Int): String {
    return when (i) {
      1 -> "NORMAL"
      2 -> "ROTATION_90"
      3 -> "ROTATION_180"
      4 -> "ROTATION_270"
      else -> "null"
    }
  }

  @JvmStatic
  fun mutationStateName(i: Int): String {
    return when (i) {
      1 -> "HAS_LOCAL_MUTATIONS"
      2 -> "HAS_COMMITTED_MUTATIONS"
      3 -> "SYNCED"
      else -> "null"
    }
  }

  @JvmStatic
  fun documentStateName(i: Int): String {
    return when (i) {
      1 -> "INVALID"
      2 -> "FOUND_DOCUMENT"
      3 -> "NO_DOCUMENT"
      4 -> "UNKNOWN_DOCUMENT"
      else -> "null"
    }
  }

  @JvmStatic
  fun inflaterStateName(i: Int): String {
    // Ten states numbered 1 to 10. For example, 8 gives INFLATING and 11 falls through to "null".
    return when(i) {
      1 -> "HEADER"
      2 -> "HEADER_EXTRA_LEN"
      3 -> "HEADER_EXTRA"
      4 -> "HEADER_NAME"
      5 -> "HEADER_COMMENT"
      6 -> "HEADER_CRC"
      7 -> "INITIALIZE_INFLATER"
      8 -> "INFLATING"
      9 -> "INFLATER_NEEDS_INPUT"
      10 -> "TRAILER"
      else -> "null"
    }
  }

  @JvmStatic
  fun frameSectionName(i: Int): String {
    return when(i) {
      1 -> "HEADER"
      2 -> "BODY"
      else -> "null"
    }
  }

  @JvmStatic
  fun transportModeName(i: Int): String {
    return when(i) {
      1 -> "TLS"
      2 -> "PLAINTEXT"
      else -> "null"
    }
  }

  @JvmStatic
  fun directionName(i: Int): String {
    return when(i) {
      1 -> "INBOUND"
      2 -> "OUTBOUND"
      else -> "null"
    }
  }

  @JvmStatic
  fun symbolKindName(i: Int): String {
    return when(i) {
      1 -> "DECLARATION"
      2 -> "FAKE_OVERRIDE"
      3 -> "DELEGATION"
      4 -> "SYNTHESIZED"
      else -> "null"
    }
  }

  @JvmStatic
  fun overflowStrategyName(i: Int): String {
    return when(i) {
      1 -> "SUSPEND"
      2 -> "DROP_OLDEST"
      3 -> "DROP_LATEST"
      else -> "null"
    }
  }

  @JvmStatic
  fun jsonTokenName(i: Int): String {
    return when(i) {
      1 -> "BEGIN_ARRAY"
      2 -> "END_ARRAY"
      3 -> "BEGIN_OBJECT"
      4 -> "END_OBJECT"
      5 -> "NAME"
      6 -> "STRING"
      7 -> "NUMBER"
      8 -> "BOOLEAN"
      9 -> "NULL"
      10 -> "END_DOCUMENT"
      else -> "null"
    }
  }

  @JvmStatic
  fun sortOrderName(i: Int): String {
    return when(i) {
      1 -> "ASCENDING"
      2 -> "DESCENDING"
      3 -> "CONTAINS"
      else -> "null"
    }
  }

  @JvmStatic
  @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
  fun loadHandlerServices(): Iterator<*> {
    // Builds a one-element iterator holding the Android exception pre-handler. Any Throwable while
    // constructing it is rethrown as ServiceConfigurationError, with the original as its cause.
    return try {
      listOf<kotlinx.coroutines.CoroutineExceptionHandler>(kotlinx.coroutines.android.AndroidExceptionPreHandler()).iterator()
    } catch (e: Throwable) {
      throw ServiceConfigurationError(e.message, e)
    }
  }

  @JvmStatic
  @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
  @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
  fun loadFactoryServices(): Iterator<*> {
    // Same pattern as loadHandlerServices, but yields the Android MainDispatcherFactory that backs
    // Dispatchers.Main.
    return try {
      listOf<kotlinx.coroutines.internal.MainDispatcherFactory>(kotlinx.coroutines.android.AndroidDispatcherFactory()).iterator()
    } catch (e: Throwable) {
      throw ServiceConfigurationError(e.message, e)
    }
  }

  // Wraps the value before storing it under the key
  @JvmStatic
  fun putStringValue(value: String, map: HashMap<String, Any>, key: String) {
    // Overwrites any value already stored under the key.
    map[key] = E4.d_2(value)
  }

  @JvmStatic
  fun getIntPref(prefs: Prefs, key: String): Int {
    // A missing key reads as 0 here, while getBooleanPref falls back to false and getStringPref to
    // null.
    return (prefs as PrefsStore)[key, 0]
  }

  @JvmStatic
  fun getBooleanPref(prefs: Prefs, key: String): Boolean {
    return (prefs as PrefsStore).prefs.getBoolean(key, false)
  }

  @JvmStatic
  fun getStringPref(prefs: Prefs, key: String): String? {
    return (prefs as PrefsStore).getString(key, null)
  }

  @JvmStatic
  fun compareByDirection(direction: Int, value: Int): Boolean {
    // Direction 1 asks whether the value is negative, and every other direction asks whether it is
    // positive, so zero yields false either way. For example, (1, -3) is true and (2, -3) is
    // false.
    return when (direction) {
      1 -> isNegativeValue(direction, value)
      else -> isPositiveValue(direction, value)
    }
  }

  @JvmStatic
  fun isNegativeValue(direction: Int, value: Int): Boolean {
    return value < 0
  }

  @JvmStatic
  fun isPositiveValue(direction: Int, value: Int): Boolean {
    return value > 0
  }

  @JvmStatic
  fun signFromFlag(i: Int): Int {
    // Code 1 gives +1, code 2 gives -1, and any other code throws NullPointerException.
    return when (i) {
      1 -> 1
      2 -> -1
      else -> throw NullPointerException()
    }
  }

  @JvmStatic
  fun isValidFlag(i: Int): Boolean {
    return when (i) {
      2, 4 -> true
      1, 3 -> false
      else -> throw NullPointerException()
    }
  }

  @JvmStatic
  fun newArrayHolder(capacity: Int): N5.p_2 {
    val holder = N5.p_2()
    // A capacity of 0 or 1 allocates nothing and leaves field b as the constructor set it.
    if (capacity > 1) holder.b = arrayOfNulls<Any>(capacity)
    return holder
  }

  @JvmStatic
  fun appendClassName(factory: kotlin.jvm.internal.ReflectionFactory, type: Class<*>, builder: StringBuilder): String {
    // Returns the builder's whole contents, including anything it held before the class was
    // appended.
    builder.append(factory.getOrCreateKotlinClass(type))
    return builder.toString()
  }

  @JvmStatic
  fun applySign(direction: Int, value: Int): Int {
    // Direction 1 negates the value, and any other direction returns it unchanged: (1, 5) gives -5
    // and (2, 5) gives 5.
    return when (direction) {
      1 -> value * -1
      else -> value
    }
  }

  @JvmStatic
  fun sideOf(i: Int): Int {
    // Positive values give 2; zero and negatives give 1.
    return if (i > 0) 2 else 1
  }

  // Maps an angle in degrees to its rotation value, NORMAL when nothing matches
  @JvmStatic
  fun rotationFromDegrees(degrees: Int): Int {
    var angle = degrees
    // Only one turn is removed, so 450 becomes 90 but 720 becomes 360. Because rotationDegrees
    // only returns 0, 90, 180 or 270, angles of 360 or more after this step, negative angles and
    // in-between values such as 45 never match and fall back to 1.
    if (angle > 360) {
      angle -= 360
    }
    // Returns the first code from e.x_2.e(4) whose degree value equals the angle. rotationDegrees
    // throws for codes outside 1 to 4.
    for (rotation in e.x_2.e(4)) {
      if (angle == rotationDegrees(rotation)) {
        return rotation
      }
    }
    return 1
  }

  /** The rotation code (1 to 4) of an angle in degrees, as rotationFromDegrees; no angle is NORMAL. */
  @JvmStatic
  fun toRotation(degrees: Int?): Int = if (degrees == null) 1 else rotationFromDegrees(degrees)

  /** The name of a fill mode code, as scaleTypeName. */
  @JvmStatic
  fun fillModeName(i: Int): String = scaleTypeName(i)

  // Scale factors (x, y) that make a rotated frame fill the view while keeping its aspect ratio
  @JvmStatic
  fun scaleFactors(rotation: Int, width: Int, height: Int, viewWidth: Int, viewHeight: Int): FloatArray {
    val scale = floatArrayOf(1.0f, 1.0f)
    scale[1] = 1.0f
    scale[0] = 1.0f
    var frameWidth = width
    var frameHeight = height
    // The rotation here is in degrees, not the 1 to 4 codes. Quarter turns swap the frame's sides
    // before the ratio is taken.
    if (rotation == 90 || rotation == 270) {
      val swapped = frameHeight
      frameHeight = frameWidth
      frameWidth = swapped
    }
    val ratio = frameWidth.toFloat() / frameHeight
    val targetWidth = viewWidth.toFloat()
    val targetHeight = viewHeight.toFloat()
    // Only one axis is stretched. For a 1920x1080 frame in a 1080x1080 view, the ratio 1.78 beats
    // 1.0, so x becomes 1080*1.78/1080 = 1.78 and y stays 1. A 1080x1920 frame has ratio 0.5625,
    // so y becomes 1080/0.5625/1080 = 1.78 instead.
    if (ratio > targetWidth / targetHeight) {
      scale[0] = targetHeight * ratio / targetWidth
    } else {
      scale[1] = targetWidth / ratio / targetHeight
    }
    return scale
  }

  @JvmStatic
  fun rotationDegrees(i: Int): Int {
    return when (i) {
      1 -> 0
      2 -> 90
      3 -> 180
      4 -> 270
      else -> throw NullPointerException()
    }
  }

  @JvmStatic
  fun isTerminalFlag(i: Int): Boolean {
    // Codes 4 and 5 are true and 1 to 3 are false. isSimpleFlag splits differently: 3 and 4 are
    // true there.
    return when (i) {
      4, 5 -> true
      3, 2, 1 -> false
      else -> throw NullPointerException()
    }
  }

  @JvmStatic
  fun isSimpleFlag(i: Int): Boolean {
    return when (i) {
      4, 3 -> true
      2, 1 -> false
      else -> throw NullPointerException()
    }
  }

  @JvmStatic
  fun logicalOperatorName(i: Int): String {
    return when (i) {
      1 -> "and"
      2 -> "or"
      else -> throw NullPointerException()
    }
  }

  @JvmStatic
  fun mimeTypeName(i: Int): String {
    return when (i) {
      1 -> "video/hevc"
      2 -> "video/avc"
      3 -> "video/mp4v-es"
      4 -> "video/3gpp"
      5 -> ""
      else -> throw NullPointerException()
    }
  }

  @JvmStatic
  fun loadRemotes(view: RemoteSelectView) {
    // Returns quietly when the carousel view is absent, but an unreadable asset throws.
    val rv: DiscreteScrollView = view.remotesRV ?: return
    val context: Context = rv.context

    FirebaseCrashlytics.getInstance().log("RNR: building remote objs")

    val file = context.documentFromXmlAsset("remotes/remotes_map.xml") ?: throw Exception("Couldn't read the remotes map xml file")

    val groupObjects = com.bumptech.glide.d_2.elementsByTag(file, "group")

    val devices = ArrayList<RemoteDevice>()
    for (group in groupObjects) {
      val remoteObjects = com.bumptech.glide.d_2.childElements(group as Element, "remote")
      for (obj in remoteObjects) {
        // A remote with an empty category aborts the whole load, with the remote's name in the
        // message.
        val category: String = obj.getAttribute("category")?.takeIf { it.isNotEmpty() } ?: throw Exception(obj.getAttribute("name")!! + " remote doesn't have a category!")
        val name: String = obj.getAttribute("name")

        // Throws NullPointerException when fromName gives null for the category text.
        val connection: BaseConnection = BaseConnection.fromName(category)!!
        val device = RemoteDevice().also {
          it.setName(name)
          it.setCategory(connection)
        }
        devices.add(device)
      }
    }
    // The adapter is dereferenced with !!, so this throws if setupRemotesView has not created it.
    // The whole list is assigned in one step.
    view.remoteSelectAdapter!!.items = devices
    view.scrollIndicator?.createIndicators(devices.size, 0)
  }

  /**
   * Sets up the help icon and the remotes carousel of [view].
   */
  @JvmStatic
  fun setupRemotesView(view: RemoteSelectView) {
    /** Help **/
    view.tvQuestionMark?.let { helpIcon ->
      val helpDialog = view.helpDialogParentView
      if (helpDialog != null) {
        // The callback treats any visibility other than GONE as shown, so an INVISIBLE dialog is
        // also set to GONE on the first tap.
        helpIcon.setOnTouchListener(DragTouchListener({
          if (helpDialog.visibility != View.GONE) {
            helpDialog.visibility = View.GONE // hide
          }
          else {
            helpDialog.visibility = View.VISIBLE // show
          }
        }))
      }
    }

    /** Remotes **/
    view.remotesRV?.also { rv ->
      view.remoteSelectAdapter = ThumbnailAdapter(view)
      // Stable ids let the RecyclerView keep item identity across data changes.
      view.remoteSelectAdapter!!.setHasStableIds(true)

      rv.apply {
        // Wrap the adapter so the carousel scrolls endlessly
        val remoteSelectAdapter = view.remoteSelectAdapter!!
        val infiniteAdapter = InfiniteScrollAdapter.wrap(remoteSelectAdapter)
        this.adapter = infiniteAdapter
        setOffscreenItems(2)
        setItemTransitionTimeMillis(50)

        setItemTransformer(ThumbnailTransformer().also {
          it.apply {
            pivotX = Pivot(0, -1)
            pivotY = Pivot(1, -1)
            maxMinDiff = 0.2f
            minAlpha = 0.65f
            minScale = 0.6f
            pivotX = Pivot(0, -1)
            maxMinDiff = 1.0f - 0.6f
            minAlpha = 0.65f
          }
        })

        addOnItemChangedListener(RemoteScrollListener(rv, view))
      }
    }
    // This runs even when remotesRV is null; then it only touches an adapter created earlier, if
    // any. onRemoteClicked clears the flag again.
    view.remoteSelectAdapter?.attached = true
  }

  @JvmStatic
  fun scrollToRemote(view: RemoteSelectView, name: String) {
    val adp: ThumbnailAdapter = view.remoteSelectAdapter ?: return
    // Matches the first device whose name is exactly equal. If no name matches, the carousel stays
    // where it is.
    val dataIndex = adp.items.indexOfFirst { it.name == name }

    if (dataIndex == -1) return

    val devices = adp.items

    // Calculate the offset
    val num = 1073741823
    val numDevices = devices.size
    // Index 0 maps to position 1073741823. With 4 devices and index 2, 1073741823 + 2 gives
    // 1073741825.
    val devicesToScroll: Int = if (dataIndex != 0) {
      if (dataIndex < numDevices) {
        num + dataIndex
      } else {
        num - (numDevices - dataIndex)
      }
    } else {
      num
    }

    view.remotesRV?.apply {
      // The position is in the infinite adapter's position space, not an index into items.
      scrollToPosition(devicesToScroll)
    }
  }

  @JvmStatic
  fun containsAll(set: N5.r_2, collection: Collection<*>): Boolean {
    h3.e_2.n1(collection, "Collection")
    // Returns false at the first element the set lacks, so an empty collection gives true.
    for (o in collection) {
      if (!set.contains(o)) {
        return false
      }
    }
    return true
  }

  /**
   * Handles a click on a remote: logs it and runs the click action on the main thread.
   *
   * [view] the remote select screen
   * [device] Selected item data
   * [icon] the remote's icon bytes
   */
  @JvmStatic
  fun onRemoteClicked(view: RemoteSelectView, device: RemoteDevice, icon: ByteArray) {
    // The flag is cleared before the activity check, so it stays false even when no activity is
    // available and nothing is launched.
    view.remoteSelectAdapter?.attached = false

    println("On item click!!")
    FirebaseCrashlytics.getInstance().log("RSI: on item click")

    val activity: AppCompatActivity = view.activity ?: return
    // Because the action runs in the activity's lifecycleScope, it is cancelled if the activity is
    // destroyed before it finishes.
    activity.lifecycleScope.launch(Dispatchers.Main) {
      ItemClickAction(view, device, icon, activity).run()
    }
  }

  /**
   * Stores the holder's vc type as the last opened main vc.
   */
  @JvmStatic
  fun saveLastOpenedVc(holder: VcHolder) {
    val vcType = holder.connectionSpec
    // Saves the name under last_opened_main_vc, replacing any value saved there before.
    App.getPrefs().putString("last_opened_main_vc", vcType.name)
  }

  /**
   * Clicks the remote at the activity's current scroll position.
   */
  @JvmStatic
  fun onCurrentItemClicked(activity: RemoteSelectActivity) {
    val currRV = activity.remoteSelectAdapter ?: return

    val currData = currRV.items

    val resList: ArrayList<RemoteDevice> = (currData)
    // An out-of-range scroll position or a device with no cached icon ends the click without
    // calling onRemoteClicked.
    val resItem: RemoteDevice = resList.getOrNull(activity.currRVPosition) ?: return
    val resIcon: ByteArray = currRV.imageCache[resItem.getName()] ?: return

    // The activity itself is passed as the RemoteSelectView.
    onRemoteClicked(activity, resItem, resIcon)
  }
}
