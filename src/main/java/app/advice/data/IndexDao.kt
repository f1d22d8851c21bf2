/*
 * Declares Room reads of IndexTable: a LiveData stream of all rows, and a suspend LIKE lookup on
 * the _Date key.
 */
package app.advice.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

@Dao
interface IndexDao {
    @Query("SELECT * FROM IndexTable ")
    fun getAllIndexes(): LiveData<List<IndexEntry>>

    /**
     * 通过日期查询
     * @param data 日期
     */
    @Query("SELECT * FROM IndexTable WHERE _Date LIKE :data")
    suspend fun query(data: String): List<IndexEntry>


}
