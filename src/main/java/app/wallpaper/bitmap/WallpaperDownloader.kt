/*
 * Downloads an image from a URL into the app cache directory and reports the result through a
 * DownloadListener. A call first checks its inputs, then does all file and network work on a new
 * thread. If a cached file already exists and BitmapLoader accepts it as an image, that file is
 * returned without any network access. Otherwise the body is streamed into a ".temp" file and
 * renamed to the cache name. Every failure path, including exceptions, ends in onFailure, and each
 * path calls exactly one of onSuccess or onFailure.
 */
package app.wallpaper.bitmap

import android.content.Context
import android.text.TextUtils
import wallpaper.logging.Logger
import wallpaper.util.CacheKeys
import wallpaper.util.PrefKeys
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

object WallpaperDownloader {
    fun download(
        context: Context?,
        url: String?,
        listener: DownloadListener?
    ) {
        // Bad input is reported at once on the caller's thread, and no thread is started.
        if (context == null || TextUtils.isEmpty(url)) {
            listener?.onFailure()
            return
        }
        // Each call starts its own thread, so listener callbacks arrive on that background thread
        // rather than the main thread.
        Thread {
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                val fileName: String = CacheKeys.fileName(url)
                // The directory sits under the app's cache dir, so the system may clear it and the
                // download repeats on the next call.
                val rootDirPath: String = context.cacheDir.absolutePath + "/wallpaper/cs/"

                val file = File(rootDirPath)
                if (!file.exists()) {
                    val mkdirs: Boolean = file.mkdirs()
                    if (!mkdirs) {
                        Logger.debug(
                            PrefKeys.TAG,
                            "创建缓存目录失败"
                        )
                        listener?.onFailure()
                        return@Thread
                    }
                }

                // A cached file that is not a valid image is deleted and downloaded again
                var cacheFile = File(file, fileName)
                if (cacheFile.exists()) {
                    if (BitmapLoader.isValidImage(context, cacheFile.absolutePath)) {
                        Logger.debug(
                            PrefKeys.TAG,
                            "图片缓存已存在: $url"
                        )
                        listener?.onSuccess(cacheFile)
                        return@Thread
                    } else {
                        cacheFile.delete()
                    }
                }

                // Download into a temp file first, then rename it to the cache file
                val tempFile = File(file, "$fileName.temp")
                // A leftover temp file from an earlier interrupted run is removed first, because
                // createNewFile returns false when the file already exists.
                if (tempFile.exists()) {
                    tempFile.delete()
                }
                val newFile: Boolean = tempFile.createNewFile()
                if (!newFile) {
                    Logger.debug(
                        PrefKeys.TAG,
                        "创建缓存文件失败: $url"
                    )
                    listener?.onFailure()
                    return@Thread
                }

                // The cast requires an http or https URL; any other scheme throws
                // ClassCastException and ends in the catch below.
                val httpURLConnection: HttpURLConnection = URL(url).openConnection() as HttpURLConnection
                httpURLConnection.connect()

                // HttpURLConnection throws here for error statuses such as 404, which also leads
                // to onFailure.
                inputStream = httpURLConnection.inputStream
                outputStream = FileOutputStream(tempFile)
                val bytes: ByteArray = ByteArray(1024)
                var i: Int
                // Copies in chunks of up to 1024 bytes until read returns -1; for example, a
                // 2500-byte body is written as 1024, 1024 and 452 bytes.
                while ((inputStream!!.read(bytes).also { i = it }) != -1) {
                    outputStream!!.write(bytes, 0, i)
                }

                // Renaming only after the copy finishes means the cache name never points at a
                // partly written file.
                val success: Boolean = tempFile.renameTo(cacheFile)
                if (success) {
                    listener?.onSuccess(cacheFile)
                } else {
                    Logger.debug(
                        PrefKeys.TAG,
                        "缓存文件重命名失败: $url"
                    )
                    listener?.onFailure()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.debug(PrefKeys.TAG, e.toString())
                listener?.onFailure()
            } finally {
                // Each stream is closed in its own try, so a failure closing one does not skip the
                // others.
                try {
                    if (inputStream != null) {
                        inputStream!!.close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    if (outputStream != null) {
                        outputStream!!.close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    if (outputStream != null) {
                        outputStream!!.flush()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.start()
    }
}
