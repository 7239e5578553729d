/*
 * Carries one event category (id, display name and sort value) and passes it between Android
 * components as a Parcelable. Gson's SerializedName maps the JSON keys id and catname onto the two
 * renamed fields. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them.
 */
package com.drabevik.tongxue.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Event Category
 */
public class EventCategory implements Parcelable {

    @SerializedName("id")
    private long eventcategoryId;

    @SerializedName("catname")
    private String name;

    /**
     * Has no SerializedName, so Gson matches it under the JSON key seq.
     */
    private long seq;


    public EventCategory() {
    }

    /**
     * Leaves seq at 0.
     */
    public EventCategory(long eventcategoryId, String name) {
        this.eventcategoryId = eventcategoryId;
        this.name = name;
    }

    /**
     * Reads long, string, long in the same order writeToParcel writes them. A mismatch would put
     * values into the wrong fields.
     */
    protected EventCategory(Parcel in) {
        eventcategoryId = in.readLong();
        name = in.readString();
        seq = in.readLong();
    }

    public long getEventcategoryId() {
        return eventcategoryId;
    }

    public void setEventcategoryId(long eventcategoryId) {
        this.eventcategoryId = eventcategoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(eventcategoryId);
        dest.writeString(name);
        dest.writeLong(seq);
    }

    public static final Creator<EventCategory> CREATOR = new Creator<EventCategory>() {
        @Override
        public EventCategory createFromParcel(Parcel in) {
            return new EventCategory(in);
        }

        @Override
        public EventCategory[] newArray(int size) {
            return new EventCategory[size];
        }
    };


}
