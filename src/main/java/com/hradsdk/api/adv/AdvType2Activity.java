/*
 * Ad pager screen: on create it lays out activity_adv_type2 and hands AdvManager.advInfos to
 * PagerHolder, so the list must be filled before the activity starts.
 */
package com.hradsdk.api.adv;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.hradsdk.api.R;

import app.sdk.ad.pager.AdvManager;
import app.sdk.ad.pager.PagerHolder;

public class AdvType2Activity extends Activity {
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_adv_type2);
        new PagerHolder(this, AdvManager.advInfos);
    }
}
