/*
 * Defines a Room entity for the advices table, one row per AutoCode key, with nullable text
 * columns that AdviceDao filters by Code and dayGz.
 */
package app.advice.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "advices")
class Advice {
    /**
     * The only non-null column; every other field is nullable, so readers must handle null values.
     */
    @PrimaryKey
    @ColumnInfo(name = "AutoCode")
    var autoCode: String = ""

    @ColumnInfo(name = "Code")
    var code: String? = ""

    @ColumnInfo(name = "dayGz")
    var dayGz: String? = ""

    @ColumnInfo(name = "fetus")
    var fetus: String? = ""

    @ColumnInfo(name = "favonian")
    var favonian: String? = ""

    @ColumnInfo(name = "terrible")
    var terrible: String? = ""

    override fun toString(): String {
        return "CalendarAdvices(autoCode='$autoCode', code=$code, dayGz=$dayGz, fetus=$fetus, favonian=$favonian, terrible=$terrible)"
    }

}
