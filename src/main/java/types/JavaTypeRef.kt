package types

import java.lang.reflect.Type

/** A Java type a JSON value is read as. */
class JavaTypeRef(@JvmField val type: Type)
