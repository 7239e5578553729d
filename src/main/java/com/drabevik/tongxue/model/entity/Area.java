/*
 * Holds one area, such as a city, district or business area, with its names, pinyin, group id and
 * coordinates, and writes it to a parcel field by field so it can pass between Android components.
 * AreaDao builds these from its table and also creates synthetic ones with zero or negative ids
 * for its filter lists.
 */
package com.drabevik.tongxue.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Area implements Parcelable {
    /**
     * AreaDao uses -1 for 附近, 0 for 全城 and 全部, and -1 to -4 for the distance choices.
     */
    private long areaId;
    /**
     * Has no getter or setter; it is carried through the parcel, and AreaDao reads it as the
     * parentId JSON field through Gson.
     */
    private long parentId;
    private String name;
    /**
     * For AreaDao's distance entries this holds the distance in km, for example "3" for 3千米.
     */
    private String fullName;
    private String pinyin;
    private String groupId;
    private double latitude;
    private double longitude;

    public Area() {
    }

    public long getAreaId() {
        return areaId;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Reads in the exact order writeToParcel writes, including parentId; both must change
     * together.
     */
    protected Area(Parcel in) {
        areaId = in.readLong();
        parentId = in.readLong();
        name = in.readString();
        fullName = in.readString();
        pinyin = in.readString();
        groupId = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(areaId);
        dest.writeLong(parentId);
        dest.writeString(name);
        dest.writeString(fullName);
        dest.writeString(pinyin);
        dest.writeString(groupId);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Area> CREATOR = new Creator<Area>() {
        @Override
        public Area createFromParcel(Parcel in) {
            return new Area(in);
        }

        @Override
        public Area[] newArray(int size) {
            return new Area[size];
        }
    };
}
