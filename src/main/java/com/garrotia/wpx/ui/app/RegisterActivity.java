/*
 * Container activity for the registration and password-reset flow. It reads the work type and
 * mobile from its arguments and defaults a missing work type to register. It picks the title from
 * the work type, then opens RegisterPhoneFragment with both values.
 */
package com.garrotia.wpx.ui.app;

import android.os.Bundle;

import com.garrotia.wpx.R;
import com.garrotia.wpx.base.TitledActivity;

public class RegisterActivity extends TitledActivity {
    private String workType;
    private String mobile;

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);
        if (args != null) {
            workType = args.getString(RegisterCheckFragment.WORK_TYPE);
            mobile = args.getString("mobile");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.container_titled;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = new Bundle();
        if (workType == null) {
            workType = RegisterCheckFragment.WORK_TYPE_REGISTER;
        }
        // The mobile may be null here; RegisterPhoneFragment only fills its field when the value
        // is non-empty.
        bundle.putString("mobile", mobile);
        bundle.putString(RegisterCheckFragment.WORK_TYPE, workType);
        // Any work type other than REGISTER, such as FORGET_PWD or an unknown string, gets the
        // forget-password title.
        setTitleRes(RegisterCheckFragment.WORK_TYPE_REGISTER.equalsIgnoreCase(workType)
                ? R.string.title_register : R.string.title_forget_pwd);
        openFragmentWithArgs(RegisterPhoneFragment.class, "RegisterPhoneFragment", bundle);
    }
}
