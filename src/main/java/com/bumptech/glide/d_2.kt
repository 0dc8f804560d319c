package com.bumptech.glide

import android.content.Context
import app.remote.observers.RemoteVideoItem
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import java.io.File
import java.net.Inet4Address
import java.net.NetworkInterface
import kotlin.math.roundToInt

/**
 * App helpers that sit in this package under an obfuscated name: XML element lookup, the local
 * IPv4 address, the files of a cast video and small number and text formatting.
 */
object d_2 {

    /** Package of the app in the foreground on the connected TV, when the TV reports it. */
    @JvmField
    var tvForegroundPackage: String? = null

    /** Every element named tag in the document or below the element, in document order. */
    @JvmStatic
    fun elementsByTag(source: Node, tag: String): ArrayList<Element> {
        val nodes = when (source) {
            is Document -> source.getElementsByTagName(tag)
            is Element -> source.getElementsByTagName(tag)
            else -> return ArrayList()
        }
        val list = ArrayList<Element>(nodes.length)
        for (i in 0 until nodes.length) list.add(nodes.item(i) as Element)
        return list
    }

    /** The direct child elements of parent named tag. */
    @JvmStatic
    fun childElements(parent: Element, tag: String): ArrayList<Element> {
        val list = ArrayList<Element>()
        val children = parent.childNodes
        for (i in 0 until children.length) {
            val child = children.item(i)
            if (child is Element && child.tagName == tag) list.add(child)
        }
        return list
    }

    /** Text of the node and its descendants, trimmed. */
    @JvmStatic
    fun textOf(node: Node): String = node.textContent?.trim() ?: ""

    /** This device's IPv4 address on its active non-loopback interface, or null without one. */
    @JvmStatic
    fun localIpv4Address(): String? {
        val interfaces = try {
            NetworkInterface.getNetworkInterfaces()
        } catch (e: Exception) {
            null
        } ?: return null
        for (networkInterface in interfaces) {
            if (!networkInterface.isUp || networkInterface.isLoopback) continue
            for (address in networkInterface.inetAddresses) {
                if (address is Inet4Address && !address.isLoopbackAddress) return address.hostAddress
            }
        }
        return null
    }

    /** Path, relative to the app's files folder, where a video is kept for casting. */
    @JvmStatic
    fun castVideoPath(item: RemoteVideoItem): String = "cast/video/" + item.getFileName()

    /**
     * The cache file a video is composed into before casting: its name carries "_processing",
     * which becomes "_transcoded" once the file is ready.
     */
    @JvmStatic
    fun castVideoCacheFile(context: Context, item: RemoteVideoItem): File {
        val name = item.getFileName()
        val dot = name.lastIndexOf('.')
        val processing = if (dot > 0) name.substring(0, dot) + "_processing" + name.substring(dot) else name + "_processing"
        return File(File(context.cacheDir, "cast/video"), processing)
    }

    @JvmStatic
    fun roundToPx(value: Float): Int = value.roundToInt()

    @JvmStatic
    fun formatText(format: String, vararg args: Any?): String = String.format(format, *args)
}
