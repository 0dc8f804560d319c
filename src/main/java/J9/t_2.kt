package J9

import Ub.e_2

/** A buffer the transport writes a frame into, up to [capacity] bytes (gRPC OkHttp's writable buffer). */
class t_2(@JvmField val buffer: e_2, @JvmField val capacity: Int)
