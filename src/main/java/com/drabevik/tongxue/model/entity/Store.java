/*
 * Describes one store (identity, address and district, category and tag names, rating, location,
 * contact, opening details, facilities and categories) and can travel between Android components
 * as a Parcelable. The comma-separated catnames and tagnames strings are kept whole and split into
 * arrays on demand by the two split helpers. The Parcel constructor and writeToParcel must stay
 * aligned field by field. facilitys and categorys are outside that pair, so they come back null
 * after a parcel round trip.
 */
package com.drabevik.tongxue.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Store implements Parcelable {
    private int id;
    private String storeName;
    private String coverUrl;
    private String address;
    private String districtName;
    private String neighbourhoodName;
    private String ageGroupNames;
    private String catname;
    private String catnames;
    private String tagnames;
    private String couponcats;
    private String level;
    private boolean vip;
    private float totalRating;
    private int appointCount;
    private String dist;
    private String phone;
    private double latitude;
    private double longitude;
    private String h5url;
    private String brief;
    private String businessTime;
    private String establishTime;
    /**
     * floorSpace and galleryful are boxed Integers so an absent value can stay null, and the
     * parcel code uses writeValue and readValue to keep that null.
     */
    private Integer floorSpace;
    private Integer galleryful;
    /**
     * facilitys has only a getter and categorys only a setter; neither list is parcelled.
     */
    private List<Facility> facilitys;
    private String gardenerAvatar;
    private String gardenerSaid;
    private int audition;
    private List<Category> categorys;

    public Store() {
    }

    /**
     * Splits catnames on commas, and a null string yields an empty array. For example, "a,b" gives
     * [a, b]. "a,b," also gives [a, b] because String.split drops trailing empty pieces. An empty
     * string gives one empty element, not zero.
     */
    public String[] splitCatnames() {
        return catnames == null ? new String[0] : catnames.split(",");
    }

    /**
     * Applies the same rule to tagnames, so callers can iterate the result without a null check.
     */
    public String[] splitTagnames() {
        return tagnames == null ? new String[0] : tagnames.split(",");
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getNeighbourhoodName() {
        return neighbourhoodName;
    }

    public String getAgeGroupNames() {
        return ageGroupNames;
    }

    public void setAgeGroupNames(String ageGroupNames) {
        this.ageGroupNames = ageGroupNames;
    }

    public String getCatname() {
        return catname;
    }

    public String getCatnames() {
        return catnames;
    }

    public void setCatnames(String catnames) {
        this.catnames = catnames;
    }

    public String getTagnames() {
        return tagnames;
    }

    public String getCouponcats() {
        return couponcats;
    }

    public String getLevel() {
        return level;
    }

    public boolean isVip() {
        return vip;
    }

    public float getTotalRating() {
        return totalRating;
    }

    public int getAppointCount() {
        return appointCount;
    }

    public void setAppointCount(int appointCount) {
        this.appointCount = appointCount;
    }

    public String getDist() {
        return dist;
    }

    public String getPhone() {
        return phone;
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

    public String getH5url() {
        return h5url;
    }

    public String getBrief() {
        return brief;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public String getEstablishTime() {
        return establishTime;
    }

    public Integer getFloorSpace() {
        return floorSpace;
    }

    public Integer getGalleryful() {
        return galleryful;
    }

    public List<Facility> getFacilitys() {
        return facilitys;
    }

    public String getGardenerAvatar() {
        return gardenerAvatar;
    }

    public String getGardenerSaid() {
        return gardenerSaid;
    }

    public int getAudition() {
        return audition;
    }

    public void setCategorys(List<Category> categorys) {
        this.categorys = categorys;
    }

    /**
     * Reads the fields in writeToParcel's exact order. A field added to one method must be added
     * to the other at the same position, or every later read is misaligned.
     */
    protected Store(Parcel in) {
        id = in.readInt();
        storeName = in.readString();
        coverUrl = in.readString();
        address = in.readString();
        districtName = in.readString();
        neighbourhoodName = in.readString();
        ageGroupNames = in.readString();
        catname = in.readString();
        catnames = in.readString();
        tagnames = in.readString();
        couponcats = in.readString();
        level = in.readString();
        // vip travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        vip = in.readByte() != 0;
        totalRating = in.readFloat();
        appointCount = in.readInt();
        dist = in.readString();
        phone = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        h5url = in.readString();
        brief = in.readString();
        businessTime = in.readString();
        establishTime = in.readString();
        // readValue reads the type tag that writeValue put before each value, so a null Integer
        // comes back as null rather than 0.
        floorSpace = (Integer) in.readValue(Integer.class.getClassLoader());
        galleryful = (Integer) in.readValue(Integer.class.getClassLoader());
        gardenerAvatar = in.readString();
        gardenerSaid = in.readString();
        // audition is the last field read, so facilitys and categorys stay null on a Store rebuilt
        // from a parcel.
        audition = in.readInt();
    }

    /**
     * flags are not used. The write sequence here is the contract that the Parcel constructor
     * reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(storeName);
        dest.writeString(coverUrl);
        dest.writeString(address);
        dest.writeString(districtName);
        dest.writeString(neighbourhoodName);
        dest.writeString(ageGroupNames);
        dest.writeString(catname);
        dest.writeString(catnames);
        dest.writeString(tagnames);
        dest.writeString(couponcats);
        dest.writeString(level);
        dest.writeByte((byte) (vip ? 1 : 0));
        dest.writeFloat(totalRating);
        dest.writeInt(appointCount);
        dest.writeString(dist);
        dest.writeString(phone);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(h5url);
        dest.writeString(brief);
        dest.writeString(businessTime);
        dest.writeString(establishTime);
        dest.writeValue(floorSpace);
        dest.writeValue(galleryful);
        dest.writeString(gardenerAvatar);
        dest.writeString(gardenerSaid);
        dest.writeInt(audition);
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the parcelled contents.
        return 0;
    }

    /**
     * Android reads this CREATOR to unparcel Store objects and arrays of them; newArray returns an
     * array of nulls for the caller to fill.
     */
    public static final Creator<Store> CREATOR = new Creator<Store>() {
        @Override
        public Store createFromParcel(Parcel in) {
            return new Store(in);
        }

        @Override
        public Store[] newArray(int size) {
            return new Store[size];
        }
    };
}
