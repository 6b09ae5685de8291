/*
 * Keeps one lazily built Room database for the process, shared by every caller of getInstance.
 */
package com.garlafen.riderapp.transport.data.db

import android.content.Context

import androidx.room.Room

object GarlafenDatabaseBuilder {
    @Volatile
    private var instance: GarlafenDatabase? = null

    @JvmStatic
    fun getInstance(context: Context): GarlafenDatabase {
        if (instance == null) {
            synchronized(GarlafenDatabase::class) {
                // Checked again under the lock, so two threads that both saw null build the
                // database only once.
                if (instance == null) {
                    instance = buildRoomDB(context)
                }
            }
        }
        return instance!!
    }

    private fun buildRoomDB(context: Context): GarlafenDatabase {
        // A version change with no migration drops and recreates the tables.
        return Room.databaseBuilder<GarlafenDatabase>(
            context.applicationContext,
            GarlafenDatabase::class.java,
            ROOM_DATABASE_NAME
        ).fallbackToDestructiveMigration().build()
    }
}
