package app.util

import android.content.Context
import org.w3c.dom.Document
import javax.xml.parsers.DocumentBuilderFactory

/**
 * Parses the XML asset at [path]; null when it is missing or not well formed.
 */
fun Context.documentFromXmlAsset(path: String): Document? = try {
    assets.open(path).use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it) }
} catch (e: Exception) {
    null
}
