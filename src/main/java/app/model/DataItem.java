package app.model;

import com.google.gson.annotations.SerializedName;

/** One app of the more-apps list. */
public class DataItem {
    @SerializedName("name")
    public String name;

    /** Address of the app's icon; may be empty. */
    @SerializedName("icon")
    public String icon;

    /** Where tapping the app leads, usually its store page. */
    @SerializedName("link")
    public String link;

    @SerializedName("featured")
    public boolean featured;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public boolean isFeatured() {
        return featured;
    }
}
