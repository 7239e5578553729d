package com.drabevik.tongxue.presenter.store;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.model.entity.Address;
import com.drabevik.tongxue.view.store.SubEventOrderView;

/**
 * Loads an event's bookable dates, times and prices, saves the home address and creates the event order.
 */
public interface SubEventOrderPresenter extends MvpPresenter<SubEventOrderView> {

    void fetchEventClaims(String eventId);

    void createEventOrder(String mobile, String childName, String childBirthday, String childGender, String addressId, String eventId,
                          int price, int unitPrice, int quantity, String eventDate, String eventTime, String priceId);

    void updateAddress(Address address);

    void addAddress(Address address);
}
