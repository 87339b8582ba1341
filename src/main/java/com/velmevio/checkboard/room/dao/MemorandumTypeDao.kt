/*
 * Room access to MemorandumTypeTable categories: a replacing multi-row insert, reads of rows with
 * staus 0 (as LiveData or blocking), a blocking read that also includes other status values, a
 * lookup by ready1, and delete by primary key.
 */
package com.velmevio.checkboard.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.velmevio.checkboard.room.MemorandumTypeTable

@Dao
interface MemorandumTypeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg   memorandumTypeTable: MemorandumTypeTable)
    //vararg  var记录集合

    @Query("select * from MemorandumTypeTable where staus = 0 order by sort")
    fun  getAll(): LiveData<MutableList<MemorandumTypeTable>>

    @Query("select * from MemorandumTypeTable where staus = 0 order by sort")
    fun  getAll1(): MutableList<MemorandumTypeTable>

    @Query("select * from MemorandumTypeTable order by sort")
    fun  getSyncAll(): List<MemorandumTypeTable>

    //获取默认分类
    @Query("select * from MemorandumTypeTable where ready1 = 1")
    fun getRecycle(): MemorandumTypeTable

    @Delete
    fun delete(memorandumTypeTable: MemorandumTypeTable)
}
