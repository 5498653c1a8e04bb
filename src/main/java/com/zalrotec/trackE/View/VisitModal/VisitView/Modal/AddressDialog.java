/*
 * Shows a bottom sheet with a title and two labelled addresses, a start and an end. The
 * constructor inflates the layout and looks up every view straight away, so setTitle,
 * setStartAddress and setEndAddress work as soon as the dialog exists. An empty address shows as a
 * dashed placeholder rather than blank text, and tapping the close icon hides the sheet.
 */
package com.zalrotec.trackE.View.VisitModal.VisitView.Modal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotec.trackE.R;

public class AddressDialog extends BottomSheetDialog implements View.OnClickListener {
    TextView txtTitle;
    ImageView ImgClose;
    @SuppressLint("StaticFieldLeak")
    private static AddressDialog instance;
    Context mContext;
    /**
     * Returns the static instance when one is set; otherwise it builds and returns a fresh dialog
     * for the given context.
     */
    public static AddressDialog getInstance(@NonNull Context context) {
        if (instance == null) {
            return new AddressDialog(context);
        }
        return instance;
    }

    public AddressDialog(@NonNull Context context) {
        super(context);
        mContext=context;
        // The setters below rely on the views that create() looks up, so create() has to run here,
        // before any setter is called.
        create();
    }

    public void create() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_address_view, null);
        setContentView(view);

        // The behavior comes from the container that setContentView wraps the layout in, so this
        // line has to follow setContentView.
        BottomSheetBehavior<View> mBehavior = BottomSheetBehavior.from((View) view.getParent());

        BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback =
                new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {

                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                    }
                };
        txtTitle= (TextView) view.findViewById(R.id.txtTitle);
        ImgClose= (ImageView) view.findViewById(R.id.ImgClose);

        txtStartTitle= (TextView) view.findViewById(R.id.txtStartTitle);
        txtStart= (TextView) view.findViewById(R.id.txtStart);
        txtEndTitle= (TextView) view.findViewById(R.id.txtEndTitle);
        txtEnd= (TextView) view.findViewById(R.id.txtEnd);
        ImgClose.setOnClickListener(this);
    }
TextView txtStartTitle,txtStart,txtEndTitle,txtEnd;
    public void setTitle(String title)
    {
        txtTitle.setText(title);
    }

    public void setStartAddress(String startTitle,String Address)
    {
        txtStartTitle.setText(startTitle);
        // Address must not be null, because isEmpty is called on it directly; an empty string
        // shows "-- -- --".
        if (Address.isEmpty())
        {
            txtStart.setText("-- -- --");
        }else {
            txtStart.setText(Address);
        }

    }
    public void setEndAddress(String endTitle,String Address)
    {
        txtEndTitle.setText(endTitle);
        if (Address.isEmpty())
        {
            txtEnd.setText("-- -- --");
        }else {
            txtEnd.setText(Address);
        }

    }
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            // Only the close icon is registered with this listener, so any other id does nothing;
            // hide() keeps the dialog object, so it can be shown again.
            case R.id.ImgClose:
                hide();
                break;
        }
    }
}
