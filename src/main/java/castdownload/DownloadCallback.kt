package castdownload

/**
 * Told when a download ends: null on success, or the error.
 */
interface DownloadCallback : (Any?) -> Any?
