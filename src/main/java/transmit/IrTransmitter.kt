package transmit

import android.content.Context
import android.hardware.ConsumerIrManager
import irdata.TransmitInfo
import logging.TagLogger

/**
 * Finds the device's IR emitter and sends patterns through it. Type 1 is the platform's
 * ConsumerIrManager; type 0 means no emitter was found, and sending then fails with an exception.
 * Vendor IR SDKs (such as LG's blaster) are not part of this build.
 */
class IrTransmitter(private val context: Context, val logger: TagLogger) {

    lateinit var device: IrDevice

    fun detect(): Int {
        val manager = context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
        val type = if (manager != null && manager.hasIrEmitter()) 1 else 0
        logger.log("transmitter type: $type")
        return type
    }

    fun setup(type: Int) {
        device = if (type == 1) {
            ConsumerIrDevice(context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager)
        } else {
            NoIrDevice()
        }
    }

    interface IrDevice {
        fun start()
        fun transmit(info: TransmitInfo)
    }

    private class ConsumerIrDevice(private val manager: ConsumerIrManager) : IrDevice {
        override fun start() {
            if (!manager.hasIrEmitter()) throw IllegalStateException("The IR emitter is gone")
        }

        override fun transmit(info: TransmitInfo) {
            val pattern = info.pattern ?: throw IllegalArgumentException("ConsumerIrManager takes an int pattern")
            manager.transmit(info.frequency, pattern)
        }
    }

    private class NoIrDevice : IrDevice {
        override fun start() {
            throw IllegalStateException("This device has no IR emitter")
        }

        override fun transmit(info: TransmitInfo) {
            throw IllegalStateException("This device has no IR emitter")
        }
    }
}
