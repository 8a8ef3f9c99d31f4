/*
 * Second step of registration or password reset, for the mobile received from the previous page.
 * The user enters the SMS code and a password. submit() validates both, and register posts
 * "user/register" or "user/resetPassword" depending on the work type, with RegisterListener
 * handling the result. Resending is gated by a 60-second ResendCountDownTimer, which is started in
 * initListeners, restarted by ResendClickListener and cancelled on destroy. The package-private
 * fields mobile, workType, resendCodeLabel and resendTimer are read directly by those helper
 * classes.
 */
package com.garrotia.wpx.ui.app;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.garrotia.wpx.R;
import com.garrotia.wpx.base.PageFragment;
import com.garrotia.wpx.model.BaseResponse;
import com.garrotia.wpx.api.ApiEngine;
import com.garrotia.wpx.c.AppUtils;
import com.garrotia.wpx.c.Toasts;

public class RegisterCheckFragment extends PageFragment {
    /**
     * Bundle key and its two values, shared across this package to pass the work type between the
     * activity and both fragments.
     */
    public static final String WORK_TYPE = "WORK_TYPE";
    public static final String WORK_TYPE_REGISTER = "REGISTER";
    public static final String WORK_TYPE_FORGET_PWD = "FORGET_PWD";
    /**
     * Created in initListeners and started right away; onDestroy cancels it.
     */
    CountDownTimer resendTimer;
    private TextView submitButton;
    private EditText passwordInput;
    private EditText codeInput;
    private TextView phoneLabel;
    String mobile;
    TextView resendCodeLabel;
    String workType;
    private String invitationCode;

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);
        if (args != null) {
            mobile = args.getString("mobile");
            invitationCode = args.getString("invitationCode");
            workType = args.getString(WORK_TYPE);
        }
        // A missing work type defaults to register, the same default as RegisterActivity and
        // RegisterPhoneFragment.
        if (workType == null) {
            workType = WORK_TYPE_REGISTER;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_check;
    }

    @Override
    public void initViews() {
        super.initViews();
        phoneLabel = findView(R.id.tv_label_phone_number);
        resendCodeLabel = findView(R.id.tv_label_resend_code);
        codeInput = findView(R.id.edt_code);
        passwordInput = findView(R.id.edt_password);
        submitButton = findView(R.id.tv_send_verify_code);
    }

    @Override
    public void initData() {
        super.initData();
        if (!TextUtils.isEmpty(mobile)) {
            // The label is formatted only when a mobile arrived; otherwise it keeps its layout
            // text.
            phoneLabel.setText(getString(R.string.label_verify_code_send, mobile));
        }
        AppUtils.focusAndShowKeyboard(getContext(), codeInput);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        passwordInput.setOnEditorActionListener(new RegisterCheckEditorActionListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
        // Runs for 60 × 1000 = 60000 ms with a 1 ms tick interval, so the label's seconds text is
        // refreshed as often as the timer delivers ticks.
        resendTimer = new ResendCountDownTimer(this, 60 * 1000, 1);
        resendCodeLabel.setOnClickListener(new ResendClickListener(this));
        // The resend label starts disabled and is enabled only by the timer's onFinish.
        resendCodeLabel.setEnabled(false);
        resendTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks and onFinish from writing to this fragment's label after it
        // is destroyed.
        resendTimer.cancel();
    }

    void sendSmsCode(String phone) {
        // smsType is "2" only for FORGET_PWD and "1" for register or any other value, the same
        // mapping RegisterPhoneFragment uses.
        String smsType = (WORK_TYPE_REGISTER.equalsIgnoreCase(workType) ? "1" :
                (WORK_TYPE_FORGET_PWD.equalsIgnoreCase(workType) ? "2" : "1"));
        // Neither SendCodeListener callback enables the label again; it stays disabled until the
        // restarted timer finishes.
        resendCodeLabel.setEnabled(false);
        ApiEngine.forFragmentOnUi(this, true).withPath("sms/sendSmsCode")
                .put("mobile", phone).put("smsType", smsType)
                .POST(BaseResponse.class, new SendCodeListener(this));
    }

    final void submit() {
        String code = codeInput.getText().toString();
        String pwd = passwordInput.getText().toString();
        // The code must be exactly 6 characters and the password at least 6. For example, "12345"
        // fails the first check, and "123456" with password "abc" fails the second. Only the first
        // failing check shows a toast.
        if (TextUtils.isEmpty(code) || code.length() != 6) {
            Toasts.showToast(getContext(), R.string.msg_verify_code);
        } else if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            Toasts.showToast(getContext(), R.string.msg_password);
        } else {
            register(mobile, code, pwd);
        }
    }

    private void register(String mobile, String code, String pwd) {
        String action;
        // Register and any unknown work type post to "user/register"; only FORGET_PWD posts to
        // "user/resetPassword".
        if (WORK_TYPE_REGISTER.equalsIgnoreCase(workType)) {
            action = "user/register";
        } else if (WORK_TYPE_FORGET_PWD.equalsIgnoreCase(workType)) {
            action = "user/resetPassword";
        } else {
            action = "user/register";
        }
        // The invitation code from the previous page is sent on both paths, even when its field
        // was hidden.
        ApiEngine.forFragmentOnUi(this, true).withPath(action)
                .put("mobile", mobile).put("password", pwd).put("code", code).put("invitationCode", invitationCode)
                .POST(BaseResponse.class, new RegisterListener(this, action, mobile));
    }

    @Override
    public boolean onBackPressed(boolean byUser) {
        return false;
    }

}
