package assets

/**
 * A document cast to the TV, stored under cast/files/<fileName>.pdf once converted.
 */
class Asset(@JvmField val fileName: String)
