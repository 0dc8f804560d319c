package Va

/** The member scope of a Java package: its resolver context (b) and its package fragment (c_2). */
class d_2(@JvmField val b: Context, @JvmField val c_2: q_2) {

    /** The resolver context of the package: its components (b). */
    class Context(@JvmField val b: Ua.a)
}
