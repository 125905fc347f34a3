/*
 * Prints the order id of a successful payment and passes it to AppReflect.PaySuc; failed payments
 * and null ids are ignored.
 */
package Zenranex;

import com.zenranex.sdk.PayListener;

import org.cocos2dx.cpp.AppReflect;

public class ZenranexPayListener implements PayListener
{

	@Override
	public void onPayFailed(String orderID)
	{
	}

	@Override
	public void onPaySuccess(String orderID)
	{
		if (orderID != null)
		{
			String strOrderID = orderID;
	        System.out.println(""+strOrderID);

			AppReflect.PaySuc(strOrderID);
		}
	}
}
