/*
 * Room access to daily_consumption: getDay reads the row for one dayID, and save writes a row,
 * replacing any row it conflicts with.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.open.wifi.freewificonnect.database.DailyConsumption;

@Dao
public interface ConsumptionDao {
    @Query("SELECT * FROM daily_consumption WHERE dayID = ?")
    DailyConsumption getDay(String dayID);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(DailyConsumption day);
}
