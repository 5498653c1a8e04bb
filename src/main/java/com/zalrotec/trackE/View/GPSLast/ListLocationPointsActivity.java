/*
 * Shows the employees' last known positions on a Google map, one marker per entry, each drawn from
 * an inflated layout that holds the employee's photo. onCreate reads the list that GPSLastActivity
 * put into the intent, creates the image loader and requests the map. onMapReady then hands each
 * entry to UniversalImageLoading, together with the map, the position and a marker bitmap, and
 * centres the camera on the first entry. A static helper renders a view into a bitmap. A
 * HEAD-request URL check appears both as a static method and as an AsyncTask.
 */
package com.zalrotec.trackE.View.GPSLast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.ImageLoader.UniversalImageLoading;
import com.zalrotec.trackE.View.GPSLast.Modal.LastLocationModal;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class ListLocationPointsActivity extends AppCompatActivity implements OnMapReadyCallback{


    Context mContext;
    /**
     * Replaced by the intent's list when extras are present.
     */
    ArrayList<LastLocationModal> routeDetailList = new ArrayList<>();
    UniversalImageLoading imageLoading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_location);

        mContext = this;

        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The sender stored the list as a Serializable ArrayList, so it comes back through
            // getSerializable and an unchecked cast.
            routeDetailList = (ArrayList<LastLocationModal>) extras.getSerializable("LastLocationModal");
        }

        // The error drawable is passed for both of the loader's image slots.
        imageLoading = new UniversalImageLoading(mContext, R.drawable.ic_error_image_white, R.drawable.ic_error_image_white);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Markers can only be added once the map exists, so the rest of the work continues in
        // onMapReady.
        mapFragment.getMapAsync(this);

    }


    @Override
    public void onMapReady(GoogleMap googleMap) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated once with no parent. The same view serves every entry: its photo
        // view goes to the loader, and its current state is rendered into a new bitmap on each
        // pass.
        View marker = inflater.inflate(R.layout.row_last_marke_map,null);


        //initialize image loader
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext));

        for (int i = 0; i <routeDetailList.size() ; i++) {
            LastLocationModal lastLocationModal = routeDetailList.get(i);

            LatLng Userlatlang = new LatLng(lastLocationModal.getLatitude(), lastLocationModal.getLongitude());

            final ImageView crcPhoto = (ImageView) marker.findViewById(R.id.ImgProfile);



            // Marker placement is left to UniversalImageLoading, which receives the photo URL, the
            // target view, the entry, the map, the position and the rendered bitmap.
            imageLoading.loadImageHolderMarker(mContext,lastLocationModal.getUserProfile(), crcPhoto, lastLocationModal,
                    googleMap, Userlatlang,createDrawableFromView1(mContext, marker));

        }

        // The camera centres on the first entry at zoom 14.5, so the other markers may lie outside
        // the initial view.
        LatLng Userlatlang = new LatLng(routeDetailList.get(0).getLatitude(), routeDetailList.get(0).getLongitude());

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(Userlatlang)      // Sets the center of the map to location user
                .zoom(14.5f)                // Sets the zoom
                .build();                   // Creates a CameraPosition from the builder
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

    }

    /**
     * Renders the marker view into a bitmap
     */
    public static Bitmap createDrawableFromView1(Context context, View marker) {
        // The context must be an Activity, because the cast throws ClassCastException otherwise.
        // The bitmap takes the view's measured size, and the screen metrics are used only as the
        // measure and layout bounds.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        marker.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        marker.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        marker.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        marker.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(),
                marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        marker.draw(canvas);
        return bitmap;
    }


    /**
     * Sends a HEAD request and returns true only for status 200. Redirects are not followed, so a
     * 301 or 302 gives false, and so does any exception, such as a malformed URL or no network.
     * setFollowRedirects is static and affects every later HttpURLConnection in the process.
     * Because it blocks on network I/O, it cannot run on the main thread.
     */
    public static boolean exists(String URLName){
        try {
            HttpURLConnection.setFollowRedirects(false);
            HttpURLConnection con =
                    (HttpURLConnection) new URL(URLName).openConnection();
            con.setRequestMethod("HEAD");
            return (con.getResponseCode() == HttpURLConnection.HTTP_OK);
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }



    /**
     * Background form of the same check: doInBackground runs the HEAD request off the main thread,
     * and onPostExecute logs the outcome on it.
     */
    private class MyTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                HttpURLConnection.setFollowRedirects(false);
                HttpURLConnection con =
                        (HttpURLConnection) new URL(params[0]).openConnection();
                con.setRequestMethod("HEAD");
                System.out.println(con.getResponseCode());
                // The second getResponseCode call returns the code already read from the response
                // and sends no new request.
                return (con.getResponseCode() == HttpURLConnection.HTTP_OK);
            }
            catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Only logs; false covers both a non-200 status and a failed connection.
         */
        @Override
        protected void onPostExecute(Boolean result) {

            if(result){
                Log.e("Image","File exists!"+result);
            }else {
                Log.e("Image","File does not exist!"+result);
            }
        }

    }

}
