/*
 * A call-detail screen whose only wiring is its back arrow. onCreate binds views and then passes
 * control to CallDetailParent. Its LoadView calls back into ShowView, so the click listener is
 * attached only after binding has filled ImageBack.
 */
package com.zalrotec.trackE.View.Call.CallDetail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class CallDetailActivity extends AppCompatActivity implements CallDetailInterface, View.OnClickListener {

    CallDetailParent loginPatterns;
    SharedPreferences PrefLogin;
    Context mContext;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_drtail);

        mContext = CallDetailActivity.this;
        ButterKnife.bind(this);
        // Mode 0 opens the file privately. The call list screens open the same "VisitManagment"
        // file and read the same UserId key.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        loginPatterns = new CallDetailParent(mContext, this);
        loginPatterns.LoadView();
    }

    @Override
    public void ShowView() {
        ImageBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImageBack:
                // Sending the back arrow through onBackPressed makes it behave the same as the
                // system back key.
                onBackPressed();
                break;
        }
    }
}
