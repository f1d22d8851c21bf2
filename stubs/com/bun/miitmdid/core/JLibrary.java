// Stand-in for the OAID device-identifier SDK (com.bun.*), which no registry serves: called members only.
package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Stand-in for the device identifier service's (MSA OAID SDK) loader. The real library loads its
 * native part here, before the Application's onCreate; this one only remembers the context so that
 * MdidSdkHelper can tell whether the entry ran.
 */
public class JLibrary {

    static Context context;

    public static void InitEntry(Context context) {
        JLibrary.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
