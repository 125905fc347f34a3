/*
 * Lets the user edit their nickname. The account name and current nickname are shown from stored
 * user data. A valid new nickname is base-encoded and sent with the token through
 * UpdateUserInfoRequestTask, and the reply returns to onHttpRequestResult. On success the plain
 * nickname is saved to user data and to the local user collection, and the screen closes. The
 * collection is reloaded from file in every onStart, so it picks up changes saved while another
 * screen was in front.
 */
package com.zenranex.sdk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenranex.sdk.R;
import com.zenranex.sdk.common.LJConstant;
import com.zenranex.sdk.common.LJUserCollection;
import com.zenranex.sdk.server.BaseRsq;
import com.zenranex.sdk.server.HttpRequestResultListener;
import com.zenranex.sdk.server.UpdateUserInfoReq;
import com.zenranex.sdk.server.UpdateUserInfoRequestTask;
import com.zenranex.sdk.util.AF;

/**
 * @Description 个人信息管理页面
 */
public class LJUserInfoActivity extends LJBaseActivity implements HttpRequestResultListener {

    private Button mButtonComplete;
    private EditText mNickName;
    private TextView mUserName;
    private LJUserCollection mUserCollection;
    /**
     * Ids 20000 (back) and 20001 (submit) are assigned in initView and must match these cases.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case 20000:
                    mAct.finish();
                    break;
                case 20001:
                    complete();
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenranex_userinfo);
        initView();

    }

    @Override
    protected void onStart() {
        super.onStart();
        mUserCollection = new LJUserCollection();
        mUserCollection.initFromFile(this);
    }

    private void initView() {

        initBarTitle();
        mBarCenterTV.setText("个人信息管理");
        mBarCenterTV.setTextSize(16);

        mUserName = (TextView) AF.$(R.id.lj_et_username, this);
        mNickName = (EditText) AF.$(R.id.lj_et_nickname, this);
        mButtonComplete = (Button) AF.$(R.id.lj_userinfo_complete, this);

        // Filled once at creation from stored user data, so the field shows the nickname as it was
        // when the screen opened.
        mUserName.setText(getUserData("lj_accountname"));
        mNickName.setText(getUserData("lj_nickname"));

        mBarLeftBtn.setId(20000);
        mButtonComplete.setId(20001);
        mBarLeftBtn.setOnClickListener(clickListener);
        mButtonComplete.setOnClickListener(clickListener);

    }

    private void complete() {

        // Checks run in order: empty, then length, then unchanged. For example, "A" (1 character)
        // and a 13-character name are rejected, and re-entering the stored nickname sends no
        // request.
        if (TextUtils.isEmpty(mNickName.getText().toString())) {
            AF.toast("请输入您的昵称", mAct);
        } else if (mNickName.getText().toString().length() < 2 || mNickName.getText().toString().length() > 12) {
            AF.toast("昵称长度只能为2-12之间的字符", mAct);
        } else if (mNickName.getText().toString().equals(getUserData("lj_nickname"))) {
            AF.toast("昵称与之前一样", mAct);
        } else {

            UpdateUserInfoReq updateUserInfoReq = new UpdateUserInfoReq();

            updateUserInfoReq.token = getUserData("lj_token");
            // Only the request carries the encoded form; the plain text is what gets saved locally
            // on success.
            updateUserInfoReq.nickname = AF.baseEncode(mNickName.getText().toString());
            UpdateUserInfoRequestTask updateUserInfoRequestTask = new UpdateUserInfoRequestTask(this);
            updateUserInfoRequestTask.execute(updateUserInfoReq);
            showProgressDialog();

        }

    }

    @Override
    public void onHttpRequestResult(Object result) {
        // Dismissed first, so the dialog closes even when the result is not a BaseRsq.
        dismissProgressDialog();
        if (result instanceof BaseRsq) {
            BaseRsq rsq = (BaseRsq) result;
            if (rsq.code == LJConstant.SUCCESS) {
                setUserData("lj_nickname", mNickName.getText().toString());
                updateUserData();
                if (mUserCollection == null) {
                    System.out.println("null");
                } else {
                    System.out.println("no null");
                }
                // The entry to update is found by the latest logged-in user's account name, and
                // the file is rewritten right after.
                mUserCollection.updateUserNicknamedById(mUserCollection.getLatestLoginUser().accountName, mNickName.getText().toString());
                mUserCollection.saveToFile(mAct);
                AF.toast("信息修改成功", mAct);
                mAct.finish();
            } else {
                AF.toast("信息修改失败", mAct);
            }

        }

    }

}
