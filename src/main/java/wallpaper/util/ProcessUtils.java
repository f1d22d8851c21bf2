/*
 * Decides whether the caller runs in the app's main process by comparing the current process name
 * with the package name. isMainProcess takes the name from getProcessName on first use and caches
 * it in a shared static field.
 */
package wallpaper.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 进程工具类
 */

public class ProcessUtils {
    /**
     * 应用进程名（缓存，避免重复获取）
     */
    public static String processName;

    /**
     * 判断当前进程是否为主进程
     * 通过进程名判断，主进程包名即为进程名
     */
    public static boolean isMainProcess(Context context) {
        try {
            // 首次调用时获取并缓存进程名
            if (processName == null) {
                // The cached value is never refreshed; an empty string from a failed lookup is
                // non-null, so it stays cached and every later call returns false.
                processName = getProcessName(context);
            }
            // 主进程的进程名与包名一致
            return processName != null && processName.equals(context.getPackageName());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取当前进程名
     * 通过ActivityManager获取正在运行的进程列表，匹配当前进程ID
     */
    public static String getProcessName(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                if (processes != null) {
                    int pid = android.os.Process.myPid();
                    for (ActivityManager.RunningAppProcessInfo process : processes) {
                        if (process.pid == pid) {
                            return process.processName;
                        }
                    }
                }
            }
            // Reached when the service or the process list is unavailable or no entry matches this
            // pid, which makes isMainProcess report true.
            return context.getPackageName();
        } catch (Exception e) {
            return "";
        }
    }
}
