package com.garlafen.riderapp.transport.data.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "uploading_media_data")
class UploadingMediaModel : Serializable {

    /**
     * Left at 0, Room assigns a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id = 0

    @ColumnInfo(name = "refnumber")
    var refnumber: String = ""

    @ColumnInfo(name = "array")
    var array: String = "[]"


}
