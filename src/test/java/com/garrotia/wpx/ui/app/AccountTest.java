/*
 * Drives the account screens of the app through Robolectric: login, registering a phone, resetting
 * a forgotten password and the steps between them. Each test builds its activity, fills fields by
 * view id, clicks the real buttons and then checks toasts, the activity's finishing and result
 * code, started intents and the shared UserSession. The private helpers chain in a fixed order:
 * sendCode opens RegisterActivity and requests a code, checkPage waits for the code page it adds,
 * and submit fills and sends that page. Server calls run in the background, so a result is checked
 * only after await or idle, and some steps are checked through the request log kept in console.
 */
package com.garrotia.wpx.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.garrotia.wpx.App;
import com.garrotia.wpx.AppTestBase;
import com.garrotia.wpx.R;
import com.garrotia.wpx.session.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestBase {
    /**
     * The app-wide session object that the login and register flows write to, read here once a
     * flow ends.
     */
    private final UserSession session = App.instance.services;

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Builds a new LoginActivity for each call and clicks login without waiting, so callers either
     * read an at-once toast or await the activity finishing.
     */
    private LoginActivity login(String mobile, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity.getWindow().getDecorView(), R.id.edt_account, mobile);
        type(activity.getWindow().getDecorView(), R.id.edt_pwd, password);
        activity.findViewById(R.id.tv_login).performClick();
        return activity;
    }

    /**
     * The asserts also pin the rule that the send button stays disabled until a phone number is
     * typed, so a change to that rule fails every test that uses this helper.
     */
    private RegisterActivity sendCode(String workType, String mobile) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra(RegisterCheckFragment.WORK_TYPE, workType);
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        idle();
        View send = activity.findViewById(R.id.tv_send_verify_code);
        assertFalse(send.isEnabled());
        type(activity.getWindow().getDecorView(), R.id.edt_phone_number, mobile);
        assertTrue(send.isEnabled());
        send.performClick();
        return activity;
    }

    /**
     * The check page is found by its tag as soon as it is added, so idle() runs again before its
     * view is read.
     */
    private static View checkPage(Activity activity) {
        await(() -> activity.getFragmentManager().findFragmentByTag("RegisterCheckFragment") != null);
        idle();
        return activity.getFragmentManager().findFragmentByTag("RegisterCheckFragment").getView();
    }

    /**
     * On the check page tv_send_verify_code is the submit button; it is looked up under checkPage,
     * so the phone page's button with the same id is never clicked here.
     */
    private static void submit(View checkPage, String code, String password) {
        type(checkPage, R.id.edt_code, code);
        type(checkPage, R.id.edt_password, password);
        checkPage.findViewById(R.id.tv_send_verify_code).performClick();
    }

    private String toast(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    @Test
    public void loginWithTheRightPasswordStoresTheSession() {
        registerUser("13800000011", "secret11");
        LoginActivity activity = login("13800000011", "secret11");
        // The activity finishes with RESULT_OK only after the server answers, hence the wait
        // before any result is read.
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13800000011", session.getMobile());
        assertEquals("100000", session.getUid());
        assertNotNull(session.getToken());
        assertEquals(toast(R.string.msg_login_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        login("", "secret");
        assertEquals(toast(R.string.msg_account_is_empty), ShadowToast.getTextOfLatestToast());
        allowToast();
        login("13800000012", "");
        assertEquals(toast(R.string.msg_pwd_is_empty), ShadowToast.getTextOfLatestToast());

        registerUser("13800000012", "secret12");
        allowToast();
        // While the request is in flight the login button is disabled, and it is enabled again
        // once the answer arrives, which is what await(button::isEnabled) waits for.
        LoginActivity activity = login("13800000012", "wrong");
        TextView button = activity.findViewById(R.id.tv_login);
        assertFalse(button.isEnabled());
        await(button::isEnabled);
        // This toast is the server's message text, not a string resource, so it is compared as a
        // literal.
        assertEquals("wrong mobile or password", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(session.hasCredentials());
    }

    @Test
    public void registerANewPhone() throws Exception {
        RegisterActivity activity = sendCode(RegisterCheckFragment.WORK_TYPE_REGISTER, "13800000013");
        View check = checkPage(activity);
        // Register mode asks the server whether the number is already taken before it shows the
        // code page, and the test depends on the logged reply for an unused number.
        assertTrue(console.toString().contains("user/isMobileRegister -> 2106"));

        allowToast();
        // A wrong code is refused with the code message; the next submit has the right code but
        // the 5-character password "12345", which is refused with the password message.
        submit(check, "12345", "secret13");
        assertEquals(toast(R.string.msg_verify_code), ShadowToast.getTextOfLatestToast());
        allowToast();
        submit(check, smsCode("13800000013"), "12345");
        assertEquals(toast(R.string.msg_password), ShadowToast.getTextOfLatestToast());

        submit(check, smsCode("13800000013"), "secret13");
        await(activity::isFinishing);
        assertTrue(console.toString().contains("user/register -> 0"));
        assertEquals("13800000013", session.getMobile());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // After registering, a new LoginActivity starts with the account field already holding the
        // registered mobile.
        assertEquals("13800000013", ((EditText) login.findViewById(R.id.edt_account)).getText().toString());
        type(login.getWindow().getDecorView(), R.id.edt_pwd, "secret13");
        ((EditText) login.findViewById(R.id.edt_pwd)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void theCodePageIsKeptInTheHistoryOfThePhonePage() {
        RegisterActivity activity = sendCode(RegisterCheckFragment.WORK_TYPE_REGISTER, "13800000017");
        checkPage(activity);
        FragmentManager pages = activity.getFragmentManager();
        // Exactly one back-stack entry: the transaction that put the code page over the phone
        // page.
        assertEquals(1, pages.getBackStackEntryCount());
        // What a device's back key does first; Robolectric's Activity.onBackPressed only finishes.
        assertTrue(pages.popBackStackImmediate());
        assertNull(pages.findFragmentByTag("RegisterCheckFragment"));
        assertTrue(pages.findFragmentByTag("RegisterPhoneFragment").isVisible());
        activity.findViewById(R.id.tv_send_verify_code).performClick();
        // Sending again from the restored phone page must add a fresh code page.
        assertNotNull(checkPage(activity));
    }

    @Test
    public void theCodeCanBeResentOnceTheCountdownEnds() {
        RegisterActivity activity = sendCode(RegisterCheckFragment.WORK_TYPE_REGISTER, "13800000016");
        TextView resend = checkPage(activity).findViewById(R.id.tv_label_resend_code);
        RegisterCheckFragment check = (RegisterCheckFragment) activity.getFragmentManager().findFragmentByTag("RegisterCheckFragment");
        String first = smsCode("13800000016");
        assertFalse(resend.isEnabled());
        // A tick with 29999 ms left shows 29 in the label, so the seconds shown are the remaining
        // milliseconds divided by 1000 and rounded down.
        shadowOf(check.resendTimer).invokeTick(29999);
        assertEquals(activity.getString(R.string.label_verify_code_wait_resend, 29), resend.getText().toString());
        shadowOf(check.resendTimer).invokeFinish();
        assertTrue(resend.isEnabled());

        resend.performClick();
        assertFalse(resend.isEnabled());
        // Resending turns the button off again and requests a new code, seen when the stored code
        // for the number changes.
        await(() -> !first.equals(smsCode("13800000016")));
    }

    @Test
    public void aRegisteredPhoneIsOfferedPasswordReset() {
        registerUser("13800000014", "secret14");
        RegisterActivity activity = sendCode(RegisterCheckFragment.WORK_TYPE_REGISTER, "13800000014");
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // For a number that is already registered, the dialog's neutral button leads to a password
        // reset.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        Intent reset = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), reset.getComponent().getClassName());
        // The reset is a new RegisterActivity in forget-password mode carrying the number in the
        // "mobile" extra, while the current one finishes without ever adding the code page.
        assertEquals(RegisterCheckFragment.WORK_TYPE_FORGET_PWD, reset.getStringExtra(RegisterCheckFragment.WORK_TYPE));
        assertEquals("13800000014", reset.getStringExtra("mobile"));
        assertTrue(activity.isFinishing());
        assertNull(activity.getFragmentManager().findFragmentByTag("RegisterCheckFragment"));
    }

    @Test
    public void forgotPasswordResetsIt() throws Exception {
        registerUser("13800000015", "secret15");
        RegisterActivity activity = sendCode(RegisterCheckFragment.WORK_TYPE_FORGET_PWD, "13800000015");
        View check = checkPage(activity);
        // Forget-password mode skips the registration query and hides the invitation code row on
        // the phone page.
        assertFalse(console.toString().contains("user/isMobileRegister"));
        Fragment phonePage = activity.getFragmentManager().findFragmentByTag("RegisterPhoneFragment");
        assertEquals(View.GONE, phonePage.getView().findViewById(R.id.rl_register_invitation_code).getVisibility());

        allowToast();
        submit(check, smsCode("13800000015"), "newpass15");
        await(activity::isFinishing);
        assertTrue(console.toString().contains("user/resetPassword -> 0"));
        assertEquals(toast(R.string.msg_reset_pwd_success), ShadowToast.getTextOfLatestToast());

        // Logging in with the new password proves the server stored it.
        LoginActivity login = login("13800000015", "newpass15");
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }
}
