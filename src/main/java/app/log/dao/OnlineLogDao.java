/*
 * Room DAO over app_online_log. It reads sent rows or the newest unsent rows by descending id, up
 * to count, and batch-inserts, updates or deletes entities by id.
 */
package app.log.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * 在线时长记录接口
 */
@Dao
public interface OnlineLogDao {
    @Query("SELECT * FROM app_online_log WHERE status = 1")
    List<OnlineLog> getSentLogs();

    @Query("SELECT * FROM app_online_log WHERE status = 0 order by id desc limit :count")
    List<OnlineLog> getRecentUnsentLogs(int count);

    @Update
    void updateLogs(OnlineLog...logs);

    @Delete
    void deleteLogs(OnlineLog...logs);

    @Insert
    void insertLogs(OnlineLog...logs);
}
