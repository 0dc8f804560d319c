package p4

/** The JSON objects of the Vidaa TV's answers. */
typealias JSONObject = org.json.JSONObject
