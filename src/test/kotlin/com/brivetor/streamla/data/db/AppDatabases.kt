package com.brivetor.streamla.data.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import network.Migrations

/** AppDatabase built as the app's provider builds it: "streamla_db", its migrations, write-ahead logging. */
fun appDatabase(context: Context): AppDatabase = Room.databaseBuilder(context, AppDatabase::class.java, "streamla_db")
    .addMigrations(
        Migrations.MIGRATION_8_9, Migrations.MIGRATION_9_10, Migrations.MIGRATION_10_11, Migrations.MIGRATION_11_12,
        Migrations.MIGRATION_12_13, Migrations.MIGRATION_13_14, Migrations.MIGRATION_14_15,
    )
    .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
    .fallbackToDestructiveMigration()
    .build()
