package com.wj.mobads.manager.center.reward;

import com.wj.mobads.manager.center.SdkSupplier;

/**
 * Implemented by the caller: hears of the placement's reward video events.
 */
public interface RewardVideoSetting {
    void adapterVideoCached(SdkSupplier supplier);
}
