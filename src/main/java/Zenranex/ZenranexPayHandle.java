/*
 * Handler that holds one purchase's unit id, unit name and callback info. When it gets a message
 * whose what is 1, it starts a payment with count 1 and total 1 through the ZenranexPlatform
 * singleton; other messages are ignored.
 */
package Zenranex;

import android.os.Handler;
import android.os.Message;

public class ZenranexPayHandle extends Handler {
    /** 购买产品唯一标识 */
	private String strUnitId;

    /** 购买产品名称 */
	private String strUnitName;

    /** 回调信息 */
	private String strCallBackInfo;

	public String getUnitId() {
		return strUnitId;
	}

	public void setUnitId(String strUnitId) {
		this.strUnitId = strUnitId;
	}

	public String getUnitName() {
		return strUnitName;
	}

	public void setUnitName(String strUnitName) {
		this.strUnitName = strUnitName;
	}

	public String getCallBackInfo() {
		return strCallBackInfo;
	}


	public void setCallBackInfo(String strCallBackInfo) {
		this.strCallBackInfo = strCallBackInfo;
	}

	@Override
	public void handleMessage(Message msg) {
		// The fields are read when the message is handled, not when it is posted, so they must be
		// set before it arrives.
		switch (msg.what) {
			case 1: {
				ZenranexPlatform.getInstance().pay(1, 1, this.getUnitId(), this.getUnitName(), this.getCallBackInfo());
			}	break;
			default:
				break;
		}

	}

}
