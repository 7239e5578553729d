/*
 * Posts a new class news item: commit packs the ids and text fields into a POST parameter map,
 * sends it through NetwkSender as a GsonRequest parsed into CommitNewsResponse, and reports the
 * result through one CommitNewsEvent created for that call. On success the listener runs the
 * inherited onSucc, copies the returned Infocenter into the event and posts it on the event bus;
 * the failure listener gets the same event instance.
 */
package com.drabevik.tongxue.model.news;

import android.content.Context;

import com.android.volley.Request;
import com.drabevik.tongxue.model.CommonModelImpl;
import com.drabevik.tongxue.model.entity.BusEvent;
import com.drabevik.tongxue.model.entity.Infocenter;
import com.drabevik.tongxue.model.net.GsonRequest;
import com.drabevik.tongxue.model.net.NetwkSender;
import com.drabevik.tongxue.model.net.URLBuilder;

import java.util.HashMap;

public class AddNewsModelImpl extends CommonModelImpl implements AddNewsModel {

    public AddNewsModelImpl(Context ctx) {
        super(ctx);
    }

    @Override
    public void commit(long classId, int identity, long userId, String infoType, String content, String mediaType,
                       String imageUrls, String videoScreenUrl, String videoUrl) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Numeric ids become decimal strings, e.g. classId 12 becomes "12"; the string arguments
        // are stored unchanged, null included.
        paramsMap.put("classId", "" + classId);
        paramsMap.put("identity", "" + identity);
        paramsMap.put("userId", "" + userId);
        paramsMap.put("infoType", infoType);
        paramsMap.put("content", content);
        paramsMap.put("mediaType", mediaType);
        paramsMap.put("imageUrls", imageUrls);
        paramsMap.put("videoScreenUrl", videoScreenUrl);
        paramsMap.put("videoUrl", videoUrl);
        CommitNewsEvent event = new CommitNewsEvent();
        NetwkSender.send(mCtx, new GsonRequest<CommitNewsResponse>(Request.Method.POST, URLBuilder.buildCommitNewsUrl(), CommitNewsResponse.class, paramsMap,
                new SuccessListener<CommitNewsResponse, CommitNewsEvent>(event, this) {
                    @Override
                    public void onSucc(CommitNewsResponse response) {
                        super.onSucc(response);
                        // The item is set before posting so subscribers find it on the event; the
                        // event carries whatever getInfocenter returned, null if the reply held
                        // none.
                        getEvent().setInfocenter(response.getInfocenter());
                        mEventBus.post(getEvent());
                    }
                }, new FailListener<CommitNewsEvent>(event, this) {
        }));
    }

    public static class CommitNewsEvent extends BusEvent {
        private Infocenter infocenter;

        public Infocenter getInfocenter() {
            return infocenter;
        }

        public void setInfocenter(Infocenter infocenter) {
            this.infocenter = infocenter;
        }

        @Override
        public String getClientSuccMsg() {
            return "发布成功";
        }
    }
}
