package ir

import logging.TagLogger
import transmit.IrTransmitter

/**
 * The app's one IR sender: its transmitter, the transmitter type found on the device and the
 * position in the patterns of the key being sent.
 */
class IrSender {
    lateinit var logger: TagLogger
    lateinit var transmitter: IrTransmitter
    var transmitterType = 0
    var patternIndex = 0
}
