// Stand-in for the union ad SDK's slot request (com.lannevel.union.sdk.UnionAdSlot), which no registry
// serves: the slot id, ad count and express view size of one load.
package com.lannevel.union.sdk;

public class UnionAdSlot {
    public final int slotId;
    public final int adCount;
    public final float expressViewWidth;
    public final float expressViewHeight;

    private UnionAdSlot(Builder builder) {
        slotId = builder.slotId;
        adCount = builder.adCount;
        expressViewWidth = builder.expressViewWidth;
        expressViewHeight = builder.expressViewHeight;
    }

    public static class Builder {
        private int slotId;
        private int adCount = 1;
        private float expressViewWidth;
        private float expressViewHeight;

        public Builder setSlotId(int slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setExpressViewSize(float width, float height) {
            this.expressViewWidth = width;
            this.expressViewHeight = height;
            return this;
        }

        public UnionAdSlot build() {
            return new UnionAdSlot(this);
        }
    }
}
