/*
 * Room entity for one row of app_online_log. It holds a timestamp, an online duration, a type code
 * and an upload status of 0 or 1.
 */
package app.log.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * APP在线日志
 */
@Entity(tableName = OnlineLog.TABLE_NAME)
public class OnlineLog {
    public static final String TABLE_NAME = "app_online_log";
    public static final String ID_COLUMN = "id";
    public static final String STATUS_COLUMN = "status";

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long logId;//id

    @ColumnInfo(name = "timestamp")
    public long timestamp;

    @ColumnInfo(name = "duration")
    public long duration;//APP在线时长

    @ColumnInfo(name = "type")
    public int type;//类型

    @ColumnInfo(name = "status")
    public int status;//状态，0=未上传 1=已经上传

}
