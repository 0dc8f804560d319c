/*
 * Sends a named remote key either as an infrared pattern or as an input packet, choosing by the
 * session state name stored in preferences. SessionRemote exposes its button lists and routes
 * sendKey to the static sendIrOrInput. That method looks up the key's hex code and lazily builds
 * one IrSender shared through MapFactory. It then turns the code into a carrier frequency and a
 * duration pattern and transmits it, or else queues an input task. On every path that returns, the
 * callback receives null.
 */
package remote.ir

import app.util.AdLoader
import app.codec.MapFactory
import state.AppState
import app.remote.ir.DeviceListener
import app.adapter.AdapterHolder
import app.remote.ir.BaseConnection
import android.content.Context
import android.os.Build
import androidx.core.util.Pair
import com.bumptech.glide.c
import session.ConnectionState
import categories.CategoryType
import features.FeatureType
import app.connection.ConnectionNotifier
import app.keys.ConnectionAware
import ir.IrSender
import logging.TagLogger as Logger
import transmit.IrTransmitter
import pattern.IrPattern
import pattern.PatternAdapterType
import irdata.TransmitInfo
import util.DeviceChecks
import input.InputPacket
import input.InputSenders
import tasks.PendingTask

class SessionRemote : AppState(), ConnectionAware, ConnectionNotifier, AdapterHolder {

    override val adapter1: DeviceListener =
            DeviceListener(this, 0)
    override val settingsStore: BaseConnection =
            BaseConnection()

    /**
     * Returns the three categories this remote offers, in list order.
     */
    override fun getCategoryButtons(): ArrayList<CategoryType> {
        return arrayListOf(CategoryType.REMOTE, CategoryType.TOUCH_PAD, CategoryType.MEDIA)
    }

    override fun getFeatureButtons() : ArrayList<FeatureType> {
        return arrayListOf(FeatureType.POWER)
    }

    override suspend fun sendKey(context: Context, key: String, callback: (Exception?) -> Unit) {
        sendIrOrInput(this, context, key, callback)
    }

    override fun getAdapter(): Any {
        return this
    }

    companion object {
        @JvmField
        var sessionMap: HashMap<Any, Any?>? = null

        @JvmStatic
        suspend fun sendIrOrInput(remote: SessionRemote, context: Context, key: String, callback: (Exception?) -> Unit) {
            // A missing or empty code skips sending and still reports null through the callback.
            val keyCode = AdLoader.getKeyCodes()?.get(key) as String?
            if (keyCode != null && keyCode != "") {
                var connectionState: ConnectionState? = null
                val stateName = BaseConnection.getPrefs().getString("curr_session_state_name", null)
                // A missing state name throws NullPointerException here, and a name matching no
                // ConnectionState throws IllegalArgumentException.
                connectionState = ConnectionState.valueOf(stateName!!)
                if (connectionState == ConnectionState.IR) {
                    // The sender is created, and its transmitter detected and set up, only once;
                    // later calls reuse the instance cached in MapFactory.
                    if (MapFactory.irSender == null) {
                        val newSender = IrSender()
                        val logger = Logger(IrSender::class.java.simpleName)
                        newSender.logger = logger
                        val transmitter = IrTransmitter(context, logger)
                        newSender.transmitter = transmitter
                        val type = transmitter.detect()
                        newSender.transmitterType = type
                        transmitter.setup(type)
                        MapFactory.irSender = newSender
                    }
                    val sender = MapFactory.irSender!!
                    val codes = ArrayList<IrPattern>()
                    // Get the parts
                    val parts = ArrayList(keyCode.split(" "))
                    // Words are hex: the first is dropped, the second is the frequency word, the
                    // next two are dropped and the rest become decimal durations. For '0000 006D
                    // 0000 0022 0157 00AC' this gives frequency word 109 and durations 343 and
                    // 172.
                    parts.removeAt(0)
                    val frequencyCode = parts.removeAt(0)
                    val frequencyValue = frequencyCode.toInt(16)
                    parts.removeAt(0)
                    parts.removeAt(0)
                    val partCount = parts.size
                    for (i in 0 until partCount) {
                        parts[i] = parts[i].toInt(16).toString()
                    }
                    // Carrier frequency derived from the frequency word
                    val frequency = (1000000 / (frequencyValue * 0.241246)).toInt()
                    // With frequency word 109 the carrier is 1000000 / (109 * 0.241246), about
                    // 38028.87, truncated by toInt to 38028.
                    val durations = IntArray(parts.size) { parts[it].toInt() }
                    val pair = Pair(frequency, durations)
                    val first = pair.first!!
                    val second = pair.second!!
                    // Only one pattern is built per call, and it gets its own copy of the
                    // durations array.
                    codes.add(IrPattern(first, second.copyOf()))
                    var adapterType = PatternAdapterType.ToIntervals
                    // HTC cycle conversion is chosen only when the detected transmitter type is
                    // not 1, the manufacturer is HTC and DeviceChecks does not ask to skip it.
                    // Every other case keeps interval output.
                    if (sender.transmitterType != 1) {
                        val manufacturer = Build.MANUFACTURER
                        if (!manufacturer.equals("SAMSUNG", ignoreCase = true) && (!DeviceChecks.skipHtcPattern() && manufacturer.equals("HTC", ignoreCase = true))) {
                            adapterType = PatternAdapterType.ToCyclesHtcPattern
                        }
                    }
                    sender.logger.log("ConverterType: $adapterType")
                    val infos = Array(codes.size) { index ->
                        val code = codes[index]
                        // Branches by ordinal: 0 and 1 request the pattern with arguments 1 and 2,
                        // and 2 packs the frequency and values into one string such as
                        // '38028,343,172'.
                        when (adapterType.ordinal) {
                            0 -> TransmitInfo(code.frequency, code.getPattern(1))
                            1 -> TransmitInfo(code.frequency, code.getPattern(2))
                            2 -> {
                                val builder = StringBuilder()
                                builder.append(code.frequency)
                                for (value in code.getPattern(1)) {
                                    builder.append(',')
                                    builder.append(value)
                                }
                                TransmitInfo(code.frequency, arrayOf<Any>(builder.toString()))
                            }
                            3 -> {
                                var pattern = code.getPattern(1)
                                val length = pattern.size
                                // Pad odd-length patterns to an even count
                                if (length % 2 != 0) {
                                    val padded = IntArray(length + 1)
                                    System.arraycopy(pattern, 0, padded, 0, pattern.size)
                                    // The added final entry is always 10, so [343, 172, 50]
                                    // becomes [343, 172, 50, 10].
                                    padded[length] = 10
                                    pattern = padded
                                }
                                TransmitInfo(code.frequency, pattern)
                            }
                            else -> throw IllegalArgumentException("PatternAdapterType $adapterType not supported")
                        }
                    }
                    val transmitter = sender.transmitter
                    // A failed start is only logged, and the transmit is still attempted.
                    try {
                        transmitter.device.start()
                    } catch (e: Exception) {
                        transmitter.logger.error("Cannot start transmitter", e)
                    }
                    // Cycle through the prepared patterns
                    val patternIndex = sender.patternIndex
                    // The index advances after each send and wraps to 0 once it reaches the last
                    // prepared pattern. With the single pattern built here, it is reset to 0 every
                    // time.
                    sender.patternIndex = patternIndex + 1
                    val info = infos[patternIndex]
                    if (patternIndex + 1 >= infos.size) {
                        sender.patternIndex = 0
                    }
                    try {
                        transmitter.device.transmit(info)
                    } catch (e: Exception) {
                        transmitter.logger.error("Cannot transmit data", e)
                    }
                    // The callback receives null even when starting or transmitting failed, since
                    // those errors are only logged.
                    callback.invoke(null)
                    return
                } else {
                    val str3 = BaseConnection.getPrefs().getString("curr_session_state_name", null)
                    var connectionState2: ConnectionState? = null
                    connectionState2 = ConnectionState.valueOf(str3!!)
                    if (connectionState2 == ConnectionState.INPUT) {
                        // Here every word, including the first, is parsed as hex. Any parse
                        // failure yields an empty array instead of an exception.
                        val intArray: IntArray = try {
                            // Convert the string to an array of strings, then convert to an array of ints
                            keyCode.split(" ").dropLastWhile { it.isEmpty() }.map { it.toInt(16) }.toIntArray()
                        } catch (e: Exception) {
                            IntArray(0)
                        }
                        val packet = InputPacket(intArray)
                        val inputSender = InputSenders.getSender(context)
                        // Nothing is queued unless the packet's first or second group has entries.
                        if (packet.groups[0].entries.size > 0 || packet.groups[1].entries.size > 0) {
                            val task = PendingTask(5, inputSender, packet)
                            // Under the sender's lock, any pending task is replaced by the new one
                            // before the sender starts, so only the latest key waits.
                            synchronized(inputSender) {
                                if (inputSender.pendingTask != null) {
                                    inputSender.pendingTask = null
                                }
                                inputSender.pendingTask = task
                                inputSender.start()
                            }
                        }
                        c.r(380L)
                        // Release and the callback run whether or not a task was queued.
                        InputSenders.getSender(null).release(null)
                        callback.invoke(null)
                        return
                    } else {
                        val str4 = BaseConnection.getPrefs().getString("curr_session_state_name", null)
                        val connectionState3: ConnectionState? = ConnectionState.valueOf(str4!!)
                        // Any state other than IR or INPUT ends in a RuntimeException naming the
                        // state, and the callback is not called.
                        throw RuntimeException("What is this state? For ants? ${connectionState3}")
                    }
                }
            } else {
                callback.invoke(null)
                return
            }
        }
    }

}
