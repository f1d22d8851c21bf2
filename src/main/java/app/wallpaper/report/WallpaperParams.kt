/*
 * Supplies the app identifiers, device IDs, the enabled flag and location strings. Every getter
 * except isEnabled may return null.
 */
package app.wallpaper.report

interface WallpaperParams {
    fun getAppId(): String?
    fun getAppTypeId(): String?
    fun getAppQid(): String?
    fun getCleanAppQid(): String?
    fun getRefQidInfo(): String?
    fun getOAID(): String?
    fun getAAID(): String?
    fun getSrcqid(): String?
    fun getSrcplat(): String?
    fun isEnabled(): Boolean
    
    /**
     * Location values, including coordinates, are given as strings rather than numbers.
     */
    fun getProvince(): String?
    fun getCity(): String?
    fun getDistrict(): String?
    fun getLongitude(): String?
    fun getLatitude(): String?
}
