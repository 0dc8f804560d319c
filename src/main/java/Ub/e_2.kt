package Ub

import java.io.ByteArrayOutputStream

/** A growable in-memory byte buffer (okio's Buffer under its R8 name). */
class e_2 : ByteArrayOutputStream()
