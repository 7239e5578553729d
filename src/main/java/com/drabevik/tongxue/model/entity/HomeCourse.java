/*
 * Holds one course entry (relation type, id, cover, name, age label, prices and second-level
 * category name) and passes it between Android components as a Parcelable. The only declared
 * constructor reads from a Parcel, so code outside this package and its subclasses builds
 * instances through CREATOR. writeToParcel and that constructor must keep the same field order.
 */
package com.drabevik.tongxue.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeCourse implements Parcelable {
    private String relationType;
    private int courseId;
    private String coverUrl;
    private String courseName;
    private String ageShowName;
    /**
     * Prices are kept as text, so any numeric comparison or formatting is left to callers.
     */
    private String price;
    private String originalPrice;
    private String secondCatName;

    /**
     * Reads relationType, then the int courseId, then six strings. This order mirrors
     * writeToParcel, so a new field must be added at the same position in both.
     */
    protected HomeCourse(Parcel in) {
        relationType = in.readString();
        courseId = in.readInt();
        coverUrl = in.readString();
        courseName = in.readString();
        ageShowName = in.readString();
        price = in.readString();
        originalPrice = in.readString();
        secondCatName = in.readString();
    }


    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setAgeShowName(String ageShowName) {
        this.ageShowName = ageShowName;
    }

    public String getAgeShowName() {
        return ageShowName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }


    public static final Creator<HomeCourse> CREATOR = new Creator<HomeCourse>() {
        @Override
        public HomeCourse createFromParcel(Parcel in) {
            return new HomeCourse(in);
        }

        @Override
        public HomeCourse[] newArray(int size) {
            return new HomeCourse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(relationType);
        dest.writeInt(courseId);
        dest.writeString(coverUrl);
        dest.writeString(courseName);
        dest.writeString(ageShowName);
        dest.writeString(price);
        dest.writeString(originalPrice);
        // Written last to match its last read in the Parcel constructor, even though its accessors
        // sit below this method.
        dest.writeString(secondCatName);
    }

    public String getSecondCatName() {
        return secondCatName;
    }

    public void setSecondCatName(String secondCatName) {
        this.secondCatName = secondCatName;
    }
}
