package files

import java.io.File
import java.net.URLEncoder

/** Names of picked files as they appear in the local server's URLs. */
object FileNames {

    /** The file name without its extension. */
    @JvmStatic
    fun baseName(file: File): String = file.nameWithoutExtension

    /** The file name without its extension, encoded for use as one URL path segment. */
    @JvmStatic
    fun toSafeName(file: File): String = URLEncoder.encode(file.nameWithoutExtension, "UTF-8").replace("+", "%20")
}
