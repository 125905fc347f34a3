/*
 * Main game Activity. On create it stores itself for getContext, gives AppPlatform itself, the
 * activity manager and a UI handler, and installs a main-thread handler that shows or removes a
 * notice web page; it then starts TdLogic and the platform SDK. Later lifecycle events go to the
 * platform's SDK object when one exists, and Back starts the platform's exit flow.
 */
package org.cocos2dx.cpp;

import Notice.MainActivity;
import Zenranex.ZenranexPlatform;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.melrano.Client.R;
import com.zenranex.sdk.InitListener;
import com.zenranex.sdk.ZenranexSDK;

/**
 * 游戏主界面：连接游戏桥接(AppPlatform)、统计(TdLogic)和SDK
 */
public class AppActivity extends Activity {

	private static final String TAG = "AppActivity";

	/** 4: 在MainActivity给出的矩形上显示公告网页, 5: 关闭公告网页 */
	public static Handler handler;

	/**
	 * Set to this Activity in onCreate and returned by getContext; a later onCreate replaces it.
	 */
	private static Context context;

	/**
	 * The notice page currently on screen, or null; showNotice and closeNotice keep at most one
	 * page.
	 */
	private static WebView noticeView;

	public static Context getContext() {
		return context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(new FrameLayout(this));

		AppPlatform.content = this;
		AppPlatform.mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		AppPlatform.uiHandler = new UIHandler();
		// Bound to the main looper, so a message sent from another thread still works on views on
		// the UI thread; a message with what 4 must carry a MainActivity in obj.
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 4) {
					showNotice((MainActivity) msg.obj);
				} else if (msg.what == 5) {
					closeNotice();
				}
			}
		};

		TdLogic.InitHandle();
		ZenranexPlatform.getInstance().init(this, new InitListener() {
			@Override
			public void onInitSuccess(Object info) {
				Log.d(TAG, "sdk init success");
			}

			@Override
			public void onInitFailed(Object info) {
				Log.d(TAG, "sdk init failed");
			}
		});
	}

	private static void showNotice(MainActivity notice) {
		// Closing first means a repeated show replaces the page instead of stacking a second
		// WebView.
		closeNotice();
		Activity activity = notice.mycontent;
		noticeView = new WebView(activity);
		// Size and margins accept the two corners in either order: A(100,50) and B(40,250) give a
		// 60 by 200 view placed 40 from the left and 50 from the top.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				(int) Math.abs(notice.fPointBX - notice.fPointAX),
				(int) Math.abs(notice.fPointBY - notice.fPointAY));
		params.leftMargin = (int) Math.min(notice.fPointAX, notice.fPointBX);
		params.topMargin = (int) Math.min(notice.fPointAY, notice.fPointBY);
		activity.addContentView(noticeView, params);
		noticeView.loadUrl(activity.getString(R.string.notice_url));
	}

	private static void closeNotice() {
		if (noticeView != null) {
			((ViewGroup) noticeView.getParent()).removeView(noticeView);
			noticeView.destroy();
			// Clearing the field makes a second close do nothing.
			noticeView = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed here, and the platform's exit flow decides what follows.
			ZenranexPlatform.getInstance().Exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ZenranexSDK sdk = ZenranexPlatform.getInstance().getSdk();
		// getSdk can return null; lifecycle forwarding is then skipped.
		if (sdk != null) {
			sdk.onResume(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		ZenranexSDK sdk = ZenranexPlatform.getInstance().getSdk();
		if (sdk != null) {
			sdk.onPause(this);
		}
	}

	@Override
	protected void onDestroy() {
		ZenranexSDK sdk = ZenranexPlatform.getInstance().getSdk();
		if (sdk != null) {
			sdk.onDestroy(this);
		}
		super.onDestroy();
	}
}
