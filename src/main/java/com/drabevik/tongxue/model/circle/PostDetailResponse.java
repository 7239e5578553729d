/*
 * Carries one post together with two independent paged lists, one of praises and one of comments.
 * Each list has its own page number, total page count and total record count. Paging through
 * comments therefore has to read the comments fields and never the praise fields. Every counter is
 * a long that reads as zero when it was never set.
 */
package com.drabevik.tongxue.model.circle;

import com.drabevik.tongxue.model.entity.Post;
import com.drabevik.tongxue.model.entity.PostComment;
import com.drabevik.tongxue.model.entity.PostPraise;
import com.drabevik.tongxue.model.net.NetworkResponse;

import java.util.List;

public class PostDetailResponse extends NetworkResponse {

    private Post posts;

    /**
     * These three fields page the praises list: the current page, the total page count and the
     * total record count.
     */
    private long praisesPageNo;
    private long praisesTotalPage;
    private long praisesTotalRecord;
    /**
     * Holds only the entries of the praise page given by praisesPageNo, while praisesTotalRecord
     * gives the full count.
     */
    private List<PostPraise> praises;

    /**
     * These fields page the comments list. Note that the total record field is declared before the
     * total page field here, which is the reverse of the praise fields.
     */
    private long commentsPageNo;
    private long commentsTotalRecord;
    private long commentsTotalPage;
    /**
     * Holds only the entries of the comment page given by commentsPageNo, while
     * commentsTotalRecord gives the full count.
     */
    private List<PostComment> comments;

    public Post getPosts() {
        return posts;
    }

    public void setPosts(Post posts) {
        this.posts = posts;
    }

    public long getPraisesPageNo() {
        return praisesPageNo;
    }

    public void setPraisesPageNo(long praisesPageNo) {
        this.praisesPageNo = praisesPageNo;
    }

    public long getPraisesTotalPage() {
        return praisesTotalPage;
    }

    public void setPraisesTotalPage(long praisesTotalPage) {
        this.praisesTotalPage = praisesTotalPage;
    }

    public long getPraisesTotalRecord() {
        return praisesTotalRecord;
    }

    public void setPraisesTotalRecord(long praisesTotalRecord) {
        this.praisesTotalRecord = praisesTotalRecord;
    }

    public List<PostPraise> getPraises() {
        return praises;
    }

    public void setPraises(List<PostPraise> praises) {
        this.praises = praises;
    }

    public long getCommentsPageNo() {
        return commentsPageNo;
    }

    public void setCommentsPageNo(long commentsPageNo) {
        this.commentsPageNo = commentsPageNo;
    }

    public long getCommentsTotalRecord() {
        return commentsTotalRecord;
    }

    public void setCommentsTotalRecord(long commentsTotalRecord) {
        this.commentsTotalRecord = commentsTotalRecord;
    }

    public long getCommentsTotalPage() {
        return commentsTotalPage;
    }

    public void setCommentsTotalPage(long commentsTotalPage) {
        this.commentsTotalPage = commentsTotalPage;
    }

    public List<PostComment> getComments() {
        return comments;
    }

    public void setComments(List<PostComment> comments) {
        this.comments = comments;
    }
}
