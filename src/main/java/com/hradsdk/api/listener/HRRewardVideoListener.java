/*
 * Receives the failure text when an ad can't be loaded.
 */
package com.hradsdk.api.listener;

public interface HRRewardVideoListener {
    void onRewardVideoLoadFailed(String msg);
}
