package parcel

/** Listener a Transmitter reports to while it sends IR patterns (Transmitter.setListener). */
interface BaseSession
