package com.bravovik.remotefortoshiba.voicecommand.states.shared

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.evnelix.SineWaveRedrawTask
import app.evnelix.WaveParams
import kotlin.math.PI
import kotlin.math.sin

/**
 * Draws a few sine waves that move while the mic listens. A SineWaveRedrawTask on a worker thread
 * advances the waves each time animationRunnable requests a frame from the UI thread.
 */
class DynamicSineWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    @JvmField
    val lock = Object()

    @JvmField
    var frameRequested = false

    @JvmField
    val animationRunnable: Runnable = SineWaveRedrawTask(this, 0)

    private val waves = ArrayList<WaveParams>()
    private val paints = ArrayList<Paint>()
    private val speeds = ArrayList<Float>()

    /** Scales every wave's height, e.g. with the loudness of the speech. */
    private var baseAmplitudeScale = 1f
    private val path = Path()
    private var worker: Thread? = null

    /**
     * Adds a wave: amplitude as a share of half the height, frequency in periods across the width
     * (negative runs it the other way), the starting phase, how fast it moves and its colour.
     */
    fun addWave(amplitude: Float, frequency: Float, phase: Float, speed: Float, color: Int) {
        val wave = WaveParams()
        wave.amplitude = amplitude
        wave.frequency = frequency
        wave.phase = phase
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = STROKE_WIDTH
        paint.color = color
        synchronized(lock) {
            waves.add(wave)
            paints.add(paint)
            speeds.add(speed)
        }
    }

    fun setBaseWaveAmplitudeScale(scale: Float) {
        synchronized(lock) { baseAmplitudeScale = scale }
    }

    /** Moves every wave one step on; false when there is no wave to move. */
    fun updateWaves(): Boolean {
        synchronized(lock) {
            if (waves.isEmpty()) return false
            for ((index, wave) in waves.withIndex()) {
                wave.phase = (wave.phase + speeds[index] * FRAME_SECONDS) % (2f * PI.toFloat())
            }
            return true
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        worker = Thread(SineWaveRedrawTask(this, 1)).apply { isDaemon = true; start() }
        postOnAnimation(animationRunnable)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(animationRunnable)
        worker?.interrupt()
        worker = null
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val mid = height / 2f
        synchronized(lock) {
            for ((index, wave) in waves.withIndex()) {
                path.reset()
                var x = 0
                while (x <= width) {
                    val y = mid + wave.amplitude * baseAmplitudeScale * mid * sin(2.0 * PI * wave.frequency * x / width.coerceAtLeast(1) + wave.phase).toFloat()
                    if (x == 0) path.moveTo(0f, y) else path.lineTo(x.toFloat(), y)
                    x += 8
                }
                canvas.drawPath(path, paints[index])
            }
        }
    }

    companion object {
        private const val STROKE_WIDTH = 4f
        private const val FRAME_SECONDS = 1f / 60f
    }
}
