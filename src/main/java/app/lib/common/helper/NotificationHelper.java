package app.lib.common.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

/**
 * Builds notifications on a channel, creating the channel first on API 26+ (named by its id, low
 * importance so that repeated posts make no sound). Returns null without a context or channel.
 */
public final class NotificationHelper {

    private NotificationHelper() {
    }

    public static NotificationCompat.Builder createBuilder(Context context, String channelId) {
        if (context == null || TextUtils.isEmpty(channelId)) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist from API 26. Below that, NotificationCompat ignores the channel id.
            NotificationManager manager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) {
                return null;
            }
            // An existing channel keeps its settings, including any the user changed. The name and
            // importance here apply only when it is first created.
            if (manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(new NotificationChannel(channelId, channelId,
                        NotificationManager.IMPORTANCE_LOW));
            }
        }
        return new NotificationCompat.Builder(context, channelId);
    }
}
