package com.open.wifi.freewificonnect.database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One day's data traffic in bytes: mobile, Wi-Fi and their total. dayID is the date, yyyy-MM-dd. */
@Entity(tableName = "daily_consumption")
public class DailyConsumption {
    @PrimaryKey
    @NonNull
    public String dayID;
    public long timestamp;
    public long mobile;
    public long wifi;
    public long total;

    public DailyConsumption(@NonNull String dayID, long timestamp, long mobile, long wifi, long total) {
        this.dayID = dayID;
        this.timestamp = timestamp;
        this.mobile = mobile;
        this.wifi = wifi;
        this.total = total;
    }
}
