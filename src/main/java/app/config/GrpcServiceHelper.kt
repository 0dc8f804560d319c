package app.config

import com.bravovik.remotefortoshiba.App
import org.w3c.dom.Document
import java.io.ByteArrayInputStream
import javax.xml.parsers.DocumentBuilderFactory

object GrpcServiceHelper {

    /**
     * Whether the device is a tablet, as App stored it under "is_tablet" at start.
     */
    @JvmStatic
    fun isTablet(): Boolean = App.preferences.getBooleanPref("is_tablet")

    /**
     * Parses an XML document; null when the bytes are not well-formed XML.
     */
    @JvmStatic
    fun parseXml(bytes: ByteArray): Document? = try {
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(ByteArrayInputStream(bytes))
    } catch (e: Exception) {
        println(e)
        null
    }
}
