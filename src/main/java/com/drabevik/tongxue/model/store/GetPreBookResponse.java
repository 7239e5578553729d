/*
 * Read-only booking data nested three deep: stock lists dates, each date lists EventTime entries,
 * and each time lists its Price options. Counts and limits sit at the top level beside the title
 * and cover.
 */
package com.drabevik.tongxue.model.store;

import com.drabevik.tongxue.model.net.NetworkResponse;

import java.util.List;

/**
 * Booking data of an event: the dates in stock, each with its times and each time's prices.
 * bookInfo lists the booking fields required ("1".."5").
 */
public class GetPreBookResponse extends NetworkResponse {
    private String title;
    private String coverUrl;
    private String bookInfo;
    /**
     * quantityLimit, bookCount and stockCount are ints kept as parsed; none is checked against the
     * stock list here.
     */
    private int quantityLimit;
    private int bookCount;
    private int stockCount;
    private List<Stock> stock;

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getBookInfo() {
        return bookInfo;
    }

    public int getQuantityLimit() {
        return quantityLimit;
    }

    public int getBookCount() {
        return bookCount;
    }

    public int getStockCount() {
        return stockCount;
    }

    public List<Stock> getStock() {
        return stock;
    }

    /**
     * One date in stock; eventDate is a string, so ordering or comparing dates needs parsing.
     */
    public static class Stock {
        private String eventDate;
        private List<EventTime> eventTimes;

        public String getEventDate() {
            return eventDate;
        }

        public List<EventTime> getEventTimes() {
            return eventTimes;
        }
    }

    public static class EventTime {
        private String time;
        private List<Price> prices;

        public String getTime() {
            return time;
        }

        public List<Price> getPrices() {
            return prices;
        }
    }

    /**
     * One price option of a time; id, price and userBookLimit are all strings, so a caller must
     * parse userBookLimit before comparing it with a booking count.
     */
    public static class Price {
        private String id;
        private String price;
        private String priceTitle;
        private String userBookLimit;

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceTitle() {
            return priceTitle;
        }

        public String getUserBookLimit() {
            return userBookLimit;
        }
    }
}
