package com.zalrotec.trackE.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.View.VisitModal.Visit.VisitNewActivity;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by every screen: error logging, form checks, the ongoing visit
 * notification, date formatting, and intents for dialer, WhatsApp, mail, web and maps.
 */
public class UtilFunction {

    private static final String VISIT_CHANNEL_ID = "visit_status";
    private static final int VISIT_NOTIFICATION_ID = 1001;

    /**
     * Attendance dates arrive as "dd-MMM-yyyy", like the other dates of the API.
     */
    private static final String SERVER_DATE = "dd-MMM-yyyy";
    /**
     * Notification sent dates arrive as "dd-MMM-yyyy hh:mm a".
     */
    private static final String SERVER_DATE_TIME = "dd-MMM-yyyy hh:mm a";

    /**
     * Logs the stack trace and reports it to Crashlytics.
     */
    public static void LogException(Throwable throwable) {
        Log.e("Exception", Log.getStackTraceString(throwable));
        Crashlytics.logException(throwable);
    }

    /**
     * Logs message under tag; a null message is logged as "null".
     */
    public static void LogException(String tag, String message) {
        Log.e(tag, String.valueOf(message));
        Crashlytics.log(tag + ": " + message);
    }

    /**
     * False, with an error on the view, when its trimmed text is empty.
     */
    public static boolean CheckEmptyValidation(Context context, TextView textView) {
        if (textView.getText().toString().trim().isEmpty()) {
            textView.setError("This field is required");
            return false;
        }
        textView.setError(null);
        return true;
    }

    /**
     * True only for exactly 10 digits; an empty field fails too, so callers check optional
     * numbers only when they are filled.
     */
    public static boolean CheckMobileValidation(Context context, EditText editText) {
        if (!editText.getText().toString().trim().matches("\\d{10}")) {
            editText.setError("Enter a valid 10 digit mobile number");
            return false;
        }
        editText.setError(null);
        return true;
    }

    public static boolean CheckEmailValidation(Context context, EditText editText) {
        if (!Patterns.EMAIL_ADDRESS.matcher(editText.getText().toString().trim()).matches()) {
            editText.setError("Enter a valid email address");
            return false;
        }
        editText.setError(null);
        return true;
    }

    /**
     * Sets the button's background to the given drawable.
     */
    public static void ChangeColor(Context context, Button button, int drawable) {
        button.setBackground(ContextCompat.getDrawable(context, drawable));
    }

    /**
     * Posts the ongoing visit notification, which the user cannot swipe away. Tapping it opens
     * VisitNewActivity on that visit. A later call replaces it; CloseNotification removes it.
     */
    public static void ShowImutableNotification(Context context, String visitId, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(VISIT_CHANNEL_ID,
                    "Visit status", NotificationManager.IMPORTANCE_LOW));
        }

        Intent intent = new Intent(context, VisitNewActivity.class);
        intent.putExtra("Action", "HomeData");
        intent.putExtra("VisitId", visitId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, VISIT_CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_visit)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText(text)
                .setOngoing(true)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent);
        manager.notify(VISIT_NOTIFICATION_ID, builder.build());
    }

    public static void CloseNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(VISIT_NOTIFICATION_ID);
    }

    /**
     * The current time as "hh:mm a", for example "09:05 AM".
     */
    public static String GetCurrnetTime() {
        return new SimpleDateFormat("hh:mm a").format(new Date());
    }

    /**
     * "05-Mar-2019" gives "05 Mar". Text that does not parse is returned as it is.
     */
    public static String GetDayMonth(String date) {
        return reformat(date, SERVER_DATE, "dd MMM");
    }

    /**
     * "05-Mar-2019" gives "Tue". Text that does not parse is returned as it is.
     */
    public static String GetDay(String date) {
        return reformat(date, SERVER_DATE, "EEE");
    }

    /**
     * "05-Mar-2019 02:30 PM" gives "05-Mar-2019".
     */
    public static String getDateToFullDate(String sentDate) {
        return reformat(sentDate, SERVER_DATE_TIME, "dd-MMM-yyyy");
    }

    /**
     * "05-Mar-2019 02:30 PM" gives "02:30 PM".
     */
    public static String getTimeToFullDate(String sentDate) {
        return reformat(sentDate, SERVER_DATE_TIME, "hh:mm a");
    }

    private static String reformat(String value, String fromPattern, String toPattern) {
        try {
            Date date = new SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(value);
            return new SimpleDateFormat(toPattern).format(date);
        } catch (ParseException e) {
            LogException("ParseError", e.getMessage());
            return value;
        }
    }

    /**
     * The number with everything but digits removed, keeping a leading '+'. "" when it holds
     * no digit, for example "+91 98765-43210" gives "+919876543210".
     */
    public static String Mobile1(Context context, String raw) {
        String digits = raw == null ? "" : raw.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return "";
        }
        return raw.trim().startsWith("+") ? "+" + digits : digits;
    }

    public static void OpenDialerScreen(Context context, String number) {
        startIntent(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /**
     * Opens a WhatsApp chat with number, the text already typed. The number is sent without '+'.
     */
    public static void OpenWhatsapp(Context context, String number, String text) {
        Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + number.replace("+", "")
                + "&text=" + Uri.encode(text));
        startIntent(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    public static void OpenEmail(Context context, String to, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        startIntent(context, intent);
    }

    /**
     * Opens url in the browser; "http://" is added when it has no scheme.
     */
    public static void OpenWeb(Context context, String url) {
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        startIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the maps app searching for address.
     */
    public static void OpenMapAddress(Context context, String address) {
        startIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))));
    }

    private static void startIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogException(e);
        }
    }

    /**
     * Size of the file at path in KB (whole kilobytes, rounded down). 0 when it does not exist.
     */
    public static long calculateFileSize(String path) {
        return new File(path).length() / 1024;
    }

    /**
     * Lower-case extension of a path or URL without the dot, for example "pdf" for
     * "https://host/doc/Report.PDF?x=1". "" when the name has no dot.
     */
    public static String getFileExt(String path) {
        String name = path;
        int cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    /**
     * Closes a stream or connection that may be null or already closed; a failure to close is
     * only logged.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
