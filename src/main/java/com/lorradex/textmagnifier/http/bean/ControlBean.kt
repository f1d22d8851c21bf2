/*
 * Remote control configuration: a pull interval, a server time and nested on/off settings for the
 * keep-live, scene and audit features.
 */
package com.lorradex.textmagnifier.http.bean

class ControlBean {

    var pull_interval = "30"
    var server_time: Long = 0
    var items: ConfigCollection? = null

    class ConfigCollection {
        var swtich_all: List<SwitchAllBean>? = null
        var live: KeepLiveConfig? = null
        var scenead: SceneConfigList? = null
        var app_audit: AuditInfo? = null
    }

    class SwitchAllBean {
        var smallvideo = "0"
        var infostream = "0"
    }

    class KeepLiveConfig {
        var sw: String? = ""
        /**
         * True only for the exact lowercase string "on", so null or any other text means off.
         */
        val isEnable: Boolean
            get() = "on" == sw
        var info: List<KeepLiveInfo>? = null
    }

    class SceneConfigList {
        var sw: String? = ""
        /**
         * Same rule as KeepLiveConfig.isEnable.
         */
        val isEnable: Boolean
            get() = "on" == sw
        var info: List<SceneConfigInfo>? = null
    }

    class AuditInfo {
        var onoff: Boolean = true
    }

    class KeepLiveInfo {
        var new_install_start: String = ""
        var new_install_end: String = ""
        var first_show_hours: String = ""
    }

    /**
     * Same fields as KeepLiveInfo, and all of them default to empty strings.
     */
    class SceneConfigInfo {
        var new_install_start: String = ""
        var new_install_end: String = ""
        var first_show_hours: String = ""
    }
}
