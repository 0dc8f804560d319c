package p4

/** The JSON arrays of the Vidaa TV's answers. */
typealias JSONArray = org.json.JSONArray
