/*
 * Callback for a change affecting a single package name, which may be null.
 */
package app.wallpaper

interface PackageListener {
    fun onPackageChanged(packagename: String?)
}
