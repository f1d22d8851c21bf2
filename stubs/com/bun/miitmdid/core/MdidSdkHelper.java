// Stand-in for the OAID device-identifier SDK (com.bun.*), which no registry serves: called members only.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.util.UUID;

/**
 * Stand-in for the device identifier service (MSA OAID SDK). It is a plain device service: the
 * anonymous device identifier (OAID) is a random id made once per device and kept in this stand-in's
 * own preference file, and the listener is told about it at once. InitSdk answers -1 (0 when it ran) when JLibrary.InitEntry has not run first.
 */
public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (JLibrary.context == null) {
            return -1;
        }
        SharedPreferences store = context.getSharedPreferences("mdid_device_identifier", Context.MODE_PRIVATE);
        String oaid = store.getString("oaid", null);
        // Unlike the real SDK, this OAID is a random UUID kept in app preferences.
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            store.edit().putString("oaid", oaid).commit();
        }
        final String id = oaid;
        if (listener != null) {
            listener.OnSupport(true, new IdSupplier() {
                @Override
                public String getOAID() {
                    return id;
                }
            });
        }
        return 0;
    }
}
