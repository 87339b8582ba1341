package com.velmevio.checkboard.room

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 分类
 */
@Entity
data class MemorandumTypeTable(

    //必须要有一个设置主键，且不能为null
    @PrimaryKey
    var symbol: String ="",
    //分类名称
    var name : String = "",
    //排序
    var sort : Int = 0,
    //创建时间
    var createTime :String = "",
    //修改时间
    var updateTime : String = "",
    //删除时间
    var deleteTime : String = "",
    //状态： 0 正常 ， 1 删除
    var staus : Int = 0,
    //备用
    var ready1 : String = "",
    var ready2 : String = "",
    var ready3 : String = "",
    var ready4 : String = "",
    var ready5 : String = "",
    //记录集合,变量参数,不是表字段
    @Ignore
    var list: MutableList<MemorandumTable> = mutableListOf()

) : Serializable
