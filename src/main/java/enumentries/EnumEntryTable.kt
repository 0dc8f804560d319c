package enumentries

import naming.Identifier
import storage.LazyNotNullValue

/** The enum entries of a deserialized class by name, and the member names they share. */
interface EnumEntryTable {
    val protosByName: Map<Identifier, Any>
    val memberNames: LazyNotNullValue
}
