package com.lorradex.statistics.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.log.dao.ActivityLog;
import app.log.dao.ActivityLogDao;
import app.log.dao.LaunchLog;
import app.log.dao.LaunchLogDao;
import app.log.dao.OnlineLog;
import app.log.dao.OnlineLogDao;

/**
 * The statistics SDK's store of events, launches and run times waiting for upload. Room builds the
 * implementation AppLogDatabase_Impl (written by hand, as the DAO implementations are).
 */
@Database(entities = {ActivityLog.class, LaunchLog.class, OnlineLog.class}, version = 1, exportSchema = false)
public abstract class AppLogDatabase extends RoomDatabase {

    // volatile makes a thread that passes the unlocked check see a fully built instance.
    private static volatile AppLogDatabase instance;

    public static AppLogDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppLogDatabase.class) {
                if (instance == null) {
                    // The application context is used so the process-wide instance never holds an
                    // activity. Version 1 is kept with no exported schema.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppLogDatabase.class,
                            "statistic_log.db").build();
                }
            }
        }
        return instance;
    }

    public abstract ActivityLogDao activityLogDao();

    public abstract LaunchLogDao launchLogDao();

    public abstract OnlineLogDao onlineLogDao();
}
