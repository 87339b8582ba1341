package com.velmevio.checkboard.room

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable
import java.util.HashSet

/**
 * 便签主类
 */
@Entity
data class MemorandumTable(
    //标识
    @PrimaryKey
    var symbol:String = "",
    //类型
    var typeSymbol:String = "",
    //标题
    var title:String = "",
    //图标
    var img:String = "",
    //排序
    var sort:Int = 0,
    //创建时间
    var createTime:String = "",
    //更新时间
    var updateTime:String = "",
    //删除时间
    var deleteTime:String = "",
    //状态
    var status: Int = 0,
    //类型
    var type: Int = 0,
    //背景色
    var backgroundColor:String = "#2f2f2f",
    //前景色
    var foregroundColor:String = "#FFFFFF",
    //预留字段1
    var ready1:String = "",
    //预留字段2
    var ready2:String = "",
    //预留字段3
    var ready3:String = "",
    //预留字段4
    var ready4:String = "",
    //预留字段5
    var ready5:String = "",
    //预留字段6
    var ready6:String = "",
    //预留字段7
    var ready7:String = "",
    //预留字段8
    var ready8:String = "",
    //预留字段9
    var ready9:String = "",
    //预留字段10
    var ready10:String = "",
    //所属类型
    @Ignore
    var parent: MemorandumTypeTable? = null,
    //便签集合
    @Ignore
    var list:MutableSet<MemorandumChildTable> = HashSet<MemorandumChildTable>()
): Serializable
