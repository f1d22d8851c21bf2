/*
 * Room entity for YJData whose composite primary key is the pair jx and gz; ji and yi hold
 * nullable text.
 */
package app.advice.data

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "YJData",primaryKeys = ["jx","gz"] )
class YjData {
    @ColumnInfo(name = "jx")
    var jx: String=""

    @ColumnInfo(name = "gz")
    var gz: String=""


    @ColumnInfo(name = "ji")
    var ji: String? = ""

    @ColumnInfo(name = "yi")
    var yi: String? = ""
}
