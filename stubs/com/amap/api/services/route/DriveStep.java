// Stand-in for AMap DriveStep: one step with its length in metres and duration in seconds.
package com.amap.api.services.route;

public class DriveStep {
    private final float distance;
    private final float duration;

    DriveStep(float distance, float duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return duration;
    }
}
