/*
 * Holds the setup shared by the SDK screens. onCreate hides the title bar, goes full screen and
 * fixes the orientation before calling super, records IP and MAC in GlobalData, and loads the
 * "lj_user_data" preferences into an in-memory map. Subclasses call initBarTitle after
 * setContentView to bind the top bar views. The user-data setters only change that map, and
 * nothing is saved until updateUserData writes it back. showProgressDialog and
 * dismissProgressDialog share pd and the showing flag.
 */
package com.zenranex.sdk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zenranex.sdk.common.GlobalData;
import com.zenranex.sdk.util.AF;
import com.zenranex.sdk.util.AppUtils;
import com.zenranex.sdk.util.ProgressUtils;
import com.zenranex.sdk.util.ResourceUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class LJBaseActivity extends Activity {

	protected LJBaseActivity mAct;

	protected TextView mBarCenterTV;
	protected Button mBarLeftBtn, mBarRightBtn;

	private Map<String, Object> mUserDatas;

	protected ProgressDialog pd;

	// 系统Dialog显示的标志位，也就是是否需要重新生成Dialog
	private boolean isDialogShowing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// 隐藏标题栏并全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// These window calls come before super.onCreate and before any subclass calls
		// setContentView, because Android rejects title features requested after content is set.
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// 设置横竖屏
		setScreenOrientation();

		super.onCreate(savedInstanceState);
		// 获取IP和MAC地址
		GlobalData.getInstance().setIp(AppUtils.getIP(this));
		GlobalData.getInstance().setMac(AppUtils.getMacAddress(this));

		// Lets subclasses and their anonymous listeners reach this activity as mAct.
		mAct = this;

		// 设置窗口像素格式
		getWindow().setFormat(PixelFormat.RGBA_8888);

		initUserData();
	}

	/**
	 * Screen value 1 gives landscape, and 0 or 2 gives portrait; any other value leaves the
	 * orientation unchanged.
	 */
	public void setScreenOrientation() {
		int mScreen = GlobalData.getInstance().getScreen();
		if (mScreen == 1) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (mScreen == 2 || mScreen == 0) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * The current layout must contain the three bar ids, otherwise the fields stay null and later
	 * setText calls fail.
	 */
	public void initBarTitle() {
		mBarLeftBtn = (Button) AF.$(
				ResourceUtils.getResID(this, "lj_bar_left_button", "id"), mAct);
		mBarRightBtn = (Button) AF.$(
				ResourceUtils.getResID(this, "lj_bar_right_button", "id"), mAct);
		mBarCenterTV = (TextView) AF.$(
				ResourceUtils.getResID(this, "lj_bar_center_textview", "id"), mAct);
	}

	// 显示进度Dialog，isDialogShowing为false时才生成新的Dialog；
	// 需要隐藏时使用dismissProgressDialog（）方法
	public void showProgressDialog() {
		// A second call while shown creates no new dialog; the flag is set in either case.
		if (pd == null && !isDialogShowing) {
			pd = ProgressUtils.show(mAct, pd,
					ResourceUtils.getResID(this, "lj_dialog_title", "string"),
					ResourceUtils.getResID(this, "lj_dialog_message", "string"));
		}
		isDialogShowing = true;

	}

	// 隐藏进度Dialog
	public void dismissProgressDialog() {
		// Resets both the flag and pd so the next show builds a fresh dialog.
		ProgressUtils.dismiss(pd);
		isDialogShowing = false;
		pd = null;
	}

	public void initUserData() {
		SharedPreferences pre = getSharedPreferences("lj_user_data",
				Context.MODE_PRIVATE);
		mUserDatas = (Map<String, Object>) pre.getAll();
	}

	public String getUserData(String name) {
		return getUserData(name, "");
	}

	/**
	 * A missing key or an empty string returns defaultValue; for example a stored int 5 comes back
	 * as "5".
	 */
	public String getUserData(String name, String defaultValue) {
		Object object = mUserDatas.get(name);
		if (object != null) {
			String value = object.toString();
			if (value.length() != 0) {
				defaultValue = value;
			}
		}
		return defaultValue;
	}

	public void setUserData(String name, float value) {
		mUserDatas.put(name, value);
	}

	public void setUserData(String name, int value) {
		mUserDatas.put(name, value);
	}

	public void setUserData(String name, String value) {
		mUserDatas.put(name, value);
	}

	public void setUserData(String name, boolean value) {
		mUserDatas.put(name, value);
	}

	/**
	 * Every value is saved as a string through toString, so an int 1 is read back later as "1"
	 * rather than as an int.
	 */
	public void updateUserData() {
		Editor editor = getSharedPreferences("lj_user_data",
				Context.MODE_PRIVATE).edit();
		Iterator iter = mUserDatas.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Object> entry = (Entry<String, Object>) iter
					.next();
			editor.putString(entry.getKey(), entry.getValue().toString());
		}
		editor.commit();
	}

	/**
	 * Clears only the stored file; mUserDatas keeps its loaded entries.
	 */
	public void clearUserDate() {
		getSharedPreferences("lj_user_data", Context.MODE_PRIVATE).edit()
				.clear().commit();
	}

}
