/*
 * Holds one address entry with city, district, road, title and coordinates, plus a selected flag,
 * and can travel between Android components as a Parcel. Writing and reading the parcel are
 * matched by hand, field by field. Equality and hashing look only at id, so two instances with the
 * same id count as the same address in sets and list lookups.
 */
package com.drabevik.tongxue.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Address implements Parcelable {
    private long id;
    private long cityId;
    private String cityName;
    private String districtName;
    private String detailAddress;
    private String roadname;
    private String title;
    /**
     * Coordinates are kept as strings, unlike Area's doubles, and are parcelled as strings.
     */
    private String latitude;
    private String longitude;
    /**
     * Part of the parcel but ignored by equals and hashCode.
     */
    private boolean selected;

    public Address() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getRoadname() {
        return roadname;
    }

    public void setRoadname(String roadname) {
        this.roadname = roadname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field
     * needs the same change in both, or later fields read the wrong values.
     */
    protected Address(Parcel in) {
        id = in.readLong();
        cityId = in.readLong();
        cityName = in.readString();
        districtName = in.readString();
        detailAddress = in.readString();
        roadname = in.readString();
        title = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(cityId);
        dest.writeString(cityName);
        dest.writeString(districtName);
        dest.writeString(detailAddress);
        dest.writeString(roadname);
        dest.writeString(title);
        dest.writeString(latitude);
        dest.writeString(longitude);
        // The flag goes as one byte, 1 for true, and the reader treats any non-zero byte as true.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the Android framework to rebuild Address instances, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Only id is compared; a null or non-Address argument gives false.
        return o instanceof Address && ((Address) o).id == id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits. Example: id 0x100000005 gives 0x100000005 ^ 0x1 cast
        // to int, which is 4. Equal ids always hash equally, which matches equals.
        return (int) (id ^ (id >>> 32));
    }
}
