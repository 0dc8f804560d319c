package remoteconfig

import kotlin.math.pow

/**
 * A volume level in decibels and its linear factor; with [attenuate] the level counts down from full
 * scale (-6 dB gives 0.5).
 */
class Gain private constructor(val level: Int, private val attenuate: Boolean) {

    fun getFactor(): Double = 10.0.pow((if (attenuate) -kotlin.math.abs(level) else level) / 20.0)

    companion object {
        @JvmStatic
        fun fromLevel(level: Int, attenuate: Boolean): Gain = Gain(level, attenuate)
    }
}
