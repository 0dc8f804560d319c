package ir

import android.content.Context
import android.hardware.ConsumerIrManager
import logging.TagLogger

/**
 * Tells whether the device has an IR emitter: detect gives 0 when it has one, 1 when not.
 */
class IrDetector(private val context: Context, private val logger: TagLogger) {

    fun detect(): Int {
        val manager = context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
        return if (manager != null && manager.hasIrEmitter()) 0 else 1
    }

    fun report(result: Int) {
        logger.log(if (result == 1) "no IR emitter" else "IR emitter found")
    }
}
