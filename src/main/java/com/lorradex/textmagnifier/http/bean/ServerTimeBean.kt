package com.lorradex.textmagnifier.http.bean

import app.lib.base.util.AppUtils
import app.lib.common.helper.StringCodec

class ServerTimeBean {

    var spte: String = ""

    // spte is decoded first, then parsed to a long (-1 when it can't be)
    fun getSpet(): Long {
        // An undecodable or non-numeric spte yields -1, not an exception.
        return AppUtils.toLongOrDefault(StringCodec.decode(spte), -1L)
    }
}
