package jsontype

import types.TypeHolder

/** What a JSON text is read as: a list of the holder's element class. */
class TypeRef(@JvmField val holder: TypeHolder)
