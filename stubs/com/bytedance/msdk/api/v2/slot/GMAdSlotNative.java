/*
 * Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk), which no registry serves.
 * Only the members the app calls; its ads are local placeholder views marked 广告, no network.
 */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    private int adStyleType;
    private int width;
    private int height;
    private int adCount = 1;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private final GMAdSlotNative slot = new GMAdSlotNative();

        public Builder setAdStyleType(int type) {
            slot.adStyleType = type;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public GMAdSlotNative build() {
            return slot;
        }
    }
}
