/*
 * Shows support contact details read from the VisitManagment shared preferences and lets the user
 * call, message on WhatsApp, email or open a website through UtilFunction helpers. onCreate fills
 * the text views for non-empty values and hides the buttons and rows whose values are empty.
 * onClick then dispatches taps by view id. Each action reads its value from preferences again at
 * tap time instead of taking it from the text views.
 */
package com.zalrotec.trackE.View.ContactUs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;

public class ContactUsActivity extends AppCompatActivity implements View.OnClickListener {
    Context mContext;
    SharedPreferences PrefLogin;
    @Bind(R.id.fabCall)
    FloatingActionButton fabCall;
    @Bind(R.id.fabWhatsup)
    FloatingActionButton fabWhatsup;
    @Bind(R.id.fabMail)
    FloatingActionButton fabMail;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    @Bind(R.id.txtMobile)
    TextView txtMobile;
    @Bind(R.id.txtEmailId)
    TextView txtEmailId;
    @Bind(R.id.txtWeb)
    TextView txtWeb;
    @Bind(R.id.RelMobile)
    RelativeLayout RelMobile;
    @Bind(R.id.RelEmail)
    RelativeLayout RelEmail;
    @Bind(R.id.RelWeb)
    RelativeLayout RelWeb;
    /**
     * Suppresses Android lint's restricted-API warning for this method.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        mContext=this;
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // the @Bind fields are null before this call.
        ButterKnife.bind(this);
        // Mode 0 is Context.MODE_PRIVATE.
        PrefLogin =mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        Log.e("USer",""+PrefLogin.getString("UserId",""));

        ImageBack.setOnClickListener(this);

        // An empty SupportMobile hides both the call button and the mobile row, which leaves no
        // way to start a call.
        if(!PrefLogin.getString("SupportMobile","").isEmpty())
        {
            txtMobile.setText(PrefLogin.getString("SupportMobile",""));
        }else {
            fabCall.setVisibility(View.GONE);
            RelMobile.setVisibility(View.GONE);
        }
        // WhatsApp has only a button and no text row, so an empty value hides just fabWhatsup.
        if(PrefLogin.getString("SupportWhatsApp","").isEmpty())
        {
            fabWhatsup.setVisibility(View.GONE);
        }
        if(!PrefLogin.getString("SupportEmail","").isEmpty())
        {
            txtEmailId.setText(PrefLogin.getString("SupportEmail",""));
        }else {
            fabMail.setVisibility(View.GONE);
            RelEmail.setVisibility(View.GONE);
        }
        if (!PrefLogin.getString("SupportWebsite","").isEmpty())
        {
            txtWeb.setText(PrefLogin.getString("SupportWebsite",""));
        }else {
            RelWeb.setVisibility(View.GONE);

        }


        // Only these views and ImageBack get this listener; the RelMobile, RelEmail and RelWeb
        // rows themselves do not.
        fabCall.setOnClickListener(this);
        fabWhatsup.setOnClickListener(this);
        fabMail.setOnClickListener(this);
        txtWeb.setOnClickListener(this);
    }



    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View v) {
        // Ids not listed match no case and do nothing.
        switch (v.getId())
        {
            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.fabCall:

                // Mobile1 runs once for the check and again for the dial. An empty result skips
                // dialing, and any exception is only printed, which leaves the screen unchanged.
                try {
                    if (!UtilFunction.Mobile1(mContext, PrefLogin.getString("SupportMobile", "")).isEmpty()) {
                        UtilFunction.OpenDialerScreen(mContext, UtilFunction.Mobile1(mContext, PrefLogin.getString("SupportMobile", "")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.fabWhatsup:
                // For a UserName of X, the message starts "Support Request from X" followed by two
                // line breaks.
                String Subject="Support Request from "+ PrefLogin.getString("UserName", "")+"\n\n";

                try {
                    if (!UtilFunction.Mobile1(mContext, PrefLogin.getString("SupportWhatsApp", "")).isEmpty()) {
                        UtilFunction.OpenWhatsapp(mContext, UtilFunction.Mobile1(mContext, PrefLogin.getString("SupportWhatsApp", "")),Subject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.fabMail:
                // The email subject has no trailing line breaks, and this case has no try block,
                // so an exception from OpenEmail propagates out of onClick.
                String Subject1="Support Request from "+ PrefLogin.getString("UserName", "");
                UtilFunction.OpenEmail(mContext,PrefLogin.getString("SupportEmail",""),Subject1);
                break;
            case R.id.txtWeb:
                UtilFunction.OpenWeb(mContext, PrefLogin.getString("SupportWebsite", ""));
                break;
        }

    }
}
