/*
 * Envelope plus the Infocenter that AddNewsModelImpl copies into CommitNewsEvent on success.
 */
package com.drabevik.tongxue.model.news;

import com.drabevik.tongxue.model.entity.Infocenter;
import com.drabevik.tongxue.model.net.NetworkResponse;

public class CommitNewsResponse extends NetworkResponse {
    private Infocenter infocenter;

    public Infocenter getInfocenter() {
        return infocenter;
    }
}
