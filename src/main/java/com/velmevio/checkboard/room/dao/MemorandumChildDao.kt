/*
 * Room access to MemorandumChildTable rows grouped by titleSymbol: replacing inserts, a LiveData
 * list per title, single-child deletes and a blocking read of every row.
 */
package com.velmevio.checkboard.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.velmevio.checkboard.room.MemorandumChildTable

@Dao
interface MemorandumChildDao {

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insert(memorandumChildTable: MemorandumChildTable)

	/**
	 * The LiveData re-emits the list, oldest createTime first, whenever the table changes.
	 */
	@Query("select * from MemorandumChildTable where titleSymbol = :id order by createTime")
	fun all(id: String): LiveData<MutableList<MemorandumChildTable>>

	@Query("delete from MemorandumChildTable where titleSymbol = :id and symbol = :cid")
	fun delete(id: String, cid: String)

	@Query("select * from MemorandumChildTable")
	fun childSyncAll(): List<MemorandumChildTable>

}
