/*
 * Declares Room queries over the advices table: an observable full listing, and a suspend lookup
 * matching both Code and dayGz with LIKE.
 */
package app.advice.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

@Dao
interface AdviceDao {
    @Query("SELECT * FROM advices ")
    fun getAllAdvices(): LiveData<List<Advice>>
    /**
     * 通过编码和日干支查询
     * @param code 编码
     * @param daygz 日干支
     */
    @Query("SELECT * FROM advices WHERE Code LIKE :code AND dayGz LIKE :daygz")
    suspend fun query(code: String, daygz: String): List<Advice>?



}
