/*
 * Event search results shaped like the course search reply, except that each item's fields is a
 * whole MyEvent rather than a flat set of columns. Callers go from result to items to fields.
 */
package com.drabevik.tongxue.model.store;

import com.drabevik.tongxue.model.entity.MyEvent;
import com.drabevik.tongxue.model.net.NetworkResponse;

import java.util.List;

/**
 * Event search reply, in the same OpenSearch shape as StoreSearchResponse; each item's fields is
 * a MyEvent.
 */
public class EventSearchResponse extends NetworkResponse {
    private EventResult result;

    public EventResult getResult() {
        return result;
    }

    public static class EventResult {
        private int total;
        private int num;
        /**
         * Despite its name, each Eventfields element is one whole item, holding the MyEvent and
         * its VariableValue.
         */
        private List<Eventfields> items;

        public int getTotal() {
            return total;
        }

        public int getNum() {
            return num;
        }

        public List<Eventfields> getItems() {
            return items;
        }

        public static class Eventfields {
            private MyEvent fields;
            private VariableValue variableValue;

            public MyEvent getFields() {
                return fields;
            }

            public VariableValue getVariableValue() {
                return variableValue;
            }

            public static class VariableValue {
                /**
                 * Boxed Double values, so an element can be null, and unboxing it would then
                 * throw.
                 */
                private List<Double> extinfo;

                public List<Double> getExtinfo() {
                    return extinfo;
                }
            }
        }
    }
}
