/*
 * Shows a draggable floating button over an activity through one shared instance. createFloatView
 * adds the view once and installs a touch handler. A press and release within 8 pixels counts as a
 * tap and opens a screen chosen from LJState; larger moves drag the view, and releasing after a
 * drag snaps it to the nearer side edge. dismissFloatView removes the view, and isShow tracks
 * whether it is attached.
 */
package com.zenranex.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenranex.sdk.R;
import com.zenranex.sdk.activity.LJLoginActivity;
import com.zenranex.sdk.activity.LJMoreActivity;
import com.zenranex.sdk.util.AF;

import java.lang.reflect.Field;

public class LJWindowManager {
	
	private static LJWindowManager ljWindowManager = new LJWindowManager();
	private WindowManager mWindowManager;
	private Button mFloatView;
	private LinearLayout mFloatLayout;
	private boolean isShow = false;
	
	/**
	 * Touch coordinates: xInScreen and yInScreen hold the latest pointer position, the Down pair
	 * holds where the press began, and xInView and yInView hold the press offset inside the
	 * button. All screen y values have the status bar height taken off.
	 */
	private float xInScreen;
	private float yInScreen;
	private float xDownInScreen;
	private float yDownInScreen;
	private float xInView;
	private float yInView;
	/**
	 * A static cache in which 0 means not yet read, so a failed lookup is retried on every call.
	 */
	private static int statusBarHeight = 0;

	private WindowManager.LayoutParams wmParams;

	public static LJWindowManager getInstance() {
		return ljWindowManager;
	}
	
	private LJWindowManager() {}

	public void createFloatView(final Activity ctx) {
		// Calling again while the view is shown does nothing, so the view stays bound to the
		// activity that created it.
		if(! isShow) {
			wmParams = new WindowManager.LayoutParams();
			mWindowManager = ctx.getWindowManager();
			wmParams.type = LayoutParams.TYPE_APPLICATION; 
			wmParams.format = PixelFormat.RGBA_8888; 
			wmParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
			wmParams.gravity = Gravity.LEFT | Gravity.TOP;
			wmParams.x = mWindowManager.getDefaultDisplay().getWidth();
			wmParams.y = mWindowManager.getDefaultDisplay().getHeight()/2;
			wmParams.width = LayoutParams.WRAP_CONTENT; 
			wmParams.height = LayoutParams.WRAP_CONTENT;
			LayoutInflater inflater = ctx.getLayoutInflater();
			mFloatLayout = (LinearLayout) inflater.inflate(R.layout.zenranex_float_window, null);
			mWindowManager.addView(mFloatLayout, wmParams);
			isShow = true;
			mFloatView = (Button) mFloatLayout.findViewById(R.id.lj_btn_float_view);
			
			mFloatView.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						mFloatView.setBackgroundResource(R.drawable.zenranex_float_select);
						xInView = event.getX();
						yInView = event.getY();
						xDownInScreen = event.getRawX();
						yDownInScreen = event.getRawY() - getStatusBarHeight(ctx);
						xInScreen = event.getRawX();
						yInScreen = event.getRawY() - getStatusBarHeight(ctx);
						break;
					case MotionEvent.ACTION_UP:
						mFloatView.setBackgroundResource(R.drawable.zenranex_float_nomoral);
						// a release within 8 pixels of the press counts as a click
						if ((xInScreen - 8.0 <= xDownInScreen && xInScreen + 8.0 >= xDownInScreen) && (yInScreen - 8.0 <= yDownInScreen && yInScreen + 8.0 >= yDownInScreen)) {
							// State 0 or 2 shows a toast, 1 or 4 opens the login screen, 3 opens
							// the more screen, and any other value does nothing.
							int state = LJState.getInstance().getState();
							if(state == 0 || state == 2){
								AF.toast("请先初始化gamekit sdk!", ctx);
							}else if(state == 1 || state == 4){
								Intent mIntent = new Intent(ctx,LJLoginActivity.class);
								ctx.startActivity(mIntent);
							}else if(state == 3){
								Intent mIntent = new Intent(ctx,LJMoreActivity.class);
								ctx.startActivity(mIntent);
							}
						}else{
							// Snaps to the nearer edge. On a display 1080 pixels wide, releasing
							// at x=700 sets xInScreen to 1080; releasing at exactly 540 matches
							// neither branch, and the view stays where it is.
							if (xInScreen > mWindowManager.getDefaultDisplay().getWidth()/2) {
								xInScreen = mWindowManager.getDefaultDisplay().getWidth();
								updateViewPosition(mWindowManager, mFloatLayout, wmParams);
							}
							if (xInScreen < mWindowManager.getDefaultDisplay().getWidth()/2) {
								xInScreen = 0;
								updateViewPosition(mWindowManager, mFloatLayout, wmParams);
							}
						}
						break;
					case MotionEvent.ACTION_MOVE:
						xInScreen = event.getRawX();
						yInScreen = event.getRawY() - getStatusBarHeight(ctx);
						// Moves inside the 8-pixel box are ignored, so a slightly shaky tap does
						// not move the view.
						if ((xInScreen - 8.0 <= xDownInScreen && xInScreen + 8.0 >= xDownInScreen) && (yInScreen - 8.0 <= yDownInScreen && yInScreen + 8.0 >= yDownInScreen)) {
						} else {
							updateViewPosition(mWindowManager, mFloatLayout, wmParams);
						}
						break;
					}
					// Consuming every event stops the button's own click handling from running.
					return true;
				}
			});
		}
	}
	
	/**
	 * 用反射的方式获取状态栏的高度,
	 */
	private int getStatusBarHeight(Activity ctx) {
		if(statusBarHeight == 0){
			try {
				// Reads the platform's internal status_bar_height dimen id by reflection; on any
				// exception the height stays 0.
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object obj = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = (Integer) field.get(obj);
				statusBarHeight = ctx.getResources().getDimensionPixelSize(x);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;
	}

	private void updateViewPosition(WindowManager windowManager,LinearLayout mFloatLayout,
            android.view.WindowManager.LayoutParams mParams) {
		// Subtracting the press offset keeps the grabbed point under the finger. For example, if
		// the press was 20 pixels into the button and the pointer is at 300, the view's x becomes
		// 280.
		mParams.x = (int) (xInScreen - xInView);
		mParams.y = (int) (yInScreen - yInView);
		windowManager.updateViewLayout(mFloatLayout, mParams);
	}
	
	public void dismissFloatView() {
		if (mFloatLayout != null) {
			if(isShow){
				mWindowManager.removeView(mFloatLayout);
				isShow = false;
			}
		}
	}
	
	public boolean isShow(){
		return isShow;
	}
}
