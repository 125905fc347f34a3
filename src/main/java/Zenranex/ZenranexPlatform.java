/*
 * Singleton that builds one ZenranexSDK with the activity and its own user, pay and exit
 * listeners, then forwards login, logout, exit and payment calls to it. init must run first: it
 * stores the activity, then constructs and initializes the SDK. Until then sdk is null and every
 * forwarding method does nothing. Each forwarded call passes the stored activity.
 */
package Zenranex;

import android.app.Activity;

import com.zenranex.sdk.InitListener;
import com.zenranex.sdk.ZenranexSDK;
import com.zenranex.sdk.PayRequest;

public class ZenranexPlatform {
	private static ZenranexPlatform instance = new ZenranexPlatform();

	private ZenranexSDK sdk;

	private Activity activity;

	private ZenranexUserListener userListener = new ZenranexUserListener();
	private ZenranexPayListener payListener = new ZenranexPayListener();
	private ZenranexExitListener exitListener = new ZenranexExitListener();

	public static ZenranexPlatform getInstance() {
		return instance;
	}

	public boolean init(Activity act, InitListener cb) {
		setActivity(act);
		initSDK(cb);
		// Returns true however SDK initialization turns out.
		return true;
	}

	public ZenranexSDK getSdk() {
		return sdk;
	}

	public void setSdk(ZenranexSDK sdk) {
		this.sdk = sdk;
	}

	private Activity getActivity() {
		return activity;
	}

	private void setActivity(Activity activity) {
		this.activity = activity;
	}

	private void initSDK(InitListener cb) {

		sdk = new ZenranexSDK(cb, userListener, payListener, exitListener);

		String strConfigFilePath = null;
		sdk.init(getActivity(), strConfigFilePath);
	}

	public void Login() {
		if (sdk != null) {

			String strCPInfo = null;
			sdk.login(getActivity(), strCPInfo);
		}
	}

	public void Logout() {
		if (sdk != null) {
			String strCPInfo = null;
			sdk.logout(getActivity(), strCPInfo);
		}
	}

	public void Exit() {

		if (sdk != null) {
			sdk.exit(getActivity());
		}
	}

	/**
	 * Count and Total go into the PayRequest unchanged, and success is reported through
	 * ZenranexPayListener.
	 */
	public void pay(int Count, int Total, String UnitId, String UnitName,
			String CallBackInfo) {
		if (sdk != null) {
			PayRequest payRequest = new PayRequest();

			payRequest.setCount(Count);
			payRequest.setTotal(Total);
			payRequest.setUnitID(UnitId);
			payRequest.setUnitName(UnitName);
			payRequest.setCallBackInfo(CallBackInfo);
			sdk.pay(getActivity(), payRequest);
        }
	}
}
