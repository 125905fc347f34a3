/*
 * Reports player actions to the TalkingData AppCpa and GA analytics SDKs through static methods.
 * InitHandle must run before Init, which hands the channel to the mHandle instance and posts
 * message 1; InitExcute stores the channel and initializes both SDKs. Regist, Login, SetAccount
 * and LevelUp bind the account id as the current TDGAAccount and fill in its fields. Most other
 * methods build a string key-value map that starts with date and account id, and send it as a GA
 * event named by one of the label fields.
 */
package org.cocos2dx.cpp;

import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

public class TdLogic
{
	// 监听回调(TdHandle)
	private static TdHandle mHandle;

	// 渠道Id
	public static String m_strChannel = "";  
	//AppId、AppKey必须与后台填写的一致
	public static String m_strAppKey = "YOUR_TALKINGDATA_APP_KEY";
	public static String m_strAppId = "YOUR_TALKINGDATA_APP_ID";

	/**
	 * Event names passed to TalkingDataGA.onEvent, one per report method; the fields are public
	 * and not final, so reassigning one changes the name under which later events of that kind are
	 * recorded.
	 */
	public static String GA_Login = "登录";
	public static String GA_Story_Fight_First = "进入剧情战斗第一场";
	public static String GA_Story_Fight_Second = "进入剧情战斗第二场";
	public static String GA_Story_Fight_End = "剧情战斗结束进入墓地";
	public static String GA_CreatePlayer_Enter = "进入创建角色";
	public static String GA_CreatePlayer_Success = "创建角色成功";
	public static String GA_LevelUp = "角色升级";
	public static String GA_BuyThew = "购买体力";
	public static String GA_Get_TaskReward = "领奖";
	public static String GA_Get_NormalTaskReward = "日常（领取奖励）";
	public static String GA_SignIn = "签到";
	public static String GA_SignIn_Patch = "补签";
	public static String GA_Fuben_Failed = "关卡失败";
	public static String GA_Fuben_Compeleted = "关卡完成";
	public static String GA_Lottery_Friendship = "友情点抽奖";
	public static String GA_Lottery_Once = "单抽";
	public static String GA_Lottery_Ten = "10连抽";
	public static String GA_Call_Hero = "召唤英雄";
	public static String GA_Hero_LevelUp = "英雄升级";
	public static String GA_Puton_Equip = "穿上装备";
	public static String GA_Hero_Advance = "英雄升阶";
	public static String GA_Hero_Evolution = "英雄进化";
	public static String GA_Friend_Apply = "申请添加好友";
	public static String GA_Friend_Accept = "通过好友申请";
	public static String GA_ShopBuy = "商店购买";
	public static String GA_ShopRefresh = "商店手动刷新";

	public static void InitHandle()
	{
		mHandle = new TdHandle();
	}

	public static void Init(String strChannel)
	{
		// Init itself calls no SDK; the channel is stored on mHandle before message 1 is posted,
		// so it is already set when that message is handled.
		mHandle.setStrChannel(strChannel);
		// 消息1: 在 Handler 线程上执行初始化
		mHandle.sendMessage(mHandle.obtainMessage(1));
	}

	public static void InitExcute(String strChannel)
	{
		// Both SDKs get the same channel and the same activity context; AppCpa is keyed by the app
		// key and GA by the app id.
		m_strChannel = strChannel;
		TalkingDataAppCpa.init(AppActivity.getContext(), m_strAppKey, m_strChannel);
		TalkingDataGA.init(AppActivity.getContext(), m_strAppId, m_strChannel);
	}

	public static void Regist(long un64AccountId, long un64DBID, String strGameServerId, int nLevel)
	{
		// The account id is sent as its decimal string, for example 10086 becomes "10086", the
		// same form used for every id in this class.
		TalkingDataAppCpa.onRegister(String.valueOf(un64AccountId));
		// setAccount returns the TDGAAccount for this id, and the following setters fill in its
		// type, level and server.
		TDGAAccount tdAccount = TDGAAccount.setAccount(String.valueOf(un64AccountId));
		tdAccount.setAccountType(TDGAAccount.AccountType.REGISTERED);
		tdAccount.setLevel(nLevel);
		tdAccount.setGameServer(strGameServerId);
	}

	public static void Login(long un64AccountId, String strDate, long un64DBID, String strGameServerId, int nLevel)
	{
		// Repeats the account setup from Regist but calls onLogin instead of onRegister, and also
		// records a GA_Login event carrying the date and account id.
		TalkingDataAppCpa.onLogin(String.valueOf(un64AccountId));

		TDGAAccount tdAccount = TDGAAccount.setAccount(String.valueOf(un64AccountId));
		tdAccount.setAccountType(TDGAAccount.AccountType.REGISTERED);
		tdAccount.setLevel(nLevel);
		tdAccount.setGameServer(strGameServerId);

		Map<String,Object> kv = new HashMap<String,Object>();
		kv.put("date",strDate);
		kv.put("accountid", String.valueOf(un64AccountId));
		TalkingDataGA.onEvent(GA_Login, kv);
	}

	public static void SetAccount(long un64AccountId, long un64DBID, String strGameServerId, int nLevel)
	{
		TDGAAccount tdAccount = TDGAAccount.setAccount(String.valueOf(un64AccountId));
		tdAccount = TDGAAccount.setAccount(String.valueOf(un64AccountId));

		// Only refreshes the GA account profile; unlike Regist and Login, it reports nothing to
		// TalkingDataAppCpa.
		tdAccount.setAccountType(TDGAAccount.AccountType.REGISTERED);
		tdAccount.setLevel(nLevel);
		tdAccount.setGameServer(strGameServerId);
	}

	public static void OnCustEvent1(long un64AccountId)
	{
		// Reports AppCpa custom event 1 and then makes this id the current GA account, without
		// setting its type, level or server.
		TalkingDataAppCpa.onCustEvent1();
		TDGAAccount.setAccount(String.valueOf(un64AccountId));
	}

	public static void StoryFightFirst(long un64AccountId, String strDate)
	{
		// Every event map is typed with Object values but holds only strings; date is passed
		// through as given, so its format is whatever the caller supplies.
		Map<String,Object> kv = new HashMap<String,Object>();
		kv.put("date",strDate);
		kv.put("accountid", String.valueOf(un64AccountId));
		TalkingDataGA.onEvent(GA_Story_Fight_First, kv);
	}

	public static void StoryFightSecond(long un64AccountId, String strDate)
	{
		Map<String,Object> kv = new HashMap<String,Object>();
		kv.put("date",strDate);
		kv.put("accountid", String.valueOf(un64AccountId));
		TalkingDataGA.onEvent(GA_Story_Fight_Second, kv);
	}

	public static void StoryFightEnd(long un64AccountId, String strDate)
	{
		Map<String,Object> kv = new HashMap<String,Object>();
		kv.put("date",strDate);
		kv.put("accountid", String.valueOf(un64AccountId));
		TalkingDataGA.onEvent(GA_Story_Fight_End, kv);
	}

	public static void CreatePlayerEnter(long un64AccountId, String strDate)
	{
		Map<String,Object> kv = new HashMap<String,Object>();
		kv.put("date",strDate);
		kv.put("accountid", String.valueOf(un64AccountId));
		TalkingDataGA.onEvent(GA_CreatePlayer_Enter, kv);
	}

	/**
	 * Besides the common keys, playerid carries un64DBID as a string and playername carries the
	 * name unchanged.
	 */
	public static void CreatePlayerSuccess(long un64AccountId, String strDate, long un64DBID, String strPlayerName)
	{
		Map<String,Object> kv = new HashMap<String,Object>();
		kv.put("date",strDate);
		kv.put("accountid", String.valueOf(un64AccountId));
		kv.put("playerid", String.valueOf(un64DBID));
		kv.put("playername", strPlayerName);
		TalkingDataGA.onEvent(GA_CreatePlayer_Success, kv);
	}

	public static void LevelUp(long un64AccountId, String strDate, long un64DBID, int nLevel)
	{
		// The GA account level is updated before the event is sent, so the profile and the event
		// agree; for example, nLevel 12 sets level 12 and sends "level" as "12".
		TDGAAccount tdAccount = TDGAAccount.setAccount(String.valueOf(un64AccountId));
		tdAccount.setLevel(nLevel);

		Map<String,Object> kv = new HashMap<String,Object>();
		kv.put("date",strDate);
		kv.put("accountid", String.valueOf(un64AccountId));
		kv.put("playerid", String.valueOf(un64DBID));
		kv.put("level", String.valueOf(nLevel));
		TalkingDataGA.onEvent(GA_LevelUp, kv);
	}

	/**
	 * count and rune are reported as decimal strings; the method only records the purchase and
	 * does not check the values.
	 */
	public static void BuyThew(long un64AccountId, String strDate, long un64DBID, int nCount, int nRune)
	{
		Map<String,Object> kv = new HashMap<String,Object>();
		kv.put("date",strDate);
		kv.put("accountid", String.valueOf(un64AccountId));
		kv.put("playerid", String.valueOf(un64DBID));
		kv.put("count", String.valueOf(nCount));
		kv.put("rune", String.valueOf(nRune));
		TalkingDataGA.onEvent(GA_BuyThew, kv);
	}

	/**
	 * GetTaskReward and GetNormalTaskReward send identical maps and differ only in the event name.
	 */
	public static void GetTaskReward(long un64AccountId, String strDate, long un64DBID, int nTaskId)
	{
		Map<String,Object> kv = new HashMap<String,Object>();
		kv.put("date",strDate);
		kv.put("accountid", String.valueOf(un64AccountId));
		kv.put("playerid", String.valueOf(un64DBID));
		kv.put("taskid", String.valueOf(nTaskId));
		TalkingDataGA.onEvent(GA_Get_TaskReward, kv);
	}

	public static void GetNormalTaskReward(long un64AccountId, String strDate, long un64DBID, int nTaskId)
	{
		Map<String,Object> kv = new HashMap<String,Object>();
		kv.put("date",strDate);
		kv.put("accountid", String.valueOf(un64AccountId));
		kv.put("playerid", String.valueOf(un64DBID));
		kv.put("taskid", String.valueOf(nTaskId));
		TalkingDataGA.onEvent(GA_Get_NormalTaskReward, kv);
	}

	public static void SignIn(long un64AccountId, String strDate, long un64DBID)
	{
		Map<String,Object> kv = new HashMap<String,Object>();
		kv.put("date",strDate);
		kv.put("accountid", String.valueOf(un64AccountId));
		kv.put("playerid", String.valueOf(un64DBID));
		TalkingDataGA.onEvent(GA_SignIn, kv);
	}

	/**
	 * Sends the same payload as SignIn, so only the event label tells normal and patched sign-ins
	 * apart.
	 */
	public static void SignInPatch(long un64AccountId, String strDate, long un64DBID)
	{
		Map<String,Object> kv = new HashMap<String,Object>();
		kv.put("date",strDate);
		kv.put("accountid", String.valueOf(un64AccountId));
		kv.put("playerid", String.valueOf(un64DBID));
		TalkingDataGA.onEvent(GA_SignIn_Patch, kv);
	}

	/**
	 * fubenid holds nFubenBaseId; FubenCompeleted below sends the same keys under its own label.
	 */
	public static void FubenFailed(long un64AccountId, String strDate, long un64DBID, int nFubenBaseId)
	{
		Map<String,Object> kv = new HashMap<String,Object>();
		kv.put("date",strDate);
		kv.put("accountid", String.valueOf(un64AccountId));
		kv.put("playerid", String.valueOf(un64DBID));
		kv.put("fubenid", String.valueOf(nFubenBaseId));
		TalkingDataGA.onEvent(GA_Fuben_Failed, kv);
	}

	public static void FubenCompeleted(long un64AccountId, String strDate, long un64DBID, int nFubenBaseId)
	{
		Map<String,Object> kv = new HashMap<String,Object>();
		kv.put("date",strDate);
		kv.put("accountid", String.valueOf(un64AccountId));
		kv.put("playerid", String.valueOf(un64DBID));
		kv.put("fubenid", String.valueOf(nFubenBaseId));
		TalkingDataGA.onEvent(GA_Fuben_Compeleted, kv);
	}

	/**
	 * The three lottery methods share one payload and differ only by label.
	 */
	public static void LotteryFriendship(long un64AccountId, String strDate, long un64DBID)
	{
		Map<String,Object> kv = new HashMap<String,Object>();
		kv.put("date",strDate);
		kv.put("accountid", String.valueOf(un64AccountId));
		kv.put("playerid", String.valueOf(un64DBID));
		TalkingDataGA.onEvent(GA_Lottery_Friendship, kv);
	}

	public static void LotteryOnce(long un64AccountId, String strDate, long un64DBID)
	{
		Map<String,Object> kv = new HashMap<String,Object>();
		kv.put("date",strDate);
		kv.put("accountid", String.valueOf(un64AccountId));
		kv.put("playerid", String.valueOf(un64DBID));
		TalkingDataGA.onEvent(GA_Lottery_Once, kv);
	}

	public static void LotteryTen(long un64AccountId, String strDate, long un64DBID)
	{
		Map<String,Object> kv = new HashMap<String,Object>();
		kv.put("date",strDate);
		kv.put("accountid", String.valueOf(un64AccountId));
		kv.put("playerid", String.valueOf(un64DBID));
		TalkingDataGA.onEvent(GA_Lottery_Ten, kv);
	}

	/**
	 * cardid identifies the hero card in this method and the hero methods that follow, each of
	 * which adds at most one more key.
	 */
	public static void CallHero(long un64AccountId, String strDate, long un64DBID, int nCardItemId)
	{
		Map<String,Object> kv = new HashMap<String,Object>();
		kv.put("date",strDate);
		kv.put("accountid", String.valueOf(un64AccountId));
		kv.put("playerid", String.valueOf(un64DBID));
		kv.put("cardid", String.valueOf(nCardItemId));
		TalkingDataGA.onEvent(GA_Call_Hero, kv);
	}

	public static void HeroLevelUp(long un64AccountId, String strDate, long un64DBID, int nCardItemId, int nCardLevel)
	{
		Map<String,Object> kv = new HashMap<String,Object>();
		kv.put("date",strDate);
		kv.put("accountid", String.valueOf(un64AccountId));
		kv.put("playerid", String.valueOf(un64DBID));
		kv.put("cardid", String.valueOf(nCardItemId));
		kv.put("cardlevel", String.valueOf(nCardLevel));
		TalkingDataGA.onEvent(GA_Hero_LevelUp, kv);
	}

	public static void PutonEquip(long un64AccountId, String strDate, long un64DBID, int nCardItemId, int nEquipId)
	{
		Map<String,Object> kv = new HashMap<String,Object>();
		kv.put("date",strDate);
		kv.put("accountid", String.valueOf(un64AccountId));
		kv.put("playerid", String.valueOf(un64DBID));
		kv.put("cardid", String.valueOf(nCardItemId));
		kv.put("equipid", String.valueOf(nEquipId));
		TalkingDataGA.onEvent(GA_Puton_Equip, kv);
	}

	public static void HeroAdvance(long un64AccountId, String strDate, long un64DBID, int nCardItemId, int nAdvanceLevel)
	{
		Map<String,Object> kv = new HashMap<String,Object>();
		kv.put("date",strDate);
		kv.put("accountid", String.valueOf(un64AccountId));
		kv.put("playerid", String.valueOf(un64DBID));
		kv.put("cardid", String.valueOf(nCardItemId));
		kv.put("advancelevel", String.valueOf(nAdvanceLevel));
		TalkingDataGA.onEvent(GA_Hero_Advance, kv);
	}

	public static void HeroEvolution(long un64AccountId, String strDate, long un64DBID, int nCardItemId, int nStarLevel)
	{
		Map<String,Object> kv = new HashMap<String,Object>();
		kv.put("date",strDate);
		kv.put("accountid", String.valueOf(un64AccountId));
		kv.put("playerid", String.valueOf(un64DBID));
		kv.put("cardid", String.valueOf(nCardItemId));
		kv.put("starlevel", String.valueOf(nStarLevel));
		TalkingDataGA.onEvent(GA_Hero_Evolution, kv);
	}

	/**
	 * friendid is a long converted with String.valueOf, so a 64-bit id keeps all of its digits.
	 */
	public static void FriendApply(long un64AccountId, String strDate, long un64DBID, long un64FriendDBID)
	{
		Map<String,Object> kv = new HashMap<String,Object>();
		kv.put("date",strDate);
		kv.put("accountid", String.valueOf(un64AccountId));
		kv.put("playerid", String.valueOf(un64DBID));
		kv.put("friendid", String.valueOf(un64FriendDBID));
		TalkingDataGA.onEvent(GA_Friend_Apply, kv);
	}

	public static void FriendAccept(long un64AccountId, String strDate, long un64DBID, long un64FriendDBID)
	{
		Map<String,Object> kv = new HashMap<String,Object>();
		kv.put("date",strDate);
		kv.put("accountid", String.valueOf(un64AccountId));
		kv.put("playerid", String.valueOf(un64DBID));
		kv.put("friendid", String.valueOf(un64FriendDBID));
		TalkingDataGA.onEvent(GA_Friend_Accept, kv);
	}

	/**
	 * This is the widest payload, with seven keys; for example, shop 3, item 501, currency 1 and
	 * amount 200 give shopid "3", itemid "501", currencytype "1" and currencyamount "200", next to
	 * date, accountid and playerid.
	 */
	public static void ShopBuy(long un64AccountId, String strDate, long un64DBID, int nShopId, int nItemId, int nCurrencyType, int nCurrencyAmount)
	{
		Map<String,Object> kv = new HashMap<String,Object>();
		kv.put("date",strDate);
		kv.put("accountid", String.valueOf(un64AccountId));
		kv.put("playerid", String.valueOf(un64DBID));
		kv.put("shopid", String.valueOf(nShopId));
		kv.put("itemid", String.valueOf(nItemId));
		kv.put("currencytype", String.valueOf(nCurrencyType));
		kv.put("currencyamount", String.valueOf(nCurrencyAmount));
		TalkingDataGA.onEvent(GA_ShopBuy, kv);
	}

	/**
	 * Records a manual refresh with only the shop id beyond the common keys.
	 */
	public static void ShopRefresh(long un64AccountId, String strDate, long un64DBID, int nShopId)
	{
		Map<String,Object> kv = new HashMap<String,Object>();
		kv.put("date",strDate);
		kv.put("accountid", String.valueOf(un64AccountId));
		kv.put("playerid", String.valueOf(un64DBID));
		kv.put("shopid", String.valueOf(nShopId));
		TalkingDataGA.onEvent(GA_ShopRefresh, kv);
	}
}
