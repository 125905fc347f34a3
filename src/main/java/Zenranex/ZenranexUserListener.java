/*
 * Passes a successful login's channel user id, user name and session to AppReflect.LoginSuc. A
 * failed login only prints an empty line, and logout does nothing.
 */
package Zenranex;

import com.zenranex.sdk.User;
import com.zenranex.sdk.UserListener;

import org.cocos2dx.cpp.AppReflect;

public class ZenranexUserListener implements UserListener {

	@Override
	public void onLoginFailed(Object info) {
		System.out.println("");

	}

	@Override
	public void onLoginSuccess(User user, Object info) {
		//提供渠道的用户唯一标识、用户名和会话ID给游戏
		AppReflect.LoginSuc(Long.parseLong(user.getChannelUserID()), user.getChannelUserName(),
				user.getSession());
	}

	@Override
	public void onLogout(Object info) {

	}

}
