/*
 * Robolectric tests of the login screen's account and phone modes, its buttons, and the phone and
 * code validators, driven by clicks and editor actions on the real activity. Each test starts a
 * fresh LoginActivity and reads back the message view, the input hint, the "login" preferences and
 * the log. Background work is run out with Tasks.settle before its results are checked. The tests
 * expect the demo account, the refusal text and the AuthServer log entries that the app produces
 * under test.
 */
package com.pelriRo.features.authentication.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelriRo.R;
import com.pelriRo.Tasks;
import com.pelriRo.features.authentication.domain.CodeValidator;
import com.pelriRo.features.authentication.domain.PhoneValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    /**
     * The same preferences file the activity reads its remembered account from, so a test can seed
     * it.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("login", Context.MODE_PRIVATE);
    /**
     * Started once per test instance; a test that seeds preferences starts another activity
     * afterwards so it reads them.
     */
    private LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
    }

    private String text(int id) {
        return view(id).getText().toString();
    }

    /**
     * The main input's hint shows which mode is on screen: account or phone number.
     */
    private String hint() {
        return view(R.id.inputField).getHint().toString();
    }

    @Test
    public void openShowsAccountModeWithRememberedAccount() {
        // commit rather than apply, so the value is written before the new activity reads it.
        prefs.edit().putString("account", "ann").commit();
        activity = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("ann", text(R.id.inputField));
        assertEquals(activity.getString(R.string.login_hint_account), hint());
    }

    @Test
    public void accountLoginChecksFieldsShowsRefusalAndClosesOnSuccess() throws Exception {
        view(R.id.inputField).setText("demo");
        // With the password empty the login is refused locally, so the message is checked without
        // settling.
        click(R.id.loginButton);
        assertEquals(activity.getString(R.string.login_text_empty), text(R.id.messageView));
        view(R.id.secondaryInput).setText("wrong");
        click(R.id.loginButton);
        // The wrong password is checked in the background, so the refusal shows only after
        // settling.
        Tasks.settle();
        assertEquals("Wrong account or password.", text(R.id.messageView));

        view(R.id.secondaryInput).setText("demo-password");
        // The keyboard's Done action on the password field logs in just as the button does.
        view(R.id.secondaryInput).onEditorAction(EditorInfo.IME_ACTION_DONE);
        Tasks.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals("demo", prefs.getString("account", null));
        // Analytics.logLogin and Tracker.setUser write these exact texts, with the method
        // "password" and the user "demo".
        assertEquals("login password", ShadowLog.getLogsForTag("Analytics").get(0).msg);
        assertEquals("user demo", ShadowLog.getLogsForTag("Tracker").get(0).msg);
    }

    @Test
    public void phoneLoginSendsCodeCountsDownAndLogsInWithTheCode() throws Exception {
        // The register button switches to phone mode, where the code field starts disabled.
        click(R.id.registerButton);
        assertFalse(view(R.id.secondaryInput).isEnabled());
        // A number containing a letter is refused locally with the bad-phone message, and no
        // settle is needed.
        view(R.id.inputField).setText("55a1234");
        click(R.id.resendView);
        assertEquals(activity.getString(R.string.login_text_bad_phone), text(R.id.messageView));

        view(R.id.inputField).setText("5551234567");
        // The keyboard's Send action on the phone field requests the SMS.
        view(R.id.inputField).onEditorAction(EditorInfo.IME_ACTION_SEND);
        Tasks.settle();
        assertEquals(activity.getString(R.string.login_text_sms_sent), text(R.id.messageView));
        // The countdown's first tick decrements SECONDS + 1 once, so it shows 60.
        assertEquals("60 s", text(R.id.resendView));
        assertFalse(view(R.id.resendView).isEnabled());
        // The 60th delayed tick, at 60 s, brings the count to zero, restores the label and enables
        // the view; 61 s leaves a margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(activity.getString(R.string.login_text_code_ready), text(R.id.messageView));
        assertTrue(view(R.id.resendView).isEnabled());

        click(R.id.resendButton);
        Tasks.settle();
        // The second AuthServer entry carries the latest SMS, whose last six characters are taken
        // as the code.
        String sms = ShadowLog.getLogsForTag("AuthServer").get(1).msg;
        String code = sms.substring(sms.length() - 6);
        // Three digits are too few for a code, so the login is refused locally without settling.
        view(R.id.secondaryInput).setText("123");
        click(R.id.loginButton);
        assertEquals(activity.getString(R.string.login_text_bad_code), text(R.id.messageView));
        view(R.id.secondaryInput).setText(code);
        click(R.id.loginButton);
        Tasks.settle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsHelpForgotAndBackButtons() {
        // Every tap in this test acts at once, so none needs Tasks.settle.
        click(R.id.registerButton);
        assertEquals(activity.getString(R.string.login_hint_phone_number), hint());
        click(R.id.sendButton);
        assertEquals(activity.getString(R.string.login_hint_account), hint());
        click(R.id.helpButton);
        assertEquals(activity.getString(R.string.login_text_help), text(R.id.messageView));
        click(R.id.forgotButton);
        assertEquals(activity.getString(R.string.login_text_code_hint), text(R.id.messageView));
        assertEquals(activity.getString(R.string.login_hint_phone_number), hint());
        click(R.id.backButton);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void validatorsRules() {
        // Accepts a 13-digit number with a leading plus; rejects null, 6 digits and 16 digits.
        PhoneValidator phone = new PhoneValidator();
        assertTrue(phone.isValid("+4915112345678"));
        assertFalse(phone.isValid(null) || phone.isValid("123456") || phone.isValid("5551234567890123"));
        CodeValidator code = new CodeValidator();
        // A code must be six digits: five digits fail, a letter fails, and a leading zero counts
        // as a digit.
        assertTrue(code.isValid("012345"));
        assertFalse(code.isValid("12345") || code.isValid("12345a"));
    }
}
