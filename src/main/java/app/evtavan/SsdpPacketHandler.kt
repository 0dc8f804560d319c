package app.evtavan

/**
 * Receiver of the datagrams an SsdpClient gets (SsdpService, through its packet channel).
 */
interface SsdpPacketHandler
