// Stand-in for Qupai VideoSessionCreateInfo: the recording settings, kept as given.
package com.duanqu.qupai.engine.session;

public class VideoSessionCreateInfo {
    public final int outputDurationLimit, outputVideoBitrate, waterMarkPosition, cameraFacing, beautyProgress;
    public final boolean hasImporter, hasEditorPage, beautySkinOn;
    public final String waterMarkPath;

    VideoSessionCreateInfo(Builder b) {
        outputDurationLimit = b.outputDurationLimit;
        outputVideoBitrate = b.outputVideoBitrate;
        waterMarkPosition = b.waterMarkPosition;
        cameraFacing = b.cameraFacing;
        beautyProgress = b.beautyProgress;
        hasImporter = b.hasImporter;
        hasEditorPage = b.hasEditorPage;
        beautySkinOn = b.beautySkinOn;
        waterMarkPath = b.waterMarkPath;
    }

    public static class Builder {
        int outputDurationLimit, outputVideoBitrate, waterMarkPosition, cameraFacing, beautyProgress;
        boolean hasImporter, hasEditorPage, beautySkinOn;
        String waterMarkPath;

        public Builder setOutputDurationLimit(int seconds) {
            outputDurationLimit = seconds;
            return this;
        }

        public Builder setOutputVideoBitrate(int bitrate) {
            outputVideoBitrate = bitrate;
            return this;
        }

        public Builder setHasImporter(boolean has) {
            hasImporter = has;
            return this;
        }

        public Builder setWaterMarkPath(String path) {
            waterMarkPath = path;
            return this;
        }

        public Builder setWaterMarkPosition(int position) {
            waterMarkPosition = position;
            return this;
        }

        public Builder setHasEditorPage(boolean has) {
            hasEditorPage = has;
            return this;
        }

        public Builder setCameraFacing(int facing) {
            cameraFacing = facing;
            return this;
        }

        public Builder setBeautyProgress(int progress) {
            beautyProgress = progress;
            return this;
        }

        public Builder setBeautySkinOn(boolean on) {
            beautySkinOn = on;
            return this;
        }

        public VideoSessionCreateInfo build() {
            return new VideoSessionCreateInfo(this);
        }
    }
}
