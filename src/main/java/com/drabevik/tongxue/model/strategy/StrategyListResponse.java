/*
 * Paged reply of Strategy items; StrategyModelImpl copies getStrategys into the StrategyListEvent
 * it posts.
 */
package com.drabevik.tongxue.model.strategy;

import com.drabevik.tongxue.model.entity.Strategy;
import com.drabevik.tongxue.model.net.ListResponse;

import java.util.List;

public class StrategyListResponse extends ListResponse {
    private List<Strategy> strategys;

    public List<Strategy> getStrategys() {
        return strategys;
    }

}
