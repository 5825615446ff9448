package com.pelriRo.features.authentication.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("login", Context.MODE_PRIVATE);
    private final LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void assertMessage(int id) {
        assertEquals(activity.getString(id), ((TextView) activity.findViewById(R.id.messageView)).getText().toString());
    }

    @Test
    public void openInjectsAndShowsAccountModeWithRememberedAccount() {
        prefs.edit().putString("account", "ann").commit();
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        LoginFragment fragment = (LoginFragment) activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);

        for (Object field : new Object[] {fragment.stateHolder, fragment.coordinator, fragment.codeValidator,
                fragment.phoneValidator, fragment.analytics, fragment.tracker}) {
            assertNotNull(field);
        }
        EditText input = activity.findViewById(R.id.inputField);
        assertEquals("ann", input.getText().toString());
        assertEquals(activity.getString(R.string.login_hint_account), input.getHint().toString());
    }

    @Test
    public void tabsSwitchBetweenAccountAndPhoneMode() {
        click(R.id.registerButton);
        assertEquals(activity.getString(R.string.login_hint_phone_number), field(R.id.inputField).getHint().toString());
        click(R.id.sendButton);
        assertEquals(activity.getString(R.string.login_hint_account), field(R.id.inputField).getHint().toString());
    }

    @Test
    public void accountLoginChecksFieldsShowsRefusalAndClosesOnSuccess() throws Exception {
        field(R.id.inputField).setText("demo");
        click(R.id.loginButton);
        assertMessage(R.string.login_text_empty);

        field(R.id.secondaryInput).setText("wrong");
        click(R.id.loginButton);
        Tasks.settle();
        assertEquals("Wrong account or password.", ((TextView) activity.findViewById(R.id.messageView)).getText().toString());
        assertFalse(activity.isFinishing());

        field(R.id.secondaryInput).setText("demo-password");
        field(R.id.secondaryInput).onEditorAction(EditorInfo.IME_ACTION_DONE);
        Tasks.settle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("demo", prefs.getString("account", null));
        assertEquals("login password", ShadowLog.getLogsForTag("Analytics").get(0).msg);
        assertEquals("user demo", ShadowLog.getLogsForTag("Tracker").get(0).msg);
    }

    @Test
    public void phoneLoginSendsCodeCountsDownAndLogsInWithTheCode() throws Exception {
        click(R.id.registerButton);
        field(R.id.inputField).setText("55a1234");
        click(R.id.resendView);
        assertMessage(R.string.login_text_bad_phone);

        field(R.id.inputField).setText("5551234567");
        field(R.id.inputField).onEditorAction(EditorInfo.IME_ACTION_SEND);
        Tasks.settle();
        assertMessage(R.string.login_text_sms_sent);
        TextView resend = activity.findViewById(R.id.resendView);
        assertEquals("60 s", resend.getText().toString());
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertMessage(R.string.login_text_code_ready);
        assertTrue(resend.isEnabled());

        click(R.id.resendButton);
        Tasks.settle();
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("AuthServer");
        assertEquals(2, sms.size());
        String code = sms.get(1).msg.substring(sms.get(1).msg.indexOf(": ") + 2);

        field(R.id.secondaryInput).setText("123");
        click(R.id.loginButton);
        assertMessage(R.string.login_text_bad_code);
        field(R.id.secondaryInput).setText(code.equals("000000") ? "111111" : "000000");
        click(R.id.loginButton);
        Tasks.settle();
        assertEquals("Wrong code.", ((TextView) activity.findViewById(R.id.messageView)).getText().toString());
        field(R.id.secondaryInput).setText(code);
        click(R.id.loginButton);
        Tasks.settle();
        assertTrue(activity.isFinishing());
        assertEquals("5551234567", prefs.getString("phone", null));
    }

    @Test
    public void helpForgotAndBackButtons() {
        click(R.id.helpButton);
        assertMessage(R.string.login_text_help);
        click(R.id.forgotButton);
        assertMessage(R.string.login_text_code_hint);
        assertEquals(activity.getString(R.string.login_hint_phone_number), field(R.id.inputField).getHint().toString());
        click(R.id.backButton);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void validatorsRules() {
        PhoneValidator phone = new PhoneValidator();
        assertTrue(phone.isValid("+4915112345678"));
        assertFalse(phone.isValid(null));
        assertFalse(phone.isValid("123456"));
        assertFalse(phone.isValid("5551234567890123"));
        CodeValidator code = new CodeValidator();
        assertTrue(code.isValid("012345"));
        assertFalse(code.isValid("12345"));
        assertFalse(code.isValid("12345a"));
    }
}
