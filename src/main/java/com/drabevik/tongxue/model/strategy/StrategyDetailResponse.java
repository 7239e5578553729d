/*
 * Reply for one strategy's detail; StrategyModelImpl copies its Strategy into a
 * StrategyDetailEvent.
 */
package com.drabevik.tongxue.model.strategy;

import com.drabevik.tongxue.model.entity.Strategy;
import com.drabevik.tongxue.model.net.NetworkResponse;

public class StrategyDetailResponse extends NetworkResponse {
    private Strategy strategy;

    public Strategy getStrategy() {
        return strategy;
    }
}
