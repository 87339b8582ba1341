package com.velmevio.checkboard.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 备忘录子表
 */
@Entity
data class MemorandumChildTable(
    @PrimaryKey
    var symbol: String = "",//主键//
    var titleSymbol: String = "",//父项的指标//
    var content: String = "",//内容//
    var sort: Int = 0,//序号//
    var createTime: String = "",//类型String,初始建立时间//
    var updateTime: String = "",//类型String,最后更新时间//
    var deleteTime: String = "",//类型String,删除时间//
    var staus: Int = 0,//状态//
    var operateStatus: Int = 0,//操作状态//
    var backgroundColor: String = "",//背景色,类型String//
    var foregroundColor: String = "",//前景色//
    var ready1: String = "",//类型String,备用//
    var ready2: String = "",//类型String,备用//
    var ready3: String = "",//类型String,备用//
    var ready4: String = "",//类型String,备用//
    var ready5: String = "",//类型String,备用//
    var ready6: String = "",//类型String,备用//
    var ready7: String = "",//类型String,备用//
    var ready8: String = "",//类型String,备用//
    var ready9: String = "",//类型String,备用//
    var ready10: String = ""//类型String,备用//
) : Serializable
