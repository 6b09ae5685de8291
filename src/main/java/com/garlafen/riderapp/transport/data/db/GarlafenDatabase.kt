/*
 * Declares the Room database at schema version 1, holding only the UploadingMediaModel table and
 * exposing its MediaSavedDao.
 */
package com.garlafen.riderapp.transport.data.db

import androidx.room.Database
import androidx.room.RoomDatabase

import com.garlafen.riderapp.transport.data.dao.MediaSavedDao
import com.garlafen.riderapp.transport.data.dao.UploadingMediaModel

@Database(entities = [UploadingMediaModel::class], version = 1)
abstract class GarlafenDatabase: RoomDatabase() {
    abstract fun mediaSavedDao(): MediaSavedDao
}
