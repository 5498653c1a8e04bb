/*
 * Sends end-of-visit check-out data to the server as a multipart POST on a background task, and
 * turns location callbacks into text for the screen. LoadView creates the NetworkUtility and shows
 * the view, then EmployAddEdit starts an upload. The result handler reads the server's JSON
 * success flag and message and calls CheckOutSuccess or CheckOutFailed; a bare "401" instead asks
 * NetworkUtility to refresh the token, whose TokenSuccess stores the new bearer token in shared
 * preferences for later requests. The location methods dismiss progress, map numeric failure and
 * process codes to messages, and reverse-geocode a fix into an address line.
 */
package com.zalrotec.trackE.View.CheckOut;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.UploadParamModal;
import com.zalrotec.trackE.Vollery.AndroidMultiPartEntity;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckOutParent implements RefreshTokenInterface
{
    /**
     * Every result and location path calls into this reference, and destroy sets it to null.
     */
    CheckOutInterface loginInterface;
    /**
     * Private "VisitManagment" preferences holding "AuthorizationToken", which TokenSuccess writes
     * and each upload reads for its Authorization header.
     */
    SharedPreferences PrefLogin;
    Context mContext;
    /**
     * Created only in LoadView, and the 401 branch of onPostExecute uses it, so LoadView must run
     * before any upload finishes.
     */
    NetworkUtility networkUtility;
    String Type = "";
    ArrayList<UploadParamModal> UploadParam = new ArrayList<>();

    public CheckOutParent(Context mcontext, CheckOutInterface viewIntefrace)
    {
        this.loginInterface = viewIntefrace;
        mContext = mcontext;
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
    }

    public void LoadView()
    {
        networkUtility = new NetworkUtility(this);
        loginInterface.ShowView();

    }

    /**
     * Each call appends to the UploadParam field and starts its own task, with its own loading
     * dialog, that posts the list passed in.
     */
    public void EmployAddEdit(ArrayList<UploadParamModal> UploadParam)
    {
        this.Type = TokenType.EmployAddEdit;
        this.UploadParam.addAll(UploadParam);
        new UploadFileToServer().execute(UploadParam);
    }

    @Override
    public void TokenSuccess(String response)
    {
        // commit writes synchronously, so the token is stored when this returns; it only stores
        // the token and does not start another upload.
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", response);
        editor.commit();
    }

    @Override
    public void TokenFail(String Error, String ErrorMsg)
    {
        loginInterface.AlertFailed("Token Fail", ErrorMsg);
    }


    public void destroy()
    {
        loginInterface = null;
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, which does the
     * blocking network call, so the dialog is shown before the request and hidden once the result
     * is handled.
     */
    private class UploadFileToServer extends AsyncTask<ArrayList<UploadParamModal>, Integer, String>
    {

        Dialog loadingDialog;
        @Override
        protected void onPreExecute()
        {
            loadingDialog = NetworkUtility.showDialog(mContext);
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(ArrayList<UploadParamModal>... params) {
            // Only the first list passed to execute is posted.
            return uploadFile(params[0]);
        }

        private String uploadFile(ArrayList<UploadParamModal> params) {
            // Ends as the body on HTTP 200, the status code digits otherwise, or the exception
            // text on failure; only the first is expected to be JSON.
            String responseString = null;

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(com.zalrotec.trackE.MyApplication.rewriteUrl("https://api.visitservice.example/api/Visit/EndVisit"));
            Log.e("URL","::https://api.visitservice.example/api/Visit/EndVisit");
            Log.e("Token", ":bearer <hidden>");
            // The token is read at request time; if none was ever stored the header is just
            // "bearer ".
            httppost.setHeader("Authorization", "bearer " + PrefLogin.getString("AuthorizationToken", ""));

            try
            {
                // The progress callback is empty, so transfer progress is not reported anywhere.
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num)
                            {
                            }
                        });

                for (int index = 0; index < params.size(); index++)
                {
                    UploadParamModal modal = params.get(index);

                    // Type "String" becomes a UTF-8 text part, type "Image" treats the value as a
                    // file path and sends that file, and any other type is left out of the
                    // request.
                    if (modal.getType().equals("String"))
                    {
                        Log.e(modal.getParam(), "::" + modal.getValue());
                        entity.addPart(modal.getParam(), new StringBody(modal.getValue(), Charset.forName("UTF-8")));
                    } else if (modal.getType().equals("Image")) {
                        Log.e(modal.getParam(), "::" + modal.getValue());
                        File sourceFile = new File(modal.getValue());
                        entity.addPart(modal.getParam(), new FileBody(sourceFile));
                    }
                }
                httppost.setEntity(entity);

                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                // A non-200 status such as 500 becomes the string "500", which onPostExecute
                // cannot parse as JSON.
                int statusCode = response.getStatusLine().getStatusCode();
                if (statusCode == 200)
                {
                    // Server response
                    responseString = EntityUtils.toString(r_entity);
                }
                else
                {
                    responseString = String.valueOf(statusCode);
                    if (r_entity != null)
                    {
                        // Consuming the body releases the connection before shutdown.
                        r_entity.consumeContent();
                    }
                }

            }
            catch (ClientProtocolException e)
            {
                // The exception text is returned in place of a body and likewise fails JSON
                // parsing later.
                responseString = e.toString();
                UtilFunction.LogException(e);
                UtilFunction.LogException("Error",e.getMessage());

            }
            catch (IOException e)
            {
                responseString = e.toString();
                UtilFunction.LogException(e);
                UtilFunction.LogException("Error",e.getMessage());

            }
            finally
            {
                // In finally, so the connection manager is shut down on success and on every
                // exception.
                httpclient.getConnectionManager().shutdown();
            }

            return responseString;

        }

        @Override
        protected void onPostExecute(String response)
        {
            Log.e("Response", response);
            try
            {
                // Non-JSON input, or a reply missing the "success" or "message" key, throws
                // JSONException and lands in the catch below.
                JSONObject jsonObject = new JSONObject(response);
                Log.e("Attendance", "" + jsonObject);
                final Boolean success = jsonObject.getBoolean("success");
                final String Msg = jsonObject.getString("message");

                // The dialog is hidden before the view callback in both branches.
                if (success)
                {
                    NetworkUtility.hideDialog(loadingDialog);
                    loginInterface.CheckOutSuccess(Msg);
                }
                else
                {
                    // On a false flag the server message is shown as a toast and also passed to
                    // the view.
                    Toast.makeText(mContext,Msg,Toast.LENGTH_LONG).show();
                    NetworkUtility.hideDialog(loadingDialog);
                    loginInterface.CheckOutFailed(Msg);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                NetworkUtility.hideDialog(loadingDialog);
                // For example a 401 status returns "401", which is not JSON, so the token refresh
                // runs; any other unparsable text, such as "500" or an exception message, shows
                // the network-unavailable alert.
                if(response.equals("401"))
                {
                    networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                }
                else
                {
                    loginInterface.AlertFailed("Check Out Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                    e.printStackTrace();
                    UtilFunction.LogException(e);
                    UtilFunction.LogException("Error",e.getMessage());
                }
            }

            super.onPostExecute(response);
        }

    }

    public void onLocationChanged(Location location)
    {
        // We are going to get latitude and longitude at this point

        loginInterface.dismissProgress();
        setTextLocation(location);
    }

    public void onLocationFailed(int type)
    {
        // Progress is dismissed first for every code, including codes with no message.
        loginInterface.dismissProgress();

        // Codes 1 to 9 and -1 each map to one message; any other code shows nothing.
        switch (type)
        {
            case 2:
                loginInterface.setLocationError("Couldn't get location, because user didn't give permission!");
                break;
            case 3:
                loginInterface.setLocationError( "Couldn't get location, because network is not accessible!");
                break;
            case 4:
                loginInterface.setLocationError("Couldn't get location, because Google Play Services not available!");
                break;
            case 5:
                loginInterface.setLocationError("Couldn't get location, because Google Play Services connection failed!");
                break;
            case 1:
                loginInterface.setLocationError( "Couldn't get location, and timeout!");
                break;
            case 6:
                loginInterface.setLocationError("Couldn't display settingsApi dialog!");
                break;
            case 7:
                loginInterface.setLocationError( "Couldn't get location, because user didn't activate providers via settingsApi!");
                break;
            case 8:
                loginInterface.setLocationError("Couldn't get location, because in the process view was detached!");
                break;
            case 9:
                loginInterface.setLocationError("Couldn't get location, because view wasn't sufficient enough to fulfill given configuration!");
                break;
            case -1:
                loginInterface.setLocationError("Ops! Something went wrong!");
                break;
            default:
                break;
        }
    }

    public void onProcessTypeChanged(int processType)
    {
        // Only types 2, 3 and 4 change the progress text; any other type leaves it as it was.
        switch (processType)
        {
            case 2:
                loginInterface.updateProgress("Getting Location from Google Play Services...");
                break;
            case 3:
                loginInterface.updateProgress("Getting Location from GPS...");
                break;
            case 4:
                loginInterface.updateProgress("Getting Location from Network...");
                break;
        }
    }

    private void setTextLocation(Location currentLocation)
    {
        // For latitude 12.5 and longitude 77.25 this yields "12.5, 77.25" using the default double
        // formatting.
        String data = "";
        data += currentLocation.getLatitude() + ", " + currentLocation.getLongitude();
        // The address lookup runs synchronously here, on whichever thread delivered the location.
        loginInterface.setMyLocation(data,currentLocation,getAddress(currentLocation));
    }


    public Address getAddress(double lat, double lng)
    {
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());

        try
        {
            // Asks for at most one match, so the first entry is the whole result.
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            // No address is known for this position
            if (addresses == null || addresses.isEmpty())
            {
                return null;
            }
            return addresses.get(0);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // An IOException returns null, the same as when no address is known.
        return null;
    }

    public String getAddress(Location aLocation)
    {
       // Returns an empty string, never null, when there is no usable address.
       String aaddress = "";
        Address address =  getAddress(aLocation.getLatitude(),aLocation.getLongitude());
        if(address!=null)
        {
            String knownName = address.getAddressLine(0);
            String Area = address.getAddressLine(1);

            if (!TextUtils.isEmpty(knownName)) {
                if (!TextUtils.isEmpty(Area))
                {
                    // Lines are joined with ", ": "Block A" and "Sector 5" give "Block A,
                    // Sector 5".
                    knownName += ", " + Area;
                }
                aaddress = knownName;
            }
        }
        return aaddress ;
    }








}
