/*
 * Opens the Room database file consumption.db, which holds the daily_consumption table.
 * getInstance hands out one shared instance, whose DAO reads and writes DailyConsumption rows.
 */
package com.open.wifi.freewificonnect.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.ConsumptionDao;

/** The app's Room database, implemented by ConsumptionDatabase_Impl. */
@Database(entities = {DailyConsumption.class}, version = 1)
public abstract class ConsumptionDatabase extends RoomDatabase {
    // volatile, so a thread that sees the field non-null also sees the fully built database.
    private static volatile ConsumptionDatabase instance;

    public abstract ConsumptionDao getConsumptionDao();

    public static ConsumptionDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (ConsumptionDatabase.class) {
                if (instance == null) {
                    // The second null check under the lock stops two threads from both building a
                    // database. Keeping the application context means the database holds no
                    // Activity passed in.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            ConsumptionDatabase.class, "consumption.db").build();
                }
            }
        }
        return instance;
    }
}
