/*
 * Keeps an in-memory list of saved accounts, loaded from and written back to the user config file
 * as JSON of the form {"user": [...]}. Changes made by the add and update methods stay in memory
 * until saveToFile is called. The list runs oldest first and is capped at ten entries; addAllUser
 * clears every LatestLogin flag before appending, so the flag marks the newest login.
 */
package com.zenranex.sdk.common;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LJUserCollection {
	
	private static final int USER_MAX_COUNT = 10;
	
	private ArrayList <LJUserInfo> mUserList;
	
	public LJUserCollection() {
		mUserList = new ArrayList <LJUserInfo> ();
	}
	
	/**
	 * Clears the list first, so an empty file leaves it empty. If an entry lacks a key or has the
	 * wrong type, the JSONException stops parsing, and the entries read before it stay in the
	 * list.
	 */
	public void initFromFile(Context context) {
		try {
			mUserList.clear();
			LJFile ljFile = new LJFile();
			String str = ljFile.readUserConfig(context);
			if(str.equals("")) {
				return;
			}
			JSONObject json = new JSONObject(str);
			JSONArray jsArray = json.getJSONArray("user");
			int nVal = jsArray.length();
			for(int i = 0; i < nVal; i++) {
				JSONObject jsTmp = jsArray.getJSONObject(i);
				LJUserInfo userTmp = new LJUserInfo();
				userTmp.accountName = jsTmp.getString("accountName");
				userTmp.Passwd = jsTmp.getString("passwd");
				userTmp.LatestLogin = jsTmp.getBoolean("latestLogin");
				userTmp.isBind = jsTmp.getBoolean("isBind");
				userTmp.userType = jsTmp.getString("userType");
				userTmp.accountId = jsTmp.getString("accountId");
				userTmp.NickName = jsTmp.getString("NickName");
				mUserList.add(userTmp);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		for(int i=0;i<mUserList.size();i++){
			LJUserInfo ljui = mUserList.get(i);
			System.out.println("--accountName---"+ljui.accountName+";-----"+ljui.accountId);
		}
	}
	
	/**
	 * The key names must match those read in initFromFile; an empty list is written as an empty
	 * array.
	 */
	public void saveToFile(Context context) {
		try {
			JSONObject json = new JSONObject();
			JSONArray ja = new JSONArray();
			int nVal = mUserList.size();
			for(int i = 0; i < nVal; i++){
				LJUserInfo userTmp = mUserList.get(i);
				JSONObject jsTmp = new JSONObject();
				jsTmp.put("accountName", userTmp.accountName);
				jsTmp.put("passwd", userTmp.Passwd);
				jsTmp.put("latestLogin", userTmp.LatestLogin);
				jsTmp.put("isBind", userTmp.isBind);
				jsTmp.put("accountId", userTmp.accountId);
				jsTmp.put("userType", userTmp.userType);
				jsTmp.put("NickName", userTmp.NickName);
				ja.put(jsTmp);
			}
			json.put("user", ja);
			LJFile ljFile = new LJFile();
			ljFile.writeUserConfig(context, json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the live list, not a copy, so the caller's changes affect this collection.
	 */
	public ArrayList <LJUserInfo> getAllUser(){
		return mUserList;
	}
	
	/**
	 * Clears every LatestLogin flag, drops the first entry with the same accountName, then appends
	 * the new user at the end. It does not set the new user's flag, so the caller must. Example:
	 * with ten saved users, adding an eleventh makes eleven entries, and the loop removes index 0,
	 * the oldest.
	 */
	public void addAllUser(LJUserInfo user){
		int nVal = mUserList.size();
		for(int nIndex = 0; nIndex < nVal; nIndex++){
			LJUserInfo userTmp = mUserList.get(nIndex);
			userTmp.LatestLogin = false;
		}
		nVal = mUserList.size();
		for(int nIndex = 0; nIndex < nVal; nIndex++){
			LJUserInfo juserTmp = mUserList.get(nIndex);
			if(juserTmp.accountName.equals(user.accountName)){
				mUserList.remove(nIndex);
				break;
			}
		}
		mUserList.add(user);
		
		for(int nIndex = mUserList.size(); nIndex > USER_MAX_COUNT; nIndex--){
			mUserList.remove(0);
		}
	}
	
	/**
	 * Searches the list by accountName in order; returns the first match, or null if none matches.
	 */
	public LJUserInfo getUserById(String accountName) {
		LJUserInfo userInfo = null;
		int nVal = mUserList.size();
		for(int nIndex = 0; nIndex < nVal; nIndex++) {
			userInfo = mUserList.get(nIndex);
			if(userInfo.accountName.equals(accountName)) {
				break;
			}
			userInfo = null;
		}
		return userInfo;
	}
	
	/**
	 * Changes only the first entry with that name, and only in memory; an unknown name is ignored.
	 */
	public void updateUserById(String accountName, String passwd) {
		for(int nIndex = 0; nIndex < mUserList.size(); nIndex ++) {
			LJUserInfo userInfo = mUserList.get(nIndex);
			if(userInfo.accountName.equals(accountName)) {
				userInfo.Passwd = passwd;
				break;
			}
		}
	}
	
	public void updateUserBindById(String accountName, boolean isBind) {
		for(int nIndex = 0; nIndex < mUserList.size(); nIndex ++) {
			LJUserInfo userInfo = mUserList.get(nIndex);
			if(userInfo.accountName.equals(accountName)) {
				userInfo.isBind = isBind;
				break;
			}
		}
	}
	
	public void updateUserTypeById(String accountName, String userType) {
		for(int nIndex = 0; nIndex < mUserList.size(); nIndex ++) {
			LJUserInfo userInfo = mUserList.get(nIndex);
			if(userInfo.accountName.equals(accountName)) {
				userInfo.userType = userType;
				break;
			}
		}
	}
	
	public void updateUserNicknamedById(String accountName, String Nickname) {
		for(int nIndex = 0; nIndex < mUserList.size(); nIndex ++) {
			LJUserInfo userInfo = mUserList.get(nIndex);
			if(userInfo.accountName.equals(accountName)) {
				userInfo.NickName = Nickname;
				break;
			}
		}
	}
	
	/**
	 * Returns the first entry with LatestLogin set, or null when no entry has it.
	 */
	public LJUserInfo getLatestLoginUser() {
		LJUserInfo userInfo = null;
		int nVal = mUserList.size();
		for(int nIndex = 0; nIndex < nVal; ++nIndex) {
			userInfo = mUserList.get(nIndex);
			if(userInfo.LatestLogin) {
				break;
			}
			userInfo = null;
		}
		return userInfo;
	}

}
