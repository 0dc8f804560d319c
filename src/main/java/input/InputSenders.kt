package input

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import tonegen.ToneGenerator

/**
 * Sends IR codes through an emitter in the headphone jack: each burst becomes a stereo tone at half
 * the carrier frequency with the two channels in antiphase, each pause silence, played on
 * STREAM_MUSIC. One sender serves the app; its pending task is played by start().
 */
class InputSenders private constructor() {

    var pendingTask: Runnable? = null
    private var track: AudioTrack? = null
    private var thread: Thread? = null

    /**
     * Runs the pending task, if any, on a player thread.
     */
    fun start() {
        val task = pendingTask ?: return
        pendingTask = null
        thread = Thread(task, "ir-input").also { it.start() }
    }

    /**
     * Turns [packet] into PCM and plays it; blocks until the samples are written.
     */
    fun play(packet: InputPacket) {
        if (packet.frequency <= 0) return
        val pcm = render(packet)
        val audio = synchronized(this) {
            track ?: AudioTrack.Builder()
                .setAudioAttributes(AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build())
                .setAudioFormat(
                    AudioFormat.Builder().setSampleRate(SAMPLE_RATE).setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setChannelMask(AudioFormat.CHANNEL_OUT_STEREO).build()
                )
                .setBufferSizeInBytes(pcm.size.coerceAtLeast(4096))
                .setTransferMode(AudioTrack.MODE_STREAM)
                .build().also { track = it }
        }
        audio.play()
        audio.write(pcm, 0, pcm.size)
    }

    /**
     * The PCM of the once-sequence, then of the repeat sequence.
     */
    fun render(packet: InputPacket): ByteArray {
        val tone = ToneGenerator(SAMPLE_RATE, packet.frequency / 2, 1.0)
        val out = java.io.ByteArrayOutputStream()
        for (group in packet.groups) {
            for ((on, off) in group.entries) {
                out.write(tone.generatePcm(on / 2, 0))
                val silence = (off.toLong() * SAMPLE_RATE / packet.frequency).toInt()
                out.write(ByteArray(silence * 4))
            }
        }
        return out.toByteArray()
    }

    /**
     * Waits for the player thread and frees the audio output; [reason] is only logged.
     */
    fun release(reason: String?) {
        thread?.join(1000)
        thread = null
        synchronized(this) {
            track?.let {
                it.stop()
                it.release()
            }
            track = null
        }
        if (reason != null) android.util.Log.d("InputSenders", reason)
    }

    companion object {
        const val SAMPLE_RATE = 48000
        private val sender = InputSenders()

        @JvmStatic
        fun getSender(context: Context?): InputSenders = sender
    }
}
