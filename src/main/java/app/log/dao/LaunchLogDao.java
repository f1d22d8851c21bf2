/*
 * Declares the reads and writes on app_launch_log. The two queries select rows by status value,
 * and insert, update and delete each take any number of LaunchLog rows as varargs.
 */
package app.log.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface LaunchLogDao {
    @Query("SELECT * FROM " + LaunchLog.TABLE_NAME + " WHERE " + LaunchLog.COLUMN_STATUS + " = 1")
    List<LaunchLog> findStatusOneLaunchLogs();

    /**
     * Largest ids first, capped at count rows.
     */
    @Query("SELECT * FROM " + LaunchLog.TABLE_NAME + " WHERE " + LaunchLog.COLUMN_STATUS + " = 0 order by id desc limit :count")
    List<LaunchLog> findRecentStatusZeroLaunchLogs(int count);

    @Update
    void updateLaunchLogs(LaunchLog... launchLog);

    @Insert
    void insertLaunchLogs(LaunchLog... launchLog);

    @Delete
    void deleteLaunchLogs(LaunchLog... launchLog);
}
