/*
 * Shows the VIP explanation screen from its layout, with a title bar whose left button closes the
 * activity.
 */
package com.zenranex.sdk.activity;

import android.os.Bundle;
import android.view.View;

import com.zenranex.sdk.R;

/**
 * @Description 卓越VIP说明界面
 */
public class LJWhatVIP extends LJBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenranex_what_vip);
        initView();
    }

    private void initView() {

        initBarTitle();
        mBarCenterTV.setText("卓越VIP");

        mBarLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAct.finish();
            }
        });

    }
}
