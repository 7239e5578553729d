/*
 * Course search results as nested read-only types: result holds two counts and a list of items,
 * and each item pairs a Field of course columns with a VariableValue of numbers. Nothing here
 * computes; callers go from result to items to fields to reach one course.
 */
package com.drabevik.tongxue.model.store;

import com.drabevik.tongxue.model.net.NetworkResponse;

import java.util.List;

/**
 * Course search reply, in the same OpenSearch shape as StoreSearchResponse.
 */
public class CourseSearchResponse extends NetworkResponse {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private int total;
        /**
         * total and num are held separately and neither is derived from items here, so code should
         * not assume either equals getItems().size().
         */
        private int num;
        private List<Item> items;

        public int getTotal() {
            return total;
        }

        public int getNum() {
            return num;
        }

        public List<Item> getItems() {
            return items;
        }

        public static class Item {
            private Field fields;
            private VariableValue variableValue;

            public Field getFields() {
                return fields;
            }

            public VariableValue getVariableValue() {
                return variableValue;
            }

            public static class Field {
                private long id;
                private String course_name;
                private String cover_url;
                /**
                 * price and original_price are strings, so a caller comparing or summing them has
                 * to parse them first.
                 */
                private String price;
                private String original_price;
                private String age_show_name;
                private String neighbourhood_name;
                private String second_cat_name;

                public long getId() {
                    return id;
                }

                public String getCourse_name() {
                    return course_name;
                }

                public String getCover_url() {
                    return cover_url;
                }

                public String getPrice() {
                    return price;
                }

                public String getOriginal_price() {
                    return original_price;
                }

                public String getAge_show_name() {
                    return age_show_name;
                }

                public String getNeighbourhood_name() {
                    return neighbourhood_name;
                }

                public String getSecond_cat_name() {
                    return second_cat_name;
                }
            }

            public static class VariableValue {
                /**
                 * A list of boxed Double, so elements can be null, and unboxing a null one into a
                 * double would throw.
                 */
                private List<Double> extinfo;

                public List<Double> getExtinfo() {
                    return extinfo;
                }
            }
        }
    }
}
