/*
 * Runs a countdown on a button: while it ticks, the button is disabled and shows the seconds left,
 * and when it finishes the button is enabled again with a retry label and the other background.
 */
package com.zenranex.sdk.common;

import android.os.CountDownTimer;
import android.widget.Button;

import com.zenranex.sdk.R;

public class LJButtonCountTimer extends CountDownTimer {
	
	Button mButton;

	public LJButtonCountTimer(long millisInFuture, long countDownInterval,Button button) {
		super(millisInFuture, countDownInterval);
		mButton = button;
	}


	@Override
	public void onFinish() {
		mButton.setText("重新获取");
		mButton.setEnabled(true);
		mButton.setBackgroundResource(R.drawable.zenranex_btn_check);
	}


	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates the seconds, so with 4999 ms left the label shows 4.
		mButton.setText("重新发送("+millisUntilFinished /1000+"秒)");
		mButton.setEnabled(false);
		mButton.setBackgroundResource(R.drawable.zenranex_btn_check_2);
	}
}
