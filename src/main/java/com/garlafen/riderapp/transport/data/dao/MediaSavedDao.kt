/*
 * Room data-access methods for the uploading_media_data table: insert or replace a row, read every
 * row or those of one refnumber, and delete every row or those of one refnumber.
 */
package com.garlafen.riderapp.transport.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MediaSavedDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTask(uploadingMediaModel: UploadingMediaModel): Long

    @Query("DELETE FROM uploading_media_data")
    fun nukeTable()

    /**
     * A null refnumber matches no rows, because SQL equality with NULL is never true.
     */
    @Query("DELETE FROM uploading_media_data WHERE refnumber = :refnumber")
    fun deleteByRefNumber(refnumber: String?)

    @Query("SELECT * FROM uploading_media_data")
    fun fetchAllMedia(): MutableList<UploadingMediaModel>?

    @Query("SELECT * FROM uploading_media_data WHERE refnumber = :refNumber")
    fun fetchByRefNumber(refNumber: String): MutableList<UploadingMediaModel>?
}
