/*
 * Lets the user change their password. It checks the three text fields, then sends MD5 hashes of
 * the old and new passwords, along with the stored token, through UpdatePassRequestTask. The
 * activity is its own listener, so the reply comes back to onHttpRequestResult, which closes the
 * progress dialog opened at submit. For user type 99, onStart hides the old-password row and fills
 * it with the device id, so that value is hashed and sent as the old password. On success the new
 * hash is written to user data and to the user collection loaded in onCreate, and a type 99 user
 * is switched to type 1 in state, user data and the collection.
 */
package com.zenranex.sdk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenranex.sdk.R;
import com.zenranex.sdk.common.LJConstant;
import com.zenranex.sdk.common.LJState;
import com.zenranex.sdk.common.LJUserCollection;
import com.zenranex.sdk.server.BaseRsq;
import com.zenranex.sdk.server.HttpRequestResultListener;
import com.zenranex.sdk.server.UpdatePassReq;
import com.zenranex.sdk.server.UpdatePassRequestTask;
import com.zenranex.sdk.util.AF;
import com.zenranex.sdk.util.MD5;

/**
 * @Description 修改密码界面
 */
public class LJUpdatePasswordActivity extends LJBaseActivity implements HttpRequestResultListener {

    private EditText mEditTextOldPassword, mEditTextNewPassworld, mEditTextNewPassworld2;
    /**
     * Loaded from file in onCreate, then updated and saved back after a successful change. The
     * entry is keyed by the latest logged-in user's account name.
     */
    private LJUserCollection mUserCollection;
    private Button mButtonComplete;
    private LinearLayout mOldPasswwordLayout;
    /**
     * Server response code that means the old password was rejected. Any code other than this one
     * and success gets the generic failure toast.
     */
    private final static int OLD_PASSWORD_ERROE = 7;

    /**
     * Routes clicks by view id. initView gives 20000 to the bar's left button and 20001 to the
     * submit button, so the ids there and here must match.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case 20000:
                    mAct.finish();
                    break;
                case 20001:
                    updatepass();
                    break;
                default:
                    break;

            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenranex_update_password);

        // Must be filled before a reply arrives, because onHttpRequestResult dereferences it
        // without a check.
        mUserCollection = new LJUserCollection();
        mUserCollection.initFromFile(this);

        initView();

    }

    private void initView() {

        initBarTitle();
        mBarCenterTV.setText("修改密码");

        mEditTextOldPassword = (EditText) findViewById(R.id.lj_et_old_password);
        mEditTextNewPassworld = (EditText) findViewById(R.id.lj_et_new_password);
        mEditTextNewPassworld2 = (EditText) findViewById(R.id.lj_et_new_password_2);

        mButtonComplete = (Button) findViewById(R.id.lj_btn_update_password);

        mOldPasswwordLayout = (LinearLayout) findViewById(R.id.lj_update_old_password_layout);

        // Fixed ids replace the layout ids so the shared listener can switch on known numbers.
        mBarLeftBtn.setId(20000);
        mButtonComplete.setId(20001);

        mBarLeftBtn.setOnClickListener(listener);
        mButtonComplete.setOnClickListener(listener);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // user type 99: temporary account, the device id serves as old password
        if (LJState.getInstance().getUtype() == 99) {
            mOldPasswwordLayout.setVisibility(View.GONE);
            // Set here rather than in initView, so the current user type is checked again each
            // time the activity comes back to the front.
            mEditTextOldPassword.setText(AF.getDeviceId(mAct));
        } else {
            mOldPasswwordLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updatepass() {
        String mOldpass = mEditTextOldPassword.getText().toString();
        String mNewpass = mEditTextNewPassworld.getText().toString();
        String mCompletepass = mEditTextNewPassworld2.getText().toString();

        if (TextUtils.isEmpty(mOldpass)) {
            AF.toast("请输入旧密码", mAct);
        } else if (TextUtils.isEmpty(mNewpass)) {
            AF.toast("请输入新密码", mAct);
        } else if (TextUtils.isEmpty(mCompletepass)) {
            AF.toast("请再次输入新密码", mAct);
        } else if (!mNewpass.equals(mCompletepass)) {
            AF.toast("新密码两次输入不一样", mAct);
        } else if (mCompletepass.length() > 50 || mCompletepass.length() < 4) {
            AF.toast("密码只能为4-50位", mAct);
        } else {

            UpdatePassReq updatePassReq = new UpdatePassReq();

            updatePassReq.token = getUserData("lj_token");
            // Only MD5 hashes of both passwords go into the request, never the plain text.
            updatePassReq.password = MD5.getMD5(mOldpass);
            updatePassReq.newpassword = MD5.getMD5(mNewpass);
            UpdatePassRequestTask updatePassRequestTask = new UpdatePassRequestTask(this);
            updatePassRequestTask.execute(updatePassReq);
            // The dialog stays up until onHttpRequestResult dismisses it.
            showProgressDialog();

        }

    }

    @Override
    public void onHttpRequestResult(Object result) {
        dismissProgressDialog();
        // A result that is not a BaseRsq only closes the dialog and shows nothing.
        if (result instanceof BaseRsq) {
            BaseRsq rsq = (BaseRsq) result;
            if (rsq.code == LJConstant.SUCCESS) {
                // a temporary account (99) becomes a regular one (1) once it has a password
                if (LJState.getInstance().getUtype() == 99) {
                    LJState.getInstance().setUtype(1);
                    setUserData("lj_usertype", 1);
                    updateUserData();
                    mUserCollection.updateUserTypeById(mUserCollection.getLatestLoginUser().accountName, String.valueOf(1));
                    mUserCollection.saveToFile(mAct);
                }
                // The hash is recomputed from the field's current text instead of being taken from
                // the sent request.
                setUserData("lj_password", MD5.getMD5(mEditTextNewPassworld.getText().toString()));
                updateUserData();
                mUserCollection.updateUserById(mUserCollection.getLatestLoginUser().accountName, MD5.getMD5(mEditTextNewPassworld.getText().toString()));
                mUserCollection.saveToFile(mAct);
                AF.toast("密码修改成功", mAct);
                mAct.finish();
            } else if (rsq.code == OLD_PASSWORD_ERROE) {
                AF.toast("旧密码错误，无法修改", mAct);

            } else {
                AF.toast("密码修改失败", mAct);
            }

        }
    }

}
