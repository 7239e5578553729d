// Stand-in for Alibaba media UploadOptions: the folder and file name an upload is stored under.
package com.alibaba.sdk.android.media.upload;

public class UploadOptions {
    private final String dir;
    private final String aliases;

    UploadOptions(String dir, String aliases) {
        this.dir = dir;
        this.aliases = aliases;
    }

    public String getDir() {
        return dir;
    }

    public String getAliases() {
        return aliases;
    }

    public static class Builder {
        private String dir = "";
        private String aliases;

        public Builder dir(String dir) {
            this.dir = dir;
            return this;
        }

        public Builder aliases(String aliases) {
            this.aliases = aliases;
            return this;
        }

        public UploadOptions build() {
            return new UploadOptions(dir, aliases);
        }
    }
}
