/*
 * Declares Room queries on YJData: all rows as LiveData, or a suspend LIKE match on both key
 * columns, jx and gz.
 */
package app.advice.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

@Dao
interface YjDao {
    @Query("SELECT * FROM YJData ")
    fun getAllYj(): LiveData<List<YjData>>
    /**
     * 通过吉凶和干支查询
     * @param jx 吉凶
     * @param gz 干支
     */
    @Query("SELECT * FROM YJData WHERE jx LIKE :jx AND gz LIKE :gz")
    suspend fun query(jx: String, gz: String): List<YjData>

}
