package app.advice.data

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.lorradex.calendarview.R
import lib.lunar.utils.DateUtils

/**
 * The almanac database: 宜/忌 (YJData) and 神煞 and 胎神 (advices). It is filled on creation from
 * res/raw/almanac_data.txt.
 */
abstract class AlmanacDatabase : RoomDatabase() {
    abstract fun adviceDao(): AdviceDao
    abstract fun yjDao(): YjDao

    companion object {
        @Volatile
        private var instance: AlmanacDatabase? = null

        /**
         * Double-checked locking: the volatile read skips the lock once built. The application
         * context keeps the singleton from holding an activity.
         */
        fun getInstance(context: Context): AlmanacDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, AlmanacDatabase::class.java, "almanac.db")
                .build().also { instance = it }
        }
    }
}

/** What Room's compiler would generate for [AlmanacDatabase]; Room.databaseBuilder finds it by name. */
@Suppress("ClassName")
class AlmanacDatabase_Impl : AlmanacDatabase() {
    private val adviceDao by lazy { AdviceDaoImpl(this) }
    private val yjDao by lazy { YjDaoImpl(this) }

    override fun adviceDao(): AdviceDao = adviceDao
    override fun yjDao(): YjDao = yjDao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Schema version 1. Opening a file of any other version runs onUpgrade, which drops both
        // tables and refills them from the raw file.
        val callback = object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `advices` (`AutoCode` TEXT NOT NULL, `Code` TEXT, `dayGz` TEXT, `fetus` TEXT, `favonian` TEXT, `terrible` TEXT, PRIMARY KEY(`AutoCode`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `YJData` (`jx` TEXT NOT NULL, `gz` TEXT NOT NULL, `ji` TEXT, `yi` TEXT, PRIMARY KEY(`jx`, `gz`))")
                fill(config.context, db)
            }

            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                db.execSQL("DROP TABLE IF EXISTS `advices`")
                db.execSQL("DROP TABLE IF EXISTS `YJData`")
                onCreate(db)
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Sets up Room's change tracking on each open. LiveData queries over these tables
                // are only told of writes after this.
                internalInitInvalidationTracker(db)
            }
        }
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * One data line a (month branch, day 干支) pair, month 子 and day 甲子 first: 宜|忌|吉神|凶神, each
     * character the index (0-9A-Za-z) of a word in the A (宜忌) or S (神煞) list; F lists the 胎神 of
     * the sixty days.
     */
    private fun fill(context: Context, db: SupportSQLiteDatabase) {
        val lines = context.resources.openRawResource(R.raw.almanac_data).bufferedReader().readLines()
            .filter { it.isNotEmpty() && !it.startsWith("#") }
        // Header lines are a one-letter list name, a space, then space-separated words. They must
        // come before all data lines, since takeWhile stops at the first line whose second
        // character is not a space.
        val lists = lines.takeWhile { it[1] == ' ' }.associate { it[0] to it.substring(2).split(" ") }
        // Each code character is looked up in CODES. A character not in CODES gives index -1, and
        // that lookup throws.
        val words = { codes: String, list: Char ->
            codes.map { lists.getValue(list)[CODES.indexOf(it)] }.joinToString(" ")
        }
        // All rows commit together. An exception skips setTransactionSuccessful, so endTransaction
        // rolls the whole fill back.
        db.beginTransaction()
        try {
            // Data line i is month branch i / 60 and day 干支 i % 60, so 12 × 60 = 720 lines. For
            // example, i = 61 is month ZHI[1] and day ganZhiName(1).
            lines.drop(lists.size).forEachIndexed { i, line ->
                val (yi, ji, good, bad) = line.split("|")
                val month = DateUtils.ZHI[i / 60]
                val day = DateUtils.ganZhiName(i % 60)
                // 建除 index is (day branch − month branch) mod 12, the same rule as
                // AlmanacUtils.jianchuIndex. For i = 61: 61 % 60 % 12 = 1, minus 61 / 60 = 1,
                // gives 0, which is 建.
                val jianchu = app.almanac.AlmanacUtils.JIANCHU[Math.floorMod(i % 60 % 12 - i / 60, 12)]
                db.execSQL("INSERT INTO YJData (jx, gz, yi, ji) VALUES (?, ?, ?, ?)", arrayOf(jianchu, day, words(yi, 'A'), words(ji, 'A')))
                db.execSQL(
                    "INSERT INTO advices (AutoCode, Code, dayGz, fetus, favonian, terrible) VALUES (?, ?, ?, ?, ?, ?)",
                    arrayOf(month + day, month, day, lists.getValue('F')[i % 60], words(good, 'S'), words(bad, 'S'))
                )
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * These names must match the created tables, or LiveData over them never refreshes.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, "advices", "YJData")

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        db.execSQL("DELETE FROM `advices`")
        db.execSQL("DELETE FROM `YJData`")
    }

    private companion object {
        /**
         * 62 symbols, so a list can hold at most 62 addressable words.
         */
        const val CODES = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
    }
}
