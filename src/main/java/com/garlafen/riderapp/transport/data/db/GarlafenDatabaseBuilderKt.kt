/*
 * Holds the file name Room uses for the database.
 */
@file:JvmName("GarlafenDatabaseBuilderKt")

package com.garlafen.riderapp.transport.data.db

const val ROOM_DATABASE_NAME = "Garlafen_scan_db"
