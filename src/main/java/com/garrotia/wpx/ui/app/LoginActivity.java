/*
 * Login screen. initViews binds the inputs that initListeners later uses, so initViews must run
 * first. The login button and the password field's IME done action both route to submit().
 * submit() checks for empty fields, then login posts "user/login" with a LoginListener, which
 * stores the session on success or re-enables the button on failure. onResume fills in the stored
 * mobile number each time the screen becomes visible.
 */
package com.garrotia.wpx.ui.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.garrotia.wpx.App;
import com.garrotia.wpx.R;
import com.garrotia.wpx.base.TitledActivity;
import com.garrotia.wpx.model.LoginResponse;
import com.garrotia.wpx.api.ApiEngine;
import com.garrotia.wpx.c.AppUtils;
import com.garrotia.wpx.c.Toasts;
import com.tendcloud.tenddata.TCAgent;

public class LoginActivity extends TitledActivity {
    TextView loginButton;
    private EditText passwordInput;
    private EditText accountInput;

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);
        // Records the "OnLogin" event every time arguments are read, before any view exists.
        TCAgent.onEvent(this, "OnLogin");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        super.initViews();
        loginButton = findView(R.id.tv_login);
        accountInput = findView(R.id.edt_account);
        passwordInput = findView(R.id.edt_pwd);
    }

    @Override
    public void initData() {
        super.initData();
        setTitleRes(R.string.title_login);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        loginButton.setOnClickListener(new LoginClickListener(this));
        findView(R.id.tv_register).setOnClickListener(new RegisterClickListener(this));
        findView(R.id.tv_forget_pwd).setOnClickListener(new ForgetPwdClickListener(this));
        passwordInput.setOnEditorActionListener(new LoginEditorActionListener(this));
    }

    final void submit() {
        String phone = accountInput.getText().toString();
        String password = passwordInput.getText().toString();
        // Only emptiness is checked: a blank account is handed to services.handleEmptyAccount, and
        // an empty password only shows a toast. Whitespace-only input passes through to the
        // request.
        if (TextUtils.isEmpty(phone)) {
            App.instance.services.handleEmptyAccount();
        } else if (TextUtils.isEmpty(password)) {
            Toasts.showToast(this, R.string.msg_pwd_is_empty);
        } else {
            login(phone, password);
        }
    }

    private void login(String phone, String password) {
        // Disabled to block repeat submissions while the request is pending. LoginListener.onFail
        // turns it back on; on success the activity finishes instead.
        loginButton.setEnabled(false);
        ApiEngine.forActivity(this, true).withPath("user/login")
                .put("mobile", phone).put("password", password)
                .POST(LoginResponse.class, new LoginListener(this));
    }

    final void bindPushAlias() {
        // Reads the uid from services at call time, so it sees whatever value was stored last.
        com.b.a.f.a(new com.b.a.g(App.instance.services.getUid()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen. After RegisterListener stores a freshly registered
        // or reset mobile and its activity finishes, the number shows up here and focus moves to
        // the password field.
        if (!TextUtils.isEmpty(App.instance.services.getMobile())) {
            accountInput.setText(App.instance.services.getMobile());
            AppUtils.focusAndShowKeyboard(this, passwordInput);
        }
    }
}
