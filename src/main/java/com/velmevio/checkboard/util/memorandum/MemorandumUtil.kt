/*
 * Builds memo records (MemorandumTable), memo types (MemorandumTypeTable) and memo child items,
 * and saves them through the DAOs of the AppDatabase passed into each call. Most methods set
 * fields on an entity, stamp times from DateUtil, and then call the DAO's insert, which the update
 * methods also use to save changes to rows that already exist. New memos, and memos moved to
 * another type, get a sort one above getMemorandumMaxSort, so they come after the current maximum.
 * Generated symbols link memos to types through typeSymbol and children to memos through
 * titleSymbol. createMemorandum and createMemorandumChild only build objects, so the caller must
 * save them.
 */
package com.velmevio.checkboard.util.memorandum

import com.velmevio.checkboard.AppDatabase
import com.velmevio.checkboard.room.MemorandumChildTable
import com.velmevio.checkboard.room.MemorandumTable
import com.velmevio.checkboard.room.MemorandumTypeTable
import com.velmevio.checkboard.util.DateUtil

/**
 * 便签创建
 */
class MemorandumUtil {

    companion object {

        const val ADD_TYPE = 99999

        private fun getMemorandumSymbol(): String {
            // Memo symbols differ only by the millisecond clock, while type and child symbols also
            // get a random suffix.
            return "memorandum_symbol_" + System.currentTimeMillis()
        }

        private fun getMemorandumChildSymbol(): String {
            // Math.floor returns a Double, so the suffix prints with ".0". For example, random
            // 0.1234565 gives 123456.5 + 1, which floors to 123457.0. The suffix is therefore
            // "_123457.0", and it always falls between 1.0 and 1000000.0.
            return "memorandum_child_symbol_" + System.currentTimeMillis() + "_" + Math.floor(Math.random() * 1000000 + 1)
        }

        private fun getMemorandumTypeSymbol(): String {
            // The time is read once and joined with the same kind of random Double suffix as child
            // symbols.
            val time = System.currentTimeMillis()
            return "memorandum_type_symbol_" + time + "_" + Math.floor(Math.random() * 1000000 + 1)
        }

        /***
         * 创建便签类型
         */
        fun createMemorandumType(
            name: String,
            sort: Int,
            appDatabase: AppDatabase
        ): MemorandumTypeTable {
            val memorandumType = MemorandumTypeTable()
            memorandumType.symbol = getMemorandumTypeSymbol()
            memorandumType.name = name
            memorandumType.sort = sort
            memorandumType.createTime = DateUtil.getNowDateTimeString()
            memorandumType.updateTime = DateUtil.getNowDateTimeString()
            // The returned object carries the new symbol, which callers pass as typeSymbol when
            // they create memos under this type.
            appDatabase.memorandumTypeDao().insert(memorandumType)

            return memorandumType
        }

        /***
         * 修改便签类型
         */
        fun updateMemorandumType(
            name: String,
            mt: MemorandumTypeTable,
            appDatabase: AppDatabase
        ): MemorandumTypeTable {
            mt.name = name
            mt.updateTime = DateUtil.getNowDateTimeString()
            // The same insert call saves the renamed type. Whether it overwrites the stored row
            // depends on the DAO's conflict handling.
            appDatabase.memorandumTypeDao().insert(mt)
            return mt
        }

        /***
         * 插入便签
         */
        fun insertMemorandum(
            typeSymbol: String,
            mt: MemorandumTable,
            appDatabase: AppDatabase
        ): MemorandumTable {
            // getMemorandumMaxSort is given no type symbol. If the maximum it returns is 7, this
            // memo gets 8 and sorts after those memos.
            val sort = appDatabase.memorandumDao().getMemorandumMaxSort() + 1
            mt.sort = sort
            mt.typeSymbol = typeSymbol
            mt.updateTime = DateUtil.getNowDateTimeString()
            appDatabase.memorandumDao().insert(mt)
            return mt
        }

        /***
         * 修改便签
         */
        fun updateMemorandum(
            name: String,
            mt: MemorandumTable,
            appDatabase: AppDatabase
        ): MemorandumTable {
            // Only the title changes here, and updateTime is left as it was.
            mt.title = name
            appDatabase.memorandumDao().insert(mt)
            return mt
        }

        /***
         * 修改便签状态
         */
        fun updateMemorandumStatus(
            status: Int,
            mt: MemorandumTable,
            appDatabase: AppDatabase
        ): MemorandumTable {
            // The status is saved without changing updateTime.
            mt.status = status
            appDatabase.memorandumDao().insert(mt)
            return mt
        }

        /***
         * 修改便签
         */
        fun updateMemorandumTable(
            mt: MemorandumTable,
            appDatabase: AppDatabase
        ): MemorandumTable {
            // The memo is saved exactly as the caller left it, so the caller must set any changed
            // fields before this call.
            appDatabase.memorandumDao().insert(mt)
            return mt
        }

        /***
         * 修改便签类型排序
         */
        fun updateMemorandumTypeSort(
            sort: Int,
            mt: MemorandumTypeTable,
            appDatabase: AppDatabase
        ): MemorandumTypeTable {
            // The caller chooses the new position, and no other type's sort is shifted here.
            mt.sort = sort
            mt.updateTime = DateUtil.getNowDateTimeString()
            appDatabase.memorandumTypeDao().insert(mt)
            return mt
        }

        /***
         * 修改便签排序
         */
        fun updateMemorandumSort(
            sort: Int,
            mt: MemorandumTable,
            appDatabase: AppDatabase
        ): MemorandumTable {
            mt.sort = sort
            mt.updateTime = DateUtil.getNowDateTimeString()
            appDatabase.memorandumDao().insert(mt)
            return mt
        }

        /***
         * 剪切便签
         */
        fun cutMemorandumTable(mt: MemorandumTable, appDatabase: AppDatabase): MemorandumTable {
            // Clearing typeSymbol unlinks the memo from its type. updateMemorandumTableTypeSymbol
            // can later attach it to another type.
            mt.typeSymbol = ""
            mt.updateTime = DateUtil.getNowDateTimeString()
            appDatabase.memorandumDao().insert(mt)
            return mt
        }

        /***
         * 修改便签便签类型
         */
        fun updateMemorandumTableTypeSymbol(
            typeSymbol: String,
            mt: MemorandumTable,
            appDatabase: AppDatabase
        ): MemorandumTable {
            // A moved memo also goes to the end of the order, in the same way as insertMemorandum.
            val sort = appDatabase.memorandumDao().getMemorandumMaxSort() + 1
            mt.sort = sort
            mt.typeSymbol = typeSymbol
            mt.updateTime = DateUtil.getNowDateTimeString()
            appDatabase.memorandumDao().insert(mt)
            return mt
        }

        /***
         * 删除便签类型
         */
        fun deleteMemorandumType(
            mt: MemorandumTypeTable,
            appDatabase: AppDatabase
        ): MemorandumTypeTable {
            // Only the type row is deleted here, and memos that still hold its symbol are not
            // touched by this method.
            appDatabase.memorandumTypeDao().delete(mt)
            return mt
        }

        /***
         * 修改便签类型是否收缩
         */
        fun expandMemorandumType(
            mt: MemorandumTypeTable,
            appDatabase: AppDatabase
        ): MemorandumTypeTable {
            // No field is changed here, so the caller sets the expanded or collapsed state on mt
            // before saving.
            appDatabase.memorandumTypeDao().insert(mt)
            return mt
        }

        /***
         * 创建图片便签
         */
        fun createImageMemorandum(mt: MemorandumTypeTable,
                                  path:String,
                                  appDatabase: AppDatabase) : MemorandumTable {
            val memorandumTable = MemorandumTable()

            memorandumTable.symbol = getMemorandumSymbol()
            memorandumTable.typeSymbol = mt.symbol
            // The title is "图" followed by the current time string from DateUtil, so image memos
            // get a title without any user input.
            memorandumTable.title = "图" + DateUtil.getNowString()
            memorandumTable.createTime = DateUtil.getNowDateTimeString()
            memorandumTable.updateTime = DateUtil.getNowDateTimeString()
            memorandumTable.img = path
            // Image memos use type 0, as plain memos in createMemorandum do, and the picture path
            // is kept in img.
            memorandumTable.type = 0
            memorandumTable.sort = appDatabase.memorandumDao()
                .getMemorandumMaxSort() + 1
            appDatabase.memorandumDao().insert(memorandumTable)
            return memorandumTable
        }

        /***
         * 创建粘贴便签
         */
        fun createPasteMemorandum(symbol: String,
                                  content:String,
                                  type: Int,
                                  appDatabase: AppDatabase,
                                  url : String = "") : MemorandumTable{
            var memorandumTable = MemorandumTable()

            memorandumTable.symbol = getMemorandumSymbol()
            memorandumTable.typeSymbol = symbol
            memorandumTable.title = content
            // An empty url gives the first colour and any url gives the second. The url itself is
            // stored in ready1.
            memorandumTable.backgroundColor = if (url.isEmpty()) "#fa735d" else "#ec9b43"
            memorandumTable.createTime = DateUtil.getNowDateTimeString()
            memorandumTable.updateTime = DateUtil.getNowDateTimeString()
            memorandumTable.type = type
            memorandumTable.ready1 = url
            memorandumTable.sort = appDatabase.memorandumDao()
                .getMemorandumMaxSort() + 1
            appDatabase.memorandumDao().insert(memorandumTable)

            return memorandumTable
        }

        fun createMemorandum(typeSymbol: String,
                             appDatabase: AppDatabase) : MemorandumTable {
            val memorandum = MemorandumTable()
            // The memo is not inserted here, so the caller saves it after filling in its content.
            memorandum.symbol = MemorandumUtil.getMemorandumSymbol()
            memorandum.typeSymbol = typeSymbol
            memorandum.backgroundColor = "#fa735d"
            memorandum.createTime = DateUtil.getNowDateTimeString()
            memorandum.updateTime = DateUtil.getNowDateTimeString()
            memorandum.type = 0
            // The sort is read when the memo is built, so the value counts only memos saved before
            // this call.
            memorandum.sort = appDatabase.memorandumDao()
                .getMemorandumMaxSort() + 1

            return memorandum
        }

        /***
         * 创建便签子项
         */
        fun createMemorandumChild(
            titleSymbol: String,
            sort: Int,
            content: String
        ): MemorandumChildTable {
            // The child is built only in memory and not inserted, and its sort comes from the
            // caller, not from the database.
            val child = MemorandumChildTable()
            child.titleSymbol = titleSymbol
            child.sort = sort
            child.content = content
            child.symbol = getMemorandumChildSymbol()
            child.createTime = DateUtil.getNowDateTimeString()
            child.updateTime = DateUtil.getNowDateTimeString()
            return child
        }

        /***
         * 删除便签子项
         */
        fun deletedMemorandumChild(mt: MemorandumChildTable, appDatabase: AppDatabase) {
            // The row is found by both the parent memo's symbol and the child's own symbol.
            appDatabase.memorandumChildDao().delete(mt.titleSymbol, mt.symbol)
        }
    }
}
