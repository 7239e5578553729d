// Stand-in for Alibaba media UploadTask: progress in bytes and the stored file's URL.
package com.alibaba.sdk.android.media.upload;

public class UploadTask {
    private final long total;
    private long current;
    private Result result;

    public UploadTask(long total) {
        this.total = total;
    }

    public long getCurrent() {
        return current;
    }

    public long getTotal() {
        return total;
    }

    public Result getResult() {
        return result;
    }

    public void progress(long current) {
        this.current = current;
    }

    public void complete(String url) {
        current = total;
        result = new Result(url);
    }

    public static class Result {
        public final String url;

        Result(String url) {
            this.url = url;
        }
    }
}
