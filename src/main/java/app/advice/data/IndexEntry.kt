/*
 * Room entity for IndexTable, keyed by the _Date text column, with optional value and extra
 * strings.
 */
package app.advice.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "IndexTable")
class IndexEntry {
    @PrimaryKey
    @ColumnInfo(name = "_Date")
    var date: String = ""

    @ColumnInfo
    var value: String? = ""

    @ColumnInfo
    var extra: String? = ""
}
