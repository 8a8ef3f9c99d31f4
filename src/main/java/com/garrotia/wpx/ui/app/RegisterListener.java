/*
 * Response handler for the register or reset-password request. On success it records an event only
 * for the register path and stores the mobile in the app services. It then shows a success toast
 * chosen by the fragment's work type and finishes the host activity. On failure it only shows the
 * error message, so the user stays on the page to retry.
 */
package com.garrotia.wpx.ui.app;

import com.garrotia.wpx.App;
import com.garrotia.wpx.R;
import com.garrotia.wpx.model.BaseResponse;
import com.garrotia.wpx.c.Toasts;
import com.lanmerio.query.Listener;
import com.tendcloud.tenddata.TCAgent;

class RegisterListener extends Listener {
    final RegisterCheckFragment registerCheckFragment;
    final String apiPath;
    final String mobile;

    RegisterListener(RegisterCheckFragment registerCheckFragment, String apiPath, String mobile) {
        this.registerCheckFragment = registerCheckFragment;
        this.apiPath = apiPath;
        this.mobile = mobile;
    }

    public void onRegisterSuccess(BaseResponse data) {
        // The event is recorded only when the request went to "user/register", not for password
        // resets.
        if ("user/register".equalsIgnoreCase(apiPath)) {
            TCAgent.onEvent(registerCheckFragment.getActivity(), "OnRegisterSuccess");
        }
        // Storing the mobile lets LoginActivity.onResume fill in the account field once this flow
        // closes.
        App.instance.services.setMobile(mobile);
        Toasts.showToast(registerCheckFragment.getContext(),
                RegisterCheckFragment.WORK_TYPE_REGISTER.equalsIgnoreCase(registerCheckFragment.workType) ?
                        R.string.msg_register_success : R.string.msg_reset_pwd_success);
        // Finishing the activity closes both registration pages at once and returns to whichever
        // screen opened RegisterActivity.
        registerCheckFragment.getActivity().finish();
    }

    @Override
    public void onFail(com.lanmerio.query.Error error){
        Toasts.showToast(registerCheckFragment.getContext(), error.getMsg());
    }

    @Override
    public void onSuccess(Object result) {
        onRegisterSuccess((BaseResponse) result);
    }
}
