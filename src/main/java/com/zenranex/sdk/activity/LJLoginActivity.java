/*
 * Login screen: on start it loads saved accounts into a pick list and prefills the latest one,
 * then checks the typed name and password and sends a LoginRequestTask whose LoginRsp returns
 * through onHttpRequestResult. The text watcher, the account picker, onStart and login all share
 * mEtSecretIsChange: while it is false the password field holds a stored value that is sent as is,
 * and once the user edits it the text is length-checked and MD5-hashed. On success the account is
 * saved to the collection and to per-user data, LJState is updated and the login callback fires
 * before the screen closes or moves to the bind prompt. On failure a toast names the error code.
 */
package com.zenranex.sdk.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zenranex.sdk.R;
import com.zenranex.sdk.common.LJCallbackListener;
import com.zenranex.sdk.common.LJConstant;
import com.zenranex.sdk.common.LJState;
import com.zenranex.sdk.common.LJUserCollection;
import com.zenranex.sdk.common.LJUserInfo;
import com.zenranex.sdk.server.HttpRequestResultListener;
import com.zenranex.sdk.server.LoginReq;
import com.zenranex.sdk.server.LoginRequestTask;
import com.zenranex.sdk.server.LoginRsp;
import com.zenranex.sdk.util.AF;
import com.zenranex.sdk.util.LJLog;
import com.zenranex.sdk.util.MD5;
import com.zenranex.sdk.util.ResourceUtils;
import com.zenranex.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class LJLoginActivity extends LJBaseActivity implements HttpRequestResultListener {

    /**
     * Result codes compared with LoginRsp.code, and HASBIND with LoginRsp.isBind, in
     * onHttpRequestResult.
     */
    private static final int ERROR_SIGN_ERROR = 3;                //签名错误
    private static final  int HASBIND = 1;                       //已经绑定
    private static final int ERROR_ACCOUNT_NO_EXISTS = 5;    //登录界面 账号不存在
    private static final int  ERROR_PASSWORD_ERROR = 6;      //密码错误
    
    
    private Button mBtnLogin;
    private Button mBtnRegister;
    private EditText mEtUsername;
    private EditText mEtSecret;
    private LinearLayout mLayoutArr;
    private TextView mTVFindPassWord;
    
    /**
     * Read from file in onStart and written back after a successful login; it feeds both the pick
     * list and the prefilled latest account.
     */
    private LJUserCollection mUserCollection = new LJUserCollection();
    //账号选择列表数据
    private ArrayList<HashMap<String, String>> datas = new ArrayList<HashMap<String,String>>();
    /**
     * Kept so the item click listener can close the picker once an account is chosen.
     */
    private AlertDialog dialog;
    private LJUserInfo mAutoUserInfo;
    /**
     * Set in login() and read again in onHttpRequestResult, so the saved account is the one that
     * was submitted and not whatever is in the fields when the reply arrives.
     */
    private String username;
    private String password;
    /**
     * False means the password field holds a value loaded from storage, which is sent and saved
     * without hashing again; true means the user typed it.
     */
    private boolean mEtSecretIsChange = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.setContentView(ResourceUtils.getResID(this, "zenranex_login", "layout"));
        
        initView();
        //防误操作，未初始化SDK 自动关闭本页面
        if (0 == LJState.getInstance().getState() || 2 == LJState.getInstance().getState() ){
            AF.toast("Zenranex sdk未初始化，请先初始化！", this);
            
            finish();
        }
        
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        
        // Reloaded on every start rather than once in onCreate, so the pick list and prefill
        // follow the file each time the screen becomes visible.
        mUserCollection.initFromFile(this);
        ArrayList<LJUserInfo> userDatas = mUserCollection.getAllUser();
        // Cleared before refilling so repeated onStart calls do not duplicate rows in the picker.
        datas.clear();
        
        for(LJUserInfo ljUserInfo:userDatas){
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("uName", ljUserInfo.accountName);
            hashMap.put("uPass", ljUserInfo.Passwd);
            datas.add(hashMap);
        }
        
        mAutoUserInfo = mUserCollection.getLatestLoginUser();
        if(null != mAutoUserInfo){ 
            mEtUsername.setText(mAutoUserInfo.accountName);
            mEtSecret.setText(mAutoUserInfo.Passwd);
            // Setting the password text fires the watcher, which sets the flag to true; resetting
            // it here marks the prefilled value as stored, so login() skips the length checks and
            // the hashing.
            mEtSecretIsChange = false;
        }
        
    }
    
    /**
     * Finds views by resource name through ResourceUtils, then gives each clickable view a fixed
     * id that the shared onClickListener switches on; any change to these ids must be matched in
     * the switch cases.
     */
    public void initView() {
        initTitle();
        
        mBtnLogin = (Button) AF
                .$(ResourceUtils.getResID(this, "lj_btn_login", "id"), this);
        mBtnRegister = (Button) AF
                .$(ResourceUtils.getResID(this, "lj_btn_register", "id"), this);
        
        mEtUsername = (EditText) AF
                .$(ResourceUtils.getResID(this, "lj_et_username", "id"), this);
        mEtSecret = (EditText) AF.$(
                ResourceUtils.getResID(this, "lj_et_secret", "id"), this);
        mTVFindPassWord = (TextView) AF.$(ResourceUtils.getResID(this, "tj_tv_findPassword", "id"), this);
        mTVFindPassWord.setText(Html.fromHtml("<u>找回密码</u>"));  
        
        
        
        mLayoutArr = (LinearLayout) AF.$(R.id.lj_layout_down_arr, mAct);
        
        mBtnLogin.setOnClickListener(onClickListener);
        mBtnLogin.setId(20001);
        mBtnRegister.setOnClickListener(onClickListener);
        mBtnRegister.setId(20002);
        mLayoutArr.setOnClickListener(onClickListener);
        mLayoutArr.setId(20003);
        mTVFindPassWord.setOnClickListener(onClickListener);
        mTVFindPassWord.setId(20004);
        // Any edit to the password field, including a programmatic setText, sets mEtSecretIsChange
        // through this watcher.
        mEtSecret.addTextChangedListener(watcher);
    }
    
    private void initTitle() {
        initBarTitle();
        
        // Sizes the bar's centre view to 124 by 24 dp so the background image fits; the back
        // button gets id 20000, which is handled as cancel.
        mBarCenterTV.getLayoutParams().width = AF.dp2px(mAct, 124.0F);
        mBarCenterTV.getLayoutParams().height = AF.dp2px(mAct, 24.0F);
        mBarCenterTV.setBackgroundResource(R.drawable.lj_zenranex);
        
        mBarLeftBtn.setOnClickListener(onClickListener);
        mBarLeftBtn.setId(20000);
    }
    
    /**
     * Ids: 20001 login, 20002 register, 20003 account picker, 20004 password recovery, 20000 back.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case 20001:
                login();
                break;
            case 20002:
                Intent regIntent = new Intent(mAct, LJRegisterActivity.class);
                // The register screen is opened for a result with the extra requestRs set to 2.
                regIntent.putExtra("requestRs", 2);
                startActivityForResult(regIntent, LJConstant.REQ_CODE);
                break;
            case 20003:
            	dialog();
            	
            	break;
            case 20004:
				// Passes the username currently in the field, even if it is empty, to the recovery
				// screen.
				AF.normalJump(mAct,LJFindPassWordActivity.class,
						mEtUsername.getText().toString());
				break;
            case 20000:
                // Reports code 10 to the login callback before closing; onKeyDown reports the same
                // code for the back key.
                LJCallbackListener.finishLoginProcess(10);
                mAct.finish();
                break;
            default:
                break;
            }
        }
    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is only reported here; returning super keeps the default back handling.
            LJCallbackListener.finishLoginProcess(10);
            
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Checks run in order and the first failure shows a toast and sends nothing: both fields
     * non-empty, name matching letters, digits, _, . or @, name length 4 to 50, then password
     * length 6 to 16 only when typed. For example, "ab" passes the pattern but fails the length
     * check, and a prefilled stored value longer than 16 characters passes because the flag is
     * false.
     */
    public void login() {
        
        username = mEtUsername.getText().toString();
        password = mEtSecret.getText().toString();
        if (StringUtils.isEmpty(username) || StringUtils.isEmpty(password)) {
            
            AF.toast(ResourceUtils.getResID(this,"lj_password_req1", "string"),mAct);
        }
        else {
        	//用户名验证
        	if(!username.matches("^[A-Za-z0-9_.@]+$")){
        		AF.toast("用户名只能是字母、数字、下划线组成",mAct);
        		
        	}else if(username.length()>50 || username.length()<4){
        		AF.toast("用户名长度只能4~50个字符",mAct);
        		
        	}else{
        		if(password.length()>16 && mEtSecretIsChange){
        			AF.toast("密码最长不能超过16位",mAct);
        		}else if(password.length()<6 && mEtSecretIsChange){
        			AF.toast("密码不能低于6位",mAct);
	        	}else{
	            LJLog.log("ZENRANEX", "username:" + username,
	                    3);
	            LoginReq req = new LoginReq();
	            req.UserId = username;
	            // Only a freshly typed password is hashed; a stored value is sent unchanged, and
	            // it is the same value this class saved after an earlier login.
	            req.Passwd = mEtSecretIsChange?MD5.getMD5(password):password;
	            req.DeviceInfo = AF.phoneInfo(mAct);
	            // This activity is the task's listener, so the reply comes to onHttpRequestResult,
	            // which also dismisses the progress dialog shown here.
	            LoginRequestTask task = new LoginRequestTask(this);
	            task.execute(req);
	            this.showProgressDialog();
        		}
        	}
        }
    }

    @Override
    public void onHttpRequestResult(Object result) {
        // Dismissed before the type check, so a reply of any type ends the spinner; anything other
        // than a LoginRsp is otherwise ignored.
        this.dismissProgressDialog();
        
        if(result instanceof LoginRsp){
            LoginRsp rsp = (LoginRsp)result;
            if(rsp.code == LJConstant.SUCCESS){
                Toast.makeText(this, "登陆成功", Toast.LENGTH_SHORT).show();
                
                // The password is worked out the same way as in login(), so the saved value
                // matches what was sent.
                mAutoUserInfo = new LJUserInfo();
                mAutoUserInfo.accountName = username;
                mAutoUserInfo.Passwd = mEtSecretIsChange?MD5.getMD5(password):password;//Md5
                mAutoUserInfo.isBind = rsp.isBind == HASBIND;
                mAutoUserInfo.LatestLogin = true;
                mAutoUserInfo.accountId = rsp.uid;// 存储用户ID
                mAutoUserInfo.userType = rsp.userType;//保存用户注册form类型
                mAutoUserInfo.NickName = AF.baseDecode(rsp.nickname);
                // The new entry is marked LatestLogin and the collection is written back, so a
                // later onStart can prefill this account.
                mUserCollection.addAllUser(mAutoUserInfo);
                mUserCollection.saveToFile(this);
                // Per-user data is cleared before the new values are written, and updateUserData
                // then commits them.
                clearUserDate();
                setUserData("lj_accountname", username);
                setUserData("lj_token", rsp.token);
                setUserData("lj_isbind", rsp.isBind);
                setUserData("lj_uid", rsp.uid);
                setUserData("lj_password", mEtSecretIsChange?MD5.getMD5(password):password);
                setUserData("lj_nickname", AF.baseDecode(rsp.nickname));
                setUserData("lj_usertype", rsp.userType);//保存用户注册form类型
                updateUserData();
                
                LJState.getInstance().setState(3);
                // userType must be a decimal integer string here, because Integer.parseInt throws
                // NumberFormatException otherwise.
                LJState.getInstance().setUtype(Integer.parseInt(rsp.userType));
                
                LJCallbackListener.finishLoginProcess(rsp.code);
                // The result code 100 is set before finish() so the calling activity receives it.
                setResult(100);
                // An isBind value other than 1 sends the user to the bind prompt first; both
                // branches close this screen.
                if(rsp.isBind != HASBIND){
                    //跳转至提示绑定界面                   
                    AF.normalJump(mAct, LJBindPromptActivity.class);
                    mAct.finish();
                }else{
                    mAct.finish();                	
                }
            }else{
                // Codes 5, 6 and 3 get their own messages and any other code a generic one; each
                // failure is reported to the callback with its code, and state 4 is set.
                if(rsp.code == ERROR_ACCOUNT_NO_EXISTS){
                    Toast.makeText(this, "账户不存在", Toast.LENGTH_SHORT).show();
                }else if(rsp.code == ERROR_PASSWORD_ERROR){
                    Toast.makeText(this, "密码错误", Toast.LENGTH_SHORT).show();
                }else if(rsp.code == ERROR_SIGN_ERROR){
                    Toast.makeText(this, "签名错误", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(this, "登陆失败", Toast.LENGTH_SHORT).show();
                }
                LJCallbackListener.finishLoginProcess(rsp.code);
                LJState.getInstance().setState(4);
            }
        }
        
    }
    
    //账号选择下拉对话框
    private void dialog(){
    	// A new picker is built on each call, showing only uName for each row of datas; the dialog
    	// is kept in a field so the item click listener can dismiss it.
    	AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
    	View mView = getLayoutInflater().inflate(R.layout.zenranex_accountname_listview, null);
    	ListView mListView = (ListView) mView.findViewById(R.id.lj_accountname_listview);
    	SimpleAdapter adapter = new SimpleAdapter(mAct, datas, R.layout.zenranex_accountname_item, 
    			new String[]{"uName"}, new int[]{R.id.lj_item_accountname});
    	mListView.setAdapter(adapter);
    	mListView.setOnItemClickListener(itemClickListener);
    	builder.setView(mView);
    	builder.setTitle("已有账号登陆");
 
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						
					@Override
					public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
					}
		});
		dialog = builder.create();
		dialog.show();
    }
    
    
    /**
     * Copies the chosen row's name and stored password into the fields.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
    	 
 		@Override
 		public void onItemClick(AdapterView<?> parent, View view, int position,
 				long id) {
 			
 			mEtUsername.setText(""+datas.get(position).get("uName")); //username
			mEtSecret.setText(""+datas.get(position).get("uPass"));  //password
			
			// The setText above fires the watcher, so the flag is reset here to send the stored
			// value unhashed.
			mEtSecretIsChange = false;
			System.out.println("username:"+mEtUsername.getText().toString());
			dialog.dismiss(); //关闭对话框
 		}
     };

     /**
      * Only onTextChanged does any work; the other two callbacks are empty.
      */
     TextWatcher watcher = new TextWatcher() {

 		@Override
 		public void onTextChanged(CharSequence s, int start, int before,
 				int count) {
 			mEtSecretIsChange = true;
 		}

 		@Override
 		public void beforeTextChanged(CharSequence s, int start, int count,
 				int after) {

 		}

 		@Override
 		public void afterTextChanged(Editable s) {

 		}
 	};

}
