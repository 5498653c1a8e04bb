/*
 * Robolectric tests that drive the app's start, login, password, drawer, notification,
 * token-refresh and push paths against a local stub TrackEServer, whose URL reaches the app
 * through the trackE.server system property. Each test moves between screens with helpers
 * inherited from JobTestBase. It checks the started intents, toasts, dialogs, field errors and the
 * stored session preferences. Some tests also call the server's API directly with a token from
 * apiLogin, either to set up data the screens then show or to check what the server still accepts.
 */
package com.zalrotec.trackE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.zalrotec.trackE.Firebase.MyFirebaseMessagingService;
import com.zalrotec.trackE.View.ChangePassword.ChangePasswordActivity;
import com.zalrotec.trackE.View.ContactUs.ContactUsActivity;
import com.zalrotec.trackE.View.Forgot.ForgotActivity;
import com.zalrotec.trackE.View.Home.HomeAdmin.HomeAdminActivity;
import com.zalrotec.trackE.View.Home.HomeEmployee.HomeEmpActivity;
import com.zalrotec.trackE.View.LeaveModal.LeaveView.LeaveViewActivity;
import com.zalrotec.trackE.View.Login.LoginActivity;
import com.zalrotec.trackE.View.Notification.NotificationActivity;
import com.zalrotec.trackE.View.Splash.SplashActivity;
import com.zalrotec.trackE.View.TaskModal.TaskClose.TaskCloseActivity;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.MyTaskActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.TrackEServer;

/** Start, account, notifications, token refresh and push. */
public class AccountJobsTest extends JobTestBase {

    // ---------------------------------------------------------------- splash

    @Test
    public void splashWithoutSessionOpensLogin() {
        // With no stored session, the splash screen's next screen is expected to be Login.
        next(launch(SplashActivity.class), LoginActivity.class);
    }

    @Test
    public void splashResumesSessionByRole() {
        // The session saved by this login is what the splash screen later resumes.
        login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        String token = sessionToken();
        // Dropping the topic first means the check below proves the splash screen subscribes
        // again, not that login's subscription lingers.
        FirebaseMessaging.getInstance().unsubscribeFromTopic("company_1");
        next(launch(SplashActivity.class), HomeEmpActivity.class);
        // Resuming must replace the stored token, and restore the support number in the session.
        assertNotEquals(token, sessionToken());
        assertEquals("9800000001", session().getString("SupportMobile", ""));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("company_1"));

        login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
        // The same splash path routes an admin session to the admin home.
        next(launch(SplashActivity.class), HomeAdminActivity.class);
    }

    @Test
    public void splashOpensLoginWhenServerRefusesUser() throws Exception {
        login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        // After this admin call on employee 2, the user id stored at login in this class's tests,
        // the splash screen's session check fails and it falls back to Login.
        post(apiLogin(ADMIN_EMAIL, ADMIN_PASSWORD), "/api/Employee/ManageUser",
                new JSONObject().put("EmployeeId", "2"));
        next(launch(SplashActivity.class), LoginActivity.class);
    }

    @Test
    public void splashPermissionDeniedShowsToastAndStays() {
        login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        // Only CAMERA is denied, so the toast below names just that permission inside brackets.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        SplashActivity splash = launch(SplashActivity.class);
        answerPermissions(splash, false);
        assertEquals("Permission Denied\n[" + Manifest.permission.CAMERA + "]", ShadowToast.getTextOfLatestToast());
        // Two seconds of main-looper time would cover a delayed move on; any intent started must
        // have no component, so no screen was opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (Intent started; (started = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
    }

    @Test
    public void splashNetworkFailureOffersRetry() {
        login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        // With the server down, the splash screen's request fails and the network dialog appears.
        server.stop();
        SplashActivity splash = launch(SplashActivity.class);
        Dialog dialog = dialogHolding(R.id.dialogButtonOK);
        assertEquals(app.getString(R.string.networkNotAvailableMessage),
                text(dialog, R.id.txtnetworkInfo));

        // A new server is started and its URL set again so that the retry reaches it.
        server = TrackEServer.start();
        System.setProperty("trackE.server", server.url());
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        // OK closes the dialog and retries, and the resumed session then opens the employee home.
        assertFalse(dialog.isShowing());
        next(splash, HomeEmpActivity.class);
    }

    // ---------------------------------------------------------------- login

    @Test
    public void loginOnAFreshInstallGoesOnOnceThePermissionsAreGranted() {
        // All four runtime permissions start denied, as on a fresh install.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = submitLogin(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD);
        idle();
        // Login waits for the permission answer, so nothing is reported first.
        assertNull("nothing reported before the user answers", ShadowToast.getTextOfLatestToast());
        answerPermissions(login, true);
        next(login, HomeEmpActivity.class);
    }

    /** The user answers the system's permission request that this screen made. */
    private void answerPermissions(Activity screen, boolean grant) {
        // The screen must have started the system permission request before an answer can be
        // given.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started(screen).getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        if (grant) {
            // Granted in the shadow app before the callback, so any re-check by the screen sees
            // them granted.
            shadowOf(app).grantPermissions(asked.requestedPermissions);
        }
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Delivers the same request code and permission list the screen asked with, with every
        // result set the same way.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        idle();
    }

    @Test
    public void loginAdminAndEmployeeStoreSession() {
        // Each role stores its own role, id and tokens in the session preferences.
        login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
        assertEquals("Admin", session().getString("Role", ""));
        assertEquals("1", session().getString("UserId", ""));

        login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        assertEquals("Employee", session().getString("Role", ""));
        assertEquals("2", session().getString("UserId", ""));
        assertEquals("Ravi Patel", session().getString("Name", ""));
        assertEquals(EMPLOYEE_EMAIL, session().getString("UserName", ""));
        assertFalse(sessionToken().isEmpty());
        assertFalse(session().getString("RefreshToken", "").isEmpty());
    }

    @Test
    public void loginTakesCapitalsInTheMailDomain() {
        // Only the domain differs in case from the stored address, and login still succeeds.
        login("employee@TrackE.example", EMPLOYEE_PASSWORD, HomeEmpActivity.class);
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = submitLogin(EMPLOYEE_EMAIL, "Wrong@123");
        // Waits for the server's answer, whose message is shown as a toast; no screen opens and no
        // user id is stored.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid email address or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", session().getString("UserId", ""));
    }

    @Test
    public void fieldErrorsStopTheLogin() {
        // Each of the three field checks stops the login. The later idle second shows no progress
        // dialog and no screen were started, so no request went out.
        LoginActivity login = submitLogin("", EMPLOYEE_PASSWORD);
        assertEquals("Please enter email address", error(login, R.id.EdtEmailId));
        login = submitLogin("ravi.tracke.example", EMPLOYEE_PASSWORD);
        assertEquals("please enter a valid email address", error(login, R.id.EdtEmailId));
        login = submitLogin(EMPLOYEE_EMAIL, "12345");
        assertEquals("You must have 6 characters in your password", error(login, R.id.EdtPassword));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- passwords

    @Test
    public void forgotPasswordMakesNextLoginChangeIt() throws Exception {
        // The login after a reset opens ChangePassword with LoginData naming user 2 and
        // isForgotPwd true, and stores no session yet.
        ChangePasswordActivity change = forgotAndLogin();
        JSONObject data = new JSONObject(change.getIntent().getStringExtra("LoginData"));
        assertEquals("2", data.getString("userId"));
        assertTrue(data.getBoolean("isForgotPwd"));
        assertEquals("", session().getString("UserId", ""));
    }

    @Test
    public void changePasswordAfterForgotLogin() {
        ChangePasswordActivity change = forgotAndLogin();
        // The mailed password is the old one here.
        type(change, R.id.EdtOldPwd, mailedPassword());
        type(change, R.id.EdtNewPwd, "Fresh@123");
        click(change, R.id.btnChange);
        next(change, LoginActivity.class);
        // After the change, the ForgotPassword preferences are emptied and the new password logs
        // in with IsForgotPwd stored false.
        assertTrue(app.getSharedPreferences("ForgotPassword", 0).getAll().isEmpty());
        login(EMPLOYEE_EMAIL, "Fresh@123", HomeEmpActivity.class);
        assertFalse(session().getBoolean("IsForgotPwd", true));
    }

    @Test
    public void changePasswordFromDrawer() {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        // Drawer entry 8 opens ChangePassword, marked "App", unlike "forgot" from the reset path.
        clickDrawerEntry(home, 8);
        ChangePasswordActivity change = next(home, ChangePasswordActivity.class);
        assertEquals("App", change.getIntent().getStringExtra("Identification"));
        type(change, R.id.EdtOldPwd, "Wrong@123");
        type(change, R.id.EdtNewPwd, "Fresh@123");
        click(change, R.id.btnChange);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Old password is incorrect", ShadowToast.getTextOfLatestToast());

        // The new password field still holds Fresh@123 from the failed try.
        type(change, R.id.EdtOldPwd, EMPLOYEE_PASSWORD);
        click(change, R.id.btnChange);
        next(change, LoginActivity.class);
        // A successful change clears the session.
        assertEquals("", session().getString("UserId", ""));
        // The old password is then refused by the server.
        LoginActivity old = submitLogin(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD);
        idleUntil(() -> "Invalid email address or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(old).getNextStartedActivity());
        login(EMPLOYEE_EMAIL, "Fresh@123", HomeEmpActivity.class);
    }

    // ---------------------------------------------------------------- drawer

    @Test
    public void logoutFromDrawer() throws Exception {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        String token = sessionToken();
        // Drawer entry 9 asks for confirmation before logging out.
        clickDrawerEntry(home, 9);
        confirmLatestAlert();
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        // Exactly NEW_TASK and CLEAR_TASK, so Login starts a fresh task with no screen behind it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                shadowOf(home).peekNextStartedActivity().getFlags());
        next(home, LoginActivity.class);
        assertEquals("Logout successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(session().getAll().isEmpty());
        // The token from before logout no longer works: the direct post returns null.
        assertNull(post(token, "/api/Notification/NotificationByUser", new JSONObject().put("UserId", "2")));
    }

    @Test
    public void contactUsShowsStoredContactsAndHandsIntentsOn() {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        // Drawer entry 10 opens ContactUs, filled from the support details in the session.
        clickDrawerEntry(home, 10);
        ContactUsActivity contact = next(home, ContactUsActivity.class);
        assertEquals("9800000001", text(contact, R.id.txtMobile));
        assertEquals("support@tracke.example", text(contact, R.id.txtEmailId));
        assertEquals("https://www.tracke.example", text(contact, R.id.txtWeb));

        click(contact, R.id.fabCall);
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9800000001", dial.getDataString());
        click(contact, R.id.fabWhatsup);
        Intent chat = shadowOf(contact).getNextStartedActivity();
        // The chat button's Uri carries a second number and a subject line naming the signed-in
        // user.
        assertEquals("9800000002", chat.getData().getQueryParameter("phone"));
        assertEquals("Support Request from " + EMPLOYEE_EMAIL + "\n\n", chat.getData().getQueryParameter("text"));
        click(contact, R.id.fabMail);
        Intent mail = shadowOf(contact).getNextStartedActivity();
        assertEquals("mailto:support@tracke.example", mail.getDataString());
        assertEquals("Support Request from " + EMPLOYEE_EMAIL, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        click(contact, R.id.txtWeb);
        assertEquals("https://www.tracke.example", shadowOf(contact).getNextStartedActivity().getDataString());

        // Blanking the stored mobile and website hides their rows and the call button; email and
        // chat stay visible.
        session().edit().putString("SupportMobile", "").putString("SupportWebsite", "").commit();
        contact = launch(ContactUsActivity.class);
        assertEquals(View.GONE, contact.findViewById(R.id.RelMobile).getVisibility());
        assertEquals(View.GONE, contact.findViewById(R.id.fabCall).getVisibility());
        assertEquals(View.GONE, contact.findViewById(R.id.RelWeb).getVisibility());
        assertEquals(View.VISIBLE, contact.findViewById(R.id.RelEmail).getVisibility());
        assertEquals(View.VISIBLE, contact.findViewById(R.id.fabWhatsup).getVisibility());
    }

    // ---------------------------------------------------------------- notifications

    @Test
    public void notificationsOpenTheTaskOrTheLeave() throws Exception {
        // Data is seeded through the server so that both users have a notification waiting.
        addTaskByServer(apiLogin(ADMIN_EMAIL, ADMIN_PASSWORD), "Stock count");
        applyLeaveByServer(apiLogin(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD), 1, "Family function");

        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        click(home, R.id.ImgNotification);
        NotificationActivity list = next(home, NotificationActivity.class);
        // A "New Task" row opens TaskClose for a pending task; going back from it starts MyTask.
        View row = rowWithText(list.findViewById(R.id.RecyclerNotification), "New Task");
        assertEquals("Asha Mehta assigned you the task Stock count", text(row, R.id.txtNotificationMessage));
        row.findViewById(R.id.Cardview).performClick();
        TaskCloseActivity close = next(list, TaskCloseActivity.class);
        assertEquals("PendingUser", close.getIntent().getStringExtra("identity"));
        assertNotNull(close.getIntent().getStringExtra("TaskId"));
        close.onBackPressed();
        assertEquals(MyTaskActivity.class.getName(), shadowOf(close).getNextStartedActivity().getComponent().getClassName());

        HomeAdminActivity admin = login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
        click(admin, R.id.ImgNotification);
        list = next(admin, NotificationActivity.class);
        row = rowWithText(list.findViewById(R.id.RecyclerNotification), "Leave Applied");
        row.findViewById(R.id.Cardview).performClick();
        LeaveViewActivity view = next(list, LeaveViewActivity.class);
        // "Roal" is the extra key as LeaveViewActivity receives it.
        assertEquals("Admin", view.getIntent().getStringExtra("Roal"));
        assertNotNull(view.getIntent().getStringExtra("LeaveId"));
    }

    // ---------------------------------------------------------------- token refresh and push

    @Test
    public void expiredTokenIsRefreshedAndTheScreenGoesOn() {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        String token = sessionToken();
        // After expiry, the screen's request is retried with a refreshed token and still reaches
        // its empty state.
        server.expireTokens();
        click(home, R.id.ImgNotification);
        NotificationActivity list = next(home, NotificationActivity.class);
        idleUntil(() -> list.findViewById(R.id.LinEmptyView).getVisibility() == View.VISIBLE);
        assertEquals("No Notifications Available", text(list, R.id.txtEmptyInfo));
        assertNotEquals(token, sessionToken());

        server.expireTokens();
        // With an unknown refresh token the refresh fails: an alert shows the server's message,
        // and the screen hides its loader and shows the same text.
        session().edit().putString("RefreshToken", "unknown").commit();
        NotificationActivity again = launch(NotificationActivity.class);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Refresh Token Fail", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("Invalid refresh token", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.GONE, again.findViewById(R.id.Loader).getVisibility());
        assertEquals("Invalid refresh token", text(again, R.id.txtnetworkInfo));
    }

    @Test
    public void pushTokenIsSentAndMessageOpensNotifications() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The new push token is sent in the parameters of both the splash and the login requests.
        service.onNewToken("push-token-1");
        assertEquals("push-token-1", launch(SplashActivity.class).param().getString("FCMToken"));
        assertEquals("push-token-1", submitLogin(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD).param().getString("FCMToken"));

        // A message with a notification payload is shown; a data-only one is not, so exactly one
        // notification exists.
        service.onMessageReceived(new RemoteMessage(Collections.emptyMap(), new RemoteMessage.Notification("New Task", "Stock count")));
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("k", "v"), null));
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("New Task", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        // Tapping the notification opens the notification list.
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), open.getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    private String mailedPassword() {
        String mail = server.lastMail(EMPLOYEE_EMAIL);
        // The password is the text after the mail's last space, so a mail ending "is Ab12cd" gives
        // "Ab12cd"; with no mail, null.
        return mail == null ? null : mail.substring(mail.lastIndexOf(' ') + 1);
    }

    /** Resets the employee's password on ForgotActivity and logs in with the mailed one. */
    private ChangePasswordActivity forgotAndLogin() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.btnForgotPassword);
        ForgotActivity forgot = next(login, ForgotActivity.class);
        type(forgot, R.id.EdtEmailId, EMPLOYEE_EMAIL);
        click(forgot, R.id.btnSend);
        // Forgot finishes once the server has answered, and a flag is left in the ForgotPassword
        // preferences.
        idleUntil(forgot::isFinishing);
        assertEquals("A new password has been sent to " + EMPLOYEE_EMAIL, ShadowToast.getTextOfLatestToast());
        assertTrue(app.getSharedPreferences("ForgotPassword", 0).getBoolean("Forgot", false));

        // Logging in with the mailed password leads to ChangePassword, marked "forgot", instead of
        // a home screen.
        login = submitLogin(EMPLOYEE_EMAIL, mailedPassword());
        ChangePasswordActivity change = next(login, ChangePasswordActivity.class);
        assertEquals("forgot", change.getIntent().getStringExtra("Identification"));
        return change;
    }
}
