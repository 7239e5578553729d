/*
 * Models a nested search reply. The top level carries a status, a request id, a tracer, an errors
 * list and one Result. Result carries timing, three counts, facets and a list of Item, and each
 * Item holds a Field record, a VariableValue and its sort expression values. Reading a store means
 * walking getResult(), getItems(), an index and then getFields(); every step can return null,
 * because no field is set by default. All members are plain accessors with no validation or
 * conversion.
 */
package com.drabevik.tongxue.model.store;

import com.drabevik.tongxue.model.net.NetworkResponse;

import java.util.List;

public class StoreSearchResponse extends NetworkResponse {

    /**
     * status and request_id are text kept as given; the underscored names carry into the
     * accessors, so request_id is read with getRequest_id.
     */
    private String status;
    private String request_id;
    /**
     * Null until setResult runs; check it before calling getItems or any other Result accessor.
     */
    private Result result;
    /**
     * tracer is typed Object and errors is List<?>, so neither has a declared shape; callers must
     * test types with instanceof before casting, and can read errors elements only as Object.
     */
    private Object tracer;
    private List<?> errors;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public void setTracer(Object tracer) {
        this.tracer = tracer;
    }

    public void setErrors(List<?> errors) {
        this.errors = errors;
    }

    public String getStatus() {
        return status;
    }

    public String getRequest_id() {
        return request_id;
    }

    public Result getResult() {
        return result;
    }

    public Object getTracer() {
        return tracer;
    }

    public List<?> getErrors() {
        return errors;
    }

    /**
     * Static nested, so a Result can be created without a StoreSearchResponse instance; it sits
     * one level below the top and holds the hit list.
     */
    public static class Result {

        /**
         * searchtime is a double and total, num and viewtotal are ints, all 0 when unset; the
         * three counts are independent of items.size(), and nothing here compares them with it.
         */
        private double searchtime;
        private int total;
        private int num;
        private int viewtotal;
        /**
         * items may be null or empty, and items.get(0) then throws NullPointerException or
         * IndexOutOfBoundsException, so test both before indexing.
         */
        private List<Item> items;
        /**
         * facet is List<?>; its elements come back as Object, and nothing but null can be added
         * through it.
         */
        private List<?> facet;

        public void setSearchtime(double searchtime) {
            this.searchtime = searchtime;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setViewtotal(int viewtotal) {
            this.viewtotal = viewtotal;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }

        public void setFacet(List<?> facet) {
            this.facet = facet;
        }

        public double getSearchtime() {
            return searchtime;
        }

        public int getTotal() {
            return total;
        }

        public int getNum() {
            return num;
        }

        public int getViewtotal() {
            return viewtotal;
        }

        public List<Item> getItems() {
            return items;
        }

        public List<?> getFacet() {
            return facet;
        }

        /**
         * One hit: fields carries the store record, variableValue holds extra numbers and
         * sortExprValues holds text values; each is null when unset.
         */
        public static class Item {

            private Field fields;
            private VariableValue variableValue;
            /**
             * Sort values are held as strings, so a numeric comparison needs parsing first:
             * Double.parseDouble("2.5") gives 2.5.
             */
            private List<String> sortExprValues;

            public void setFields(Field fields) {
                this.fields = fields;
            }

            public void setVariableValue(VariableValue variableValue) {
                this.variableValue = variableValue;
            }

            public void setSortExprValues(List<String> sortExprValues) {
                this.sortExprValues = sortExprValues;
            }

            public Field getFields() {
                return fields;
            }

            public VariableValue getVariableValue() {
                return variableValue;
            }

            public List<String> getSortExprValues() {
                return sortExprValues;
            }

            /**
             * Every attribute of a store hit, held mostly as String, including values named like
             * numbers such as longitude, latitude, total_rating and appoint_count; tags and
             * tagnames are typed Object because no shape is declared for them.
             */
            public static class Field {

                /**
                 * id, city_id, district_id, neighbourhood_id and brand_id are strings too, so
                 * comparing one with a numeric id requires parsing or String.valueOf first.
                 */
                private String id;
                private String store_name;
                private String age_group;
                private String city_id;
                private String district_id;
                private String neighbourhood_id;
                /**
                 * Coordinates arrive as text: Double.parseDouble("31.2") gives 31.2, while null
                 * throws NullPointerException and malformed text throws NumberFormatException, so
                 * guard before using them as numbers.
                 */
                private String longitude;
                private String latitude;
                private String address;
                private String address2;
                private String phone;
                /**
                 * total_rating and appoint_count also need parsing before use as numbers;
                 * Integer.parseInt("7") gives 7 for a count.
                 */
                private String total_rating;
                private String appoint_count;
                private String cover_url;
                private String level;
                /**
                 * cats, catnames, agegroups and couponcats are single strings; any split into
                 * separate entries is left to the caller.
                 */
                private String cats;
                /**
                 * tags is Object, so its runtime type depends on how the reply was mapped; test it
                 * with instanceof before casting.
                 */
                private Object tags;
                private String brand_id;
                /**
                 * This status belongs to the hit record and is separate from the top-level status
                 * of StoreSearchResponse.
                 */
                private String status;
                private String catnames;
                /**
                 * tagnames has the same untyped Object form as tags.
                 */
                private Object tagnames;
                private String agegroups;
                /**
                 * The name fields sit beside their matching ids, such as city_name beside city_id,
                 * and nothing here keeps each pair consistent.
                 */
                private String city_name;
                private String district_name;
                private String neighbourhood_name;
                private String brand_name;
                private String index_name;
                private String couponcats;

                public void setId(String id) {
                    this.id = id;
                }

                public void setStore_name(String store_name) {
                    this.store_name = store_name;
                }

                public void setAge_group(String age_group) {
                    this.age_group = age_group;
                }

                public void setCity_id(String city_id) {
                    this.city_id = city_id;
                }

                public void setDistrict_id(String district_id) {
                    this.district_id = district_id;
                }

                public void setNeighbourhood_id(String neighbourhood_id) {
                    this.neighbourhood_id = neighbourhood_id;
                }

                public void setLongitude(String longitude) {
                    this.longitude = longitude;
                }

                public void setLatitude(String latitude) {
                    this.latitude = latitude;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public void setAddress2(String address2) {
                    this.address2 = address2;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public void setTotal_rating(String total_rating) {
                    this.total_rating = total_rating;
                }

                public void setAppoint_count(String appoint_count) {
                    this.appoint_count = appoint_count;
                }

                public void setCover_url(String cover_url) {
                    this.cover_url = cover_url;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public void setCats(String cats) {
                    this.cats = cats;
                }

                public void setTags(Object tags) {
                    this.tags = tags;
                }

                public void setBrand_id(String brand_id) {
                    this.brand_id = brand_id;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setCatnames(String catnames) {
                    this.catnames = catnames;
                }

                public void setTagnames(Object tagnames) {
                    this.tagnames = tagnames;
                }

                public void setAgegroups(String agegroups) {
                    this.agegroups = agegroups;
                }

                public void setCity_name(String city_name) {
                    this.city_name = city_name;
                }

                public void setDistrict_name(String district_name) {
                    this.district_name = district_name;
                }

                public void setNeighbourhood_name(String neighbourhood_name) {
                    this.neighbourhood_name = neighbourhood_name;
                }

                public void setBrand_name(String brand_name) {
                    this.brand_name = brand_name;
                }

                public void setIndex_name(String index_name) {
                    this.index_name = index_name;
                }

                public String getId() {
                    return id;
                }

                public String getStore_name() {
                    return store_name;
                }

                public String getAge_group() {
                    return age_group;
                }

                public String getCity_id() {
                    return city_id;
                }

                public String getDistrict_id() {
                    return district_id;
                }

                public String getNeighbourhood_id() {
                    return neighbourhood_id;
                }

                public String getLongitude() {
                    return longitude;
                }

                public String getLatitude() {
                    return latitude;
                }

                public String getAddress() {
                    return address;
                }

                public String getAddress2() {
                    return address2;
                }

                public String getPhone() {
                    return phone;
                }

                public String getTotal_rating() {
                    return total_rating;
                }

                public String getAppoint_count() {
                    return appoint_count;
                }

                public String getCover_url() {
                    return cover_url;
                }

                public String getLevel() {
                    return level;
                }

                public String getCats() {
                    return cats;
                }

                public Object getTags() {
                    return tags;
                }

                public String getBrand_id() {
                    return brand_id;
                }

                public String getStatus() {
                    return status;
                }

                public String getCatnames() {
                    return catnames;
                }

                public Object getTagnames() {
                    return tagnames;
                }

                public String getAgegroups() {
                    return agegroups;
                }

                public String getCity_name() {
                    return city_name;
                }

                public String getDistrict_name() {
                    return district_name;
                }

                public String getNeighbourhood_name() {
                    return neighbourhood_name;
                }

                public String getBrand_name() {
                    return brand_name;
                }

                public String getIndex_name() {
                    return index_name;
                }

                /**
                 * The setter and getter for couponcats come after all the others; every Field
                 * member has exactly one of each.
                 */
                public void setCouponcats(String couponcats) {
                    this.couponcats = couponcats;
                }

                public String getCouponcats() {
                    return couponcats;
                }
            }

            /**
             * Wraps one list of boxed Doubles named extinfo.
             */
            public static class VariableValue {
                /**
                 * The elements are Double objects, so auto-unboxing a null element throws
                 * NullPointerException; for example, double d = extinfo.get(0) fails on a null
                 * element, and fails with IndexOutOfBoundsException on an empty list.
                 */
                private List<Double> extinfo;

                public void setExtinfo(List<Double> extinfo) {
                    this.extinfo = extinfo;
                }

                /**
                 * Returns the stored list itself, so a change one caller makes is seen by every
                 * other holder of this VariableValue.
                 */
                public List<Double> getExtinfo() {
                    return extinfo;
                }
            }
        }
    }
}
