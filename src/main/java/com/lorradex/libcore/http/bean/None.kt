package com.lorradex.libcore.http.bean

/**
 * 空类型
 */
class None
