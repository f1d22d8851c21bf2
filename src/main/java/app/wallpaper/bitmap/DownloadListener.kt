/*
 * Result callback for WallpaperDownloader, which delivers the cached file on success.
 */
package app.wallpaper.bitmap

import java.io.File

interface DownloadListener {
    fun onSuccess(cacheFile: File?)

    fun onFailure()
}
