/*
 * Declares the Room database over the three memorandum tables and hands out one shared instance
 * through getDatabase. Callers get the database, then reach each table through its abstract DAO
 * accessor, whose body Room generates. The instance is built lazily on the first call and kept in
 * a volatile static field, so later calls return it without locking.
 */
package com.velmevio.checkboard

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.velmevio.checkboard.room.MemorandumChildTable
import com.velmevio.checkboard.room.MemorandumTable
import com.velmevio.checkboard.room.MemorandumTypeTable
import com.velmevio.checkboard.room.dao.MemorandumChildDao
import com.velmevio.checkboard.room.dao.MemorandumDao
import com.velmevio.checkboard.room.dao.MemorandumTypeDao

@Database(entities = [MemorandumTable::class,MemorandumChildTable::class,MemorandumTypeTable::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    // Dao 由 Room 生成实现，这里使用 abstract 关键字
    abstract fun memorandumDao(): MemorandumDao
    abstract fun memorandumChildDao(): MemorandumChildDao
    abstract fun memorandumTypeDao():  MemorandumTypeDao
    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null
        // SingleTon
        fun getDatabase(context: Context): AppDatabase {
            // Double-checked locking: the unlocked read serves the common case, and the second
            // read inside synchronized stops two threads that both saw null from each building a
            // database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "memorandum.db"
                )
                    .allowMainThreadQueries()//允许在主线程中查询
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
