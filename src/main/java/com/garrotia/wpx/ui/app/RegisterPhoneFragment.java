/*
 * First step of registration or password reset, where the user enters a phone number and, in
 * register mode, an invitation code. The send button and the keyboard's send action both go
 * through dispatchSend. In register mode it first checks whether the number is registered via
 * PhoneCheckListener. In forget-password mode it asks for an SMS code directly. When the code is
 * sent, SendPhoneCodeListener opens RegisterCheckFragment with the mobile, the invitation code and
 * the work type. phoneInput, workType and invitationCodeInput are package-private because those
 * listeners read them.
 */
package com.garrotia.wpx.ui.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrotia.wpx.R;
import com.garrotia.wpx.base.PageFragment;
import com.garrotia.wpx.model.BaseResponse;
import com.garrotia.wpx.api.ApiEngine;
import com.garrotia.wpx.c.AppUtils;

public class RegisterPhoneFragment extends PageFragment {
    EditText phoneInput;
    TextView sendCodeButton;
    String workType;
    private String mobile;
    private RelativeLayout invitationCodeLayout;
    EditText invitationCodeInput;

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);
        if (args != null) {
            workType = args.getString(RegisterCheckFragment.WORK_TYPE);
            mobile = args.getString("mobile");
        }
        // Never null after this point, so dispatchSend and sendSmsCode can compare it without null
        // checks.
        if (workType == null) {
            workType = RegisterCheckFragment.WORK_TYPE_REGISTER;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_phone;
    }

    @Override
    public void initViews() {
        super.initViews();
        phoneInput = findView(R.id.edt_phone_number);
        sendCodeButton = findView(R.id.tv_send_verify_code);
        invitationCodeLayout = findView(R.id.rl_register_invitation_code);
        invitationCodeInput = findView(R.id.edt_invitation_code);
    }

    @Override
    public void initData() {
        super.initData();
        if (!TextUtils.isEmpty(mobile)) {
            phoneInput.setText(mobile);
            // The send button is enabled here because the number is already filled in when the
            // fragment opens.
            sendCodeButton.setEnabled(true);
        }
        // The invitation code row is shown only in register mode. In forget-password mode it is
        // hidden, but SendPhoneCodeListener still reads its text.
        if (RegisterCheckFragment.WORK_TYPE_REGISTER.equalsIgnoreCase(workType)) {
            invitationCodeLayout.setVisibility(View.VISIBLE);
        } else {
            invitationCodeLayout.setVisibility(View.GONE);
        }
        AppUtils.focusAndShowKeyboard(getContext(), phoneInput);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        phoneInput.setOnEditorActionListener(new PhoneEditorActionListener(this));
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
    }

    void dispatchSend(String mobile) {
        // A work type that is neither REGISTER nor FORGET_PWD sends nothing, so the tap has no
        // effect.
        if (RegisterCheckFragment.WORK_TYPE_REGISTER.equalsIgnoreCase(workType)) {
            checkMobileRegistered(mobile);
        } else if (RegisterCheckFragment.WORK_TYPE_FORGET_PWD.equalsIgnoreCase(workType)) {
            sendSmsCode(mobile);
        }
    }

    private void checkMobileRegistered(String mobile) {
        // The number is captured in PhoneCheckListener, so the dialog and the code-2106 follow-up
        // use the checked value even if the field changes meanwhile.
        ApiEngine.forFragmentOnUi(this, true).withPath("user/isMobileRegister")
                .put("mobile", mobile)
                .POST(BaseResponse.class, new PhoneCheckListener(this, mobile));
    }

    void sendSmsCode(String mobile) {
        // Called directly in forget-password mode (smsType "2"), or by PhoneCheckListener after
        // code 2106 in register mode (smsType "1").
        String smsType = (RegisterCheckFragment.WORK_TYPE_REGISTER.equalsIgnoreCase(workType) ? "1" :
                (RegisterCheckFragment.WORK_TYPE_FORGET_PWD.equalsIgnoreCase(workType) ? "2" : "1"));
        // The listener keeps the number that was sent, so the next page receives it rather than
        // the field's later text.
        ApiEngine.forFragmentOnUi(this, true).withPath("sms/sendSmsCode")
                .put("mobile", mobile).put("smsType", smsType)
                .POST(BaseResponse.class, new SendPhoneCodeListener(this, mobile));
    }

    @Override
    public boolean onBackPressed(boolean byUser) {
        return false;
    }

}
