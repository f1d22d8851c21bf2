package app.log.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = LaunchLog.TABLE_NAME)
public class LaunchLog {
  public static final String TABLE_NAME = "app_launch_log";

  /**
   * The generated SQL refers to the literal column names, so renaming these constants needs the
   * queries to change too.
   */
  public static final String COLUMN_ID = "id";

  public static final String COLUMN_STATUS = "status";

  /**
   * Leaving id at 0 makes the insert assign a fresh id.
   */
  @PrimaryKey(autoGenerate = true)
  @ColumnInfo(name = COLUMN_ID)
  public long id;

  @ColumnInfo(name = "timestamp")
  public long timestamp;

  @ColumnInfo(name = "type")
  public int type;

  @ColumnInfo(name = COLUMN_STATUS)
  public int status;
}
