/*
 * Calls JLibrary.InitEntry on API 26 and above, skips a null context, and prints exceptions
 * instead of propagating them.
 */
package app.deviceinit;

import android.content.Context;
import android.os.Build;

import com.bun.miitmdid.core.JLibrary;

public class DeviceIdInit {
    public static void init(Context context) {
        if (context == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                JLibrary.InitEntry(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
