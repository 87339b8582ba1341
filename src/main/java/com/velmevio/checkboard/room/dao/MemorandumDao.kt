/*
 * Room queries over MemorandumTable, where each row belongs to a category through typeSymbol and
 * is identified by symbol. Reads are blocking and mostly ordered by sort ascending, then
 * createTime. Inserts replace any row with the same primary key, and deletes work either per
 * category or per entity.
 */
package com.velmevio.checkboard.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.velmevio.checkboard.room.MemorandumTable

@Dao
interface MemorandumDao {

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insert(memorandumTable: MemorandumTable)

	/**
	 * Unlike the two queries below, ties on sort are broken by newest createTime first.
	 */
	@Query("select * from MemorandumTable where typeSymbol = :typeSymbol order by sort , createTime desc")
	fun getTypeMemorandums(typeSymbol :String): MutableList<MemorandumTable>

	@Query("select * from MemorandumTable where typeSymbol = :typeSymbol order by sort , createTime")
	fun getTypeAllMemorandums(typeSymbol :String): MutableList<MemorandumTable>

	@Query("select * from MemorandumTable where typeSymbol = :typeSymbol order by sort , createTime")
	fun getAllMemorandums(typeSymbol :String): MutableList<MemorandumTable>

	/**
	 * Returns rows of every typeSymbol, ordered the same way.
	 */
	@Query("select * from MemorandumTable order by sort , createTime")
	fun getTypeSyncAllMemorandums(): MutableList<MemorandumTable>

	/**
	 * Returns how many rows were removed, or 0 when the category has none.
	 */
	@Query("delete from MemorandumTable where typeSymbol = :typeSymbol")
	fun deleteMemorandum(typeSymbol :String):Int

	@Query("select * from MemorandumTable where symbol = :sysmbol and typeSymbol = :typeSymbol order by sort , createTime")
	fun getMemorandum(typeSymbol: String,sysmbol: String): MemorandumTable?

	@Query("select * from MemorandumTable where symbol = :sysmbol order by sort , createTime")
	fun getMemorandum(sysmbol: String): MemorandumTable?

	//查询分类最小的数据
	@Query("select * from MemorandumTable where typeSymbol = :typeSymbol order by sort limit 1")
	fun getFirstTypeMemorandum(typeSymbol :String): MemorandumTable?

	//查询最大排序好得记录
	@Query("select max(sort) from MemorandumTable")
	fun getMemorandumMaxSort(): Int

	/**
	 * Room matches the row by the entity's primary key, so the other field values need not match
	 * the stored row.
	 */
	@Delete
	fun delete(memorandumTable: MemorandumTable)

	//查询分类记录数量
	@Query("select count(1) from MemorandumTable where typeSymbol = :typeSymbol")
	fun getMemorandumCount(typeSymbol :String): Int
}
