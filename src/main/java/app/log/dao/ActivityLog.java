/*
 * Room entity for one row of the app_activity_log table. Each row holds an event id, a sub-event
 * id, an event type, a date string and an upload status of 0 (not uploaded) or 1 (uploaded).
 */
package app.log.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 活动日志记录
 */
@Entity(tableName = ActivityLog.TABLE_NAME)
public class ActivityLog {
    public static final String TABLE_NAME = "app_activity_log";
    public static final String ID_COLUMN = "id";
    public static final String STATUS_COLUMN = "status";

    /**
     * Left at 0 before insert so the DAO binds NULL and SQLite assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long logId;//id
    @ColumnInfo(name = "eventId")
    public String eventId;
    @ColumnInfo(name = "subEventId")
    public String subEventId;
    @ColumnInfo(name = "eventType")
    public String eventType;
    @ColumnInfo(name = "date")
    public String date;//时间
    @ColumnInfo(name = "status")
    public int status;//状态，0=未上传 1=已经上传
}
