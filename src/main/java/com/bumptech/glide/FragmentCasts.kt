package com.bumptech.glide

/** Checked cast of a fragment found by tag. */
object FragmentCasts {

    /** fragment as type, null when there is none; a fragment of another class under tag is an error. */
    @JvmStatic
    fun <T> castFragment(fragment: Any?, type: Class<T>, tag: String): T? {
        if (fragment == null) return null
        try {
            return type.cast(fragment)
        } catch (e: ClassCastException) {
            throw IllegalStateException(
                "Fragment with tag '" + tag + "' is a " + fragment.javaClass.name + " but should be a " + type.name
            )
        }
    }
}
