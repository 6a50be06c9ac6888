// Stand-in for com.google.android.gms.vision.CameraSource (play-services-vision, not served): runs the camera
// into a preview surface and feeds its frames to a detector. This stand-in opens no camera; it keeps the
// started/stopped state the callers rely on.
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

public class CameraSource {
    private final Detector<?> detector;
    private boolean running;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    public CameraSource start(SurfaceHolder holder) {
        running = true;
        return this;
    }

    public void stop() {
        running = false;
    }

    public void release() {
        stop();
        detector.release();
    }

    public static class Builder {
        private final Detector<?> detector;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        public Builder setAutoFocusEnabled(boolean enabled) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }
}
