/*
 * Room DAO over app_activity_log that selects rows by upload status (1 sent, 0 unsent), counts the
 * unsent rows, and batch-inserts, updates or deletes entities.
 */
package app.log.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * 活动日志记录接口，手动实现
 */
@Dao
public interface ActivityLogDao {
    @Query("SELECT * FROM app_activity_log WHERE status = 1")
    List<ActivityLog> getSentLogs();

    /**
     * Newest unsent rows first, by descending id, capped at count rows.
     */
    @Query("SELECT * FROM app_activity_log WHERE status = 0 order by id desc limit :count")
    List<ActivityLog> getRecentUnsentLogs(int count);

    @Insert
    void insertLogs(ActivityLog...logs);

    @Query("SELECT Count(*) FROM app_activity_log WHERE status = 0")
    int countUnsentLogs();

    @Query("SELECT * FROM app_activity_log WHERE status = 0")
    List<ActivityLog> getUnsentLogs();

    @Update
    void updateLogs(ActivityLog...logs);

    @Delete
    void deleteLogs(ActivityLog...logs);
}
