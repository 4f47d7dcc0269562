/*
 * Stands in for com.r0adkll.slidr.model.SlidrConfig (Slidr, which no registry serves): the settings
 * of a swipe-back: edge, thresholds and scrim. The status bar colours are kept but not used.
 */
package com.r0adkll.slidr.model;

import android.graphics.Color;

public class SlidrConfig {
    private int primaryColor = -1, secondaryColor = -1;
    private int scrimColor = Color.BLACK;
    private SlidrPosition position = SlidrPosition.LEFT;
    private float scrimStartAlpha = 0.8f;
    private float velocityThreshold = 5f;
    private float distanceThreshold = 0.25f;
    private boolean edge;
    private float edgeSize = 0.18f;

    public int getScrimColor() {
        return scrimColor;
    }

    public SlidrPosition getPosition() {
        return position;
    }

    public float getScrimStartAlpha() {
        return scrimStartAlpha;
    }

    public float getVelocityThreshold() {
        return velocityThreshold;
    }

    public float getDistanceThreshold() {
        return distanceThreshold;
    }

    public boolean isEdgeOnly() {
        return edge;
    }

    public float getEdgeSize() {
        return edgeSize;
    }

    public static class Builder {
        private final SlidrConfig config = new SlidrConfig();

        public Builder primaryColor(int color) {
            config.primaryColor = color;
            return this;
        }

        public Builder secondaryColor(int color) {
            config.secondaryColor = color;
            return this;
        }

        public Builder scrimColor(int color) {
            config.scrimColor = color;
            return this;
        }

        public Builder position(SlidrPosition position) {
            config.position = position;
            return this;
        }

        public Builder scrimStartAlpha(float alpha) {
            config.scrimStartAlpha = alpha;
            return this;
        }

        public Builder velocityThreshold(float threshold) {
            config.velocityThreshold = threshold;
            return this;
        }

        public Builder distanceThreshold(float threshold) {
            config.distanceThreshold = threshold;
            return this;
        }

        public Builder edge(boolean flag) {
            config.edge = flag;
            return this;
        }

        public Builder edgeSize(float edgeSize) {
            config.edgeSize = edgeSize;
            return this;
        }

        public SlidrConfig build() {
            return config;
        }
    }
}
