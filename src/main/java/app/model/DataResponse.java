/*
 * Gson maps a JSON object's "data" array onto this list of DataItem entries.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DataResponse {

    @SerializedName("data")
    public ArrayList<DataItem> dataItems;

    public ArrayList<DataItem> getDataItems() {
        // Null when the parsed JSON has no "data" key.
        return dataItems;
    }
}
