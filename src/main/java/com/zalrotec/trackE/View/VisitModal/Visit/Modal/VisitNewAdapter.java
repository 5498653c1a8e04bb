/*
 * Turns a list of VisitModal entries into RecyclerView rows. Each row uses one of five layouts
 * chosen by the entry's type: start track, end track, check-in, check-out or view visit.
 * getItemViewType passes the type through, onCreateViewHolder inflates the matching layout into a
 * holder whose views ButterKnife fills, and onBindViewHolder casts the holder back by the same
 * type and writes text, visibility and click listeners. Each row's expanded state lives on its
 * VisitModal, so recycled holders restore it and ShowVisit or AllExpand can change it before a
 * refresh. Taps go to the RowClickEvent given to the constructor, with a string naming the action.
 */
package com.zalrotec.trackE.View.VisitModal.Visit.Modal;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elitetechno.library.ExpanTextView.ExpandableTextView;
import com.elitetechno.library.ExpandableLayout.ExpandableLinearLayout;
import com.elitetechno.library.ExpandableLayout.Utils;
import com.zalrotec.trackE.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class VisitNewAdapter extends RecyclerView.Adapter {
    /**
     * Used only to open the shared preferences in the constructor; layouts are inflated from the
     * parent's context instead.
     */
    Context mContext;
    /**
     * Held by reference, not copied, so the caller's later edits reach the adapter, but
     * RecyclerView redraws only after a notify call. A row's position indexes straight into this
     * list.
     */
    ArrayList<VisitModal> itemModels;
    /**
     * Must be non-null, because each click handler calls it without a check.
     */
    RowClickEvent rowClickEvent;
    /**
     * Preference file named VisitManagment. Its IsVisitDistance flag is read on every bind of a
     * check-out or view-visit row and decides whether travel time and distance appear.
     */
    SharedPreferences PrefLogin;
    public VisitNewAdapter(Context context, ArrayList<VisitModal> itemModels, RowClickEvent event) {
        this.itemModels = itemModels;
        this.mContext = context;
        this.rowClickEvent = event;
        // Mode 0 is Context.MODE_PRIVATE.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. The other methods index itemModels without this check, so
        // they rely on RecyclerView asking for no positions when the count is 0.
        return (null == itemModels ? 0 : itemModels.size());
    }


    @Override
    public int getItemViewType(int position) {
        // Maps each of the five known types onto itself, so a row's type value doubles as its view
        // type; any other value falls through to the 0 below.
        switch (itemModels.get(position).getTypa()) {
            case VisitModal.VIEW_TYPE_Start_Track:
                return VisitModal.VIEW_TYPE_Start_Track;

            case VisitModal.VIEW_TYPE_End_Track:
                return VisitModal.VIEW_TYPE_End_Track;

            case VisitModal.VIEW_TYPE_Start_Visit:
                return VisitModal.VIEW_TYPE_Start_Visit;

            case VisitModal.VIEW_TYPE_End_Visit:
                return VisitModal.VIEW_TYPE_End_Visit;

            case VisitModal.VIEW_TYPE_View_Visit:
                return VisitModal.VIEW_TYPE_View_Visit;

        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch pairs one view type with one layout and one holder class. The casts in
        // onBindViewHolder depend on this pairing matching getItemViewType; otherwise they throw
        // ClassCastException.
        if (viewType == VisitModal.VIEW_TYPE_Start_Track) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_visit_start_tarck, parent, false);
            return new StartTrackHolder(view);
        } else if (viewType == VisitModal.VIEW_TYPE_End_Track) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_visit_end_tarck, parent, false);
            return new EndTrackHolder(view);
        } else if (viewType == VisitModal.VIEW_TYPE_Start_Visit) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_visit_start_visit, parent, false);
            return new CheckInHolder(view);
        } else if (viewType == VisitModal.VIEW_TYPE_End_Visit) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_visit_end_visit, parent, false);
            return new CheckOutHolder(view);
        } else if (viewType == VisitModal.VIEW_TYPE_View_Visit) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_visit_view_visit, parent, false);
            return new ViewVisitHolder(view);
        }

        // Reached only for a view type outside the five constants.
        return null;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Final so the click listeners below can capture it. Each listener acts on the entry that
        // was at this position when the bind ran.
        final VisitModal model = itemModels.get(position);
        // Switches on the same type getItemViewType used, so each case's cast matches the holder
        // onCreateViewHolder built.
        switch (model.getTypa()) {

            case VisitModal.VIEW_TYPE_Start_Track:
                StartTrackHolder startTrackHolder = (StartTrackHolder) holder;
                // The client name goes into the title and the address into txtAddress, the same
                // for all five row types.
                startTrackHolder.txtTitle.setText(model.getClient());
                startTrackHolder.txtAddress.setText(model.getAddress());
                // Runs on every bind because holders are reused. Without restoring setExpanded
                // from getExpand, a recycled row would keep the open or closed state of the entry
                // it showed before.
                startTrackHolder.expandable_layout.setInRecyclerView(true);
                startTrackHolder.expandable_layout.setInterpolator(Utils.createInterpolator(0));
                startTrackHolder.expandable_layout.setExpanded(model.getExpand());
                Log.e("Expand", "" + model.getExpand());
                // A tap on the header toggles the body and copies the resulting state back into
                // the model. That stored state is what survives scrolling and what ShowVisit and
                // AllExpand override. Setting the listener again on each bind replaces the one
                // left by the previous entry.
                startTrackHolder.firstLayer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((StartTrackHolder) holder).expandable_layout.toggle();
                        model.setExpand(((StartTrackHolder) holder).expandable_layout.isExpanded());
                        Log.e("Expand", "" + model.getExpand());
                    }
                });
                // Planned start-track rows offer edit and delete and hide the unplanned marker.
                // Unplanned ones do the opposite, but hide edit with GONE and delete with
                // INVISIBLE, so delete's space in the row stays reserved.
                if (model.getPlanned()) {
                    startTrackHolder.ImgEdit.setVisibility(View.VISIBLE);
                    startTrackHolder.Imgdelete.setVisibility(View.VISIBLE);
                    startTrackHolder.ImgUnpan.setVisibility(View.GONE);

                } else {
                    startTrackHolder.ImgEdit.setVisibility(View.GONE);
                    startTrackHolder.Imgdelete.setVisibility(View.INVISIBLE);
                    startTrackHolder.ImgUnpan.setVisibility(View.VISIBLE);
                }
                startTrackHolder.BtnStartTrack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the main button tap with the entry's own visit type as the
                        // action string; the other four row types report their main button the
                        // same way.
                        rowClickEvent.VisitClickEvent(model, model.getVisitType());
                    }
                });
                startTrackHolder.Imgdelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Delete and Edit are fixed action strings. These listeners are set even
                        // on unplanned rows, where the icons are hidden or invisible and so cannot
                        // receive the tap.
                        rowClickEvent.VisitClickEvent(model, "Delete");
                    }
                });
                startTrackHolder.ImgEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rowClickEvent.VisitClickEvent(model, "Edit");
                    }
                });
                break;
            case VisitModal.VIEW_TYPE_End_Track:
                EndTrackHolder endTrackHolder = (EndTrackHolder) holder;
                endTrackHolder.txtTitle.setText(model.getClient());
                endTrackHolder.txtAddress.setText(model.getAddress());
                // End-track rows show when tracking began, taken from getTrackStartTime.
                endTrackHolder.txtStartedTime.setText(model.getTrackStartTime());
                endTrackHolder.expandable_layout.setInRecyclerView(true);
                endTrackHolder.expandable_layout.setInterpolator(Utils.createInterpolator(0));
                endTrackHolder.expandable_layout.setExpanded(model.getExpand());
                Log.e("Expand", "" + model.getExpand());

                endTrackHolder.firstLayer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((EndTrackHolder) holder).expandable_layout.toggle();
                        model.setExpand(((EndTrackHolder) holder).expandable_layout.isExpanded());
                        Log.e("Expand", "" + model.getExpand());
                    }
                });

                // Only the unplanned marker follows the planned flag here; edit and delete are
                // hidden whatever the flag is.
                if (model.getPlanned()) {
                    endTrackHolder.ImgUnpan.setVisibility(View.GONE);
                } else {
                    endTrackHolder.ImgUnpan.setVisibility(View.VISIBLE);
                }
                endTrackHolder.ImgEdit.setVisibility(View.GONE);
                endTrackHolder.Imgdelete.setVisibility(View.INVISIBLE);

                endTrackHolder.BtnEndTrack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rowClickEvent.VisitClickEvent(model, model.getVisitType());
                    }
                });
                break;
            case VisitModal.VIEW_TYPE_Start_Visit:
                CheckInHolder checkInHolder = (CheckInHolder) holder;
                checkInHolder.txtTitle.setText(model.getClient());
                checkInHolder.txtAddress.setText(model.getAddress());

                // Divides the distance string by 1000 before the KM label, so "1234" becomes
                // 1.234. A non-numeric string makes parseDouble throw NumberFormatException, which
                // aborts the bind.
                double distance = Double.parseDouble(model.getDistance()) / 1000;
                // Rounds to at most two decimals by formatting and parsing back. 1.234 becomes
                // "1.23" and then 1.23, while 2.0 becomes "2" and then 2.0, which String.valueOf
                // later prints as "2.0". Locale.US forces a dot separator, so Double.valueOf can
                // read the formatted text.
                double roundoff = Double.valueOf(new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)).format(distance));
                String Duration = "";
                // An empty track duration is shown as "1 Min"; a non-empty one is shown as given.
                if (!model.getTrackDutation().isEmpty()) Duration = model.getTrackDutation();
                else Duration = "1 Min";

                // Builds one line such as START To END (12 Min) - (1.23 KM). Unlike the check-out
                // and view-visit rows, the check-in row shows this line without consulting
                // IsVisitDistance.
                checkInHolder.txtTimeDistance.setText(model.getTrackStartTime() + " To " + model.getTrackEndTime() + " " + "(" + Duration + ") - " + "(" + String.valueOf(roundoff) + " KM)");


                // The address and the time line are expandable text. Each tap flips between
                // collapsed and expanded based on the widget's current state, which the widget
                // keeps and the model does not.
                checkInHolder.txtAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (((CheckInHolder) holder).txtAddress.isExpanded()) {
                            ((CheckInHolder) holder).txtAddress.collapse();
                        } else {
                            ((CheckInHolder) holder).txtAddress.expand();
                        }
                    }
                });
                checkInHolder.txtTimeDistance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (((CheckInHolder) holder).txtTimeDistance.isExpanded()) {
                            ((CheckInHolder) holder).txtTimeDistance.collapse();
                        } else {
                            ((CheckInHolder) holder).txtTimeDistance.expand();
                        }
                    }
                });

                checkInHolder.expandable_layout.setInRecyclerView(true);
                checkInHolder.expandable_layout.setInterpolator(Utils.createInterpolator(0));
                checkInHolder.expandable_layout.setExpanded(model.getExpand());
                Log.e("Expand", "" + model.getExpand());

                checkInHolder.firstLayer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((CheckInHolder) holder).expandable_layout.toggle();
                        model.setExpand(((CheckInHolder) holder).expandable_layout.isExpanded());
                        Log.e("Expand", "" + model.getExpand());
                    }
                });

                // Check-in, check-out and view-visit rows all show the unplanned marker only for
                // unplanned entries, and hide edit and delete regardless.
                if (model.getPlanned()) {
                    checkInHolder.ImgUnpan.setVisibility(View.GONE);
                } else {
                    checkInHolder.ImgUnpan.setVisibility(View.VISIBLE);
                }
                checkInHolder.ImgEdit.setVisibility(View.GONE);
                checkInHolder.Imgdelete.setVisibility(View.INVISIBLE);
                checkInHolder.BtnCheckIn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rowClickEvent.VisitClickEvent(model, model.getVisitType());
                    }
                });
                break;
            case VisitModal.VIEW_TYPE_End_Visit:

                CheckOutHolder checkOutHolder = (CheckOutHolder) holder;
                checkOutHolder.txtTitle.setText(model.getClient());
                checkOutHolder.txtAddress.setText(model.getAddress());
                // Check-out rows show the visit's start date here, not the track start time used
                // by end-track rows.
                checkOutHolder.txtStartedTime.setText(model.getVisitStartDate());

                // Travel time and distance appear only while the IsVisitDistance preference is
                // true. When it is false, the distance string is never parsed, so it cannot throw
                // here.
                if (PrefLogin.getBoolean("IsVisitDistance", false)) {
                    checkOutHolder.LinTravel.setVisibility(View.VISIBLE);
                    // Same conversion and rounding as the check-in row: divide by 1000, format
                    // with "#.##" in Locale.US, then parse back.
                    double distances = Double.parseDouble(model.getDistance()) / 1000;
                    double roundoffs = Double.valueOf(new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)).format(distances));
                    String Durations = "";
                    if (!model.getTrackDutation().isEmpty())
                        Durations = model.getTrackDutation();
                    else Durations = "1 Min";

                    checkOutHolder.txtTimeDistance.setText(model.getTrackStartTime() + " To " + model.getTrackEndTime() + " " + "(" + Durations + ") - " + "(" + String.valueOf(roundoffs) + " KM)");
                    checkOutHolder.txtTimeDistance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (((CheckOutHolder) holder).txtTimeDistance.isExpanded()) {
                                ((CheckOutHolder) holder).txtTimeDistance.collapse();
                            } else {
                                ((CheckOutHolder) holder).txtTimeDistance.expand();
                            }
                        }
                    });

                } else {

                    // Only LinTravel's visibility changes in this branch; txtTimeDistance gets no
                    // new text or listener.
                    checkOutHolder.LinTravel.setVisibility(View.GONE);
                }

                checkOutHolder.txtAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (((CheckOutHolder) holder).txtAddress.isExpanded()) {
                            ((CheckOutHolder) holder).txtAddress.collapse();
                        } else {
                            ((CheckOutHolder) holder).txtAddress.expand();
                        }
                    }
                });

                checkOutHolder.expandable_layout.setInRecyclerView(true);
                checkOutHolder.expandable_layout.setInterpolator(Utils.createInterpolator(0));
                checkOutHolder.expandable_layout.setExpanded(model.getExpand());
                Log.e("Expand", "" + model.getExpand());

                checkOutHolder.firstLayer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((CheckOutHolder) holder).expandable_layout.toggle();
                        model.setExpand(((CheckOutHolder) holder).expandable_layout.isExpanded());
                        Log.e("Expand", "" + model.getExpand());
                    }
                });

                if (model.getPlanned()) {
                    checkOutHolder.ImgUnpan.setVisibility(View.GONE);
                } else {
                    checkOutHolder.ImgUnpan.setVisibility(View.VISIBLE);
                }
                checkOutHolder.ImgEdit.setVisibility(View.GONE);
                checkOutHolder.Imgdelete.setVisibility(View.INVISIBLE);
                checkOutHolder.BtnCheckOut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rowClickEvent.VisitClickEvent(model, model.getVisitType());
                    }
                });
                break;
            case VisitModal.VIEW_TYPE_View_Visit:

                ViewVisitHolder viewVisitHolder = (ViewVisitHolder) holder;
                viewVisitHolder.txtTitle.setText(model.getClient());
                viewVisitHolder.txtAddress.setText(model.getAddress());
                // The visit's own duration, kept apart from the track duration below, also
                // defaults to "1 Min" when it is empty.
                String visitDuration = model.getDuration();
                if (visitDuration.isEmpty()) {
                    visitDuration = "1 Min";
                }
                // Produces text such as START To END (45 Min), built from the visit dates rather
                // than the track times.
                viewVisitHolder.txtTimeDuration.setText(model.getVisitStartDate() + " To " + model.getVisitEndDate() + " (" + visitDuration + ")");

                // Same flag rule as the check-out row: the travel line is built and parsed only
                // when IsVisitDistance is true.
                if (PrefLogin.getBoolean("IsVisitDistance", false)) {
                    viewVisitHolder.LinTravel.setVisibility(View.VISIBLE);
                    double visitDistance = Double.parseDouble(model.getDistance()) / 1000;
                    double visitRoundoff = Double.valueOf(new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)).format(visitDistance));
                    String TrackDuration = "";
                    if (!model.getTrackDutation().isEmpty())
                        TrackDuration = model.getTrackDutation();
                    else TrackDuration = "1 Min";

                    // Same travel line format as the check-in row, for example START To END (12
                    // Min) - (2.0 KM).
                    viewVisitHolder.txtTimeDistance.setText(model.getTrackStartTime() + " To " + model.getTrackEndTime() + " " + "(" + TrackDuration + ") - " + "(" + String.valueOf(visitRoundoff) + " KM)");
                    viewVisitHolder.txtTimeDistance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (((ViewVisitHolder) holder).txtTimeDistance.isExpanded()) {
                                ((ViewVisitHolder) holder).txtTimeDistance.collapse();
                            } else {
                                ((ViewVisitHolder) holder).txtTimeDistance.expand();
                            }
                        }
                    });

                } else {
                    viewVisitHolder.LinTravel.setVisibility(View.GONE);
                }


                viewVisitHolder.txtAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (((ViewVisitHolder) holder).txtAddress.isExpanded()) {
                            ((ViewVisitHolder) holder).txtAddress.collapse();
                        } else {
                            ((ViewVisitHolder) holder).txtAddress.expand();
                        }
                    }
                });

                viewVisitHolder.expandable_layout.setInRecyclerView(true);
                viewVisitHolder.expandable_layout.setInterpolator(Utils.createInterpolator(0));
                viewVisitHolder.expandable_layout.setExpanded(model.getExpand());
                Log.e("Expand", "" + model.getExpand());

                viewVisitHolder.firstLayer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ViewVisitHolder) holder).expandable_layout.toggle();
                        model.setExpand(((ViewVisitHolder) holder).expandable_layout.isExpanded());
                        Log.e("Expand", "" + model.getExpand());
                    }
                });

                if (model.getPlanned()) {
                    viewVisitHolder.ImgUnpan.setVisibility(View.GONE);
                } else {
                    viewVisitHolder.ImgUnpan.setVisibility(View.VISIBLE);
                }
                viewVisitHolder.ImgEdit.setVisibility(View.GONE);
                viewVisitHolder.Imgdelete.setVisibility(View.INVISIBLE);

                // BtnShow reports the tap with the entry's visit type, like the main button of
                // each other row type.
                viewVisitHolder.BtnShow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rowClickEvent.VisitClickEvent(model, model.getVisitType());
                    }
                });
                break;

            // Any other type binds nothing.
            default:
                break;
        }
    }


    /**
     * Marks each entry whose visit id equals VisitId as expanded, then refreshes. Other entries
     * keep their state, so rows opened earlier stay open. notifyDataSetChanged runs once per
     * match, and not at all when nothing matches.
     */
    public void ShowVisit(String VisitId) {
        for (int j = 0; j < itemModels.size(); j++) {
            if (itemModels.get(j).getVisitId().equals(VisitId)) {
                itemModels.get(j).setExpand(true);
                notifyDataSetChanged();
            }
        }
    }


    /**
     * Collapses every row by setting each entry's expand flag to false. The refresh inside the
     * loop runs once per entry, and not at all for an empty list.
     */
    public void AllExpand() {
        for (int j = 0; j < itemModels.size(); j++) {
            itemModels.get(j).setExpand(false);
            notifyDataSetChanged();
        }
    }


    /**
     * Holder for start-track rows; the only holder whose edit and delete icons can become visible.
     * The fields are package-private because the binder in this package assigns them directly.
     */
    public class StartTrackHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.txtTitle)
        TextView txtTitle;
        @Bind(R.id.txtAddress)
        TextView txtAddress;
        @Bind(R.id.ImgUnpan)
        ImageView ImgUnpan;
        @Bind(R.id.ImgEdit)
        ImageView ImgEdit;
        @Bind(R.id.Imgdelete)
        ImageView Imgdelete;
        @Bind(R.id.expandable_layout)
        ExpandableLinearLayout expandable_layout;
        @Bind(R.id.firstLayer)
        RelativeLayout firstLayer;
        @Bind(R.id.BtnStartTrack)
        Button BtnStartTrack;

        public StartTrackHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView before the holder is returned, so
            // onBindViewHolder finds them set; a missing id fails here.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for end-track rows; its txtStartedTime is a plain TextView.
     */
    public class EndTrackHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txtTitle)
        TextView txtTitle;
        @Bind(R.id.txtAddress)
        TextView txtAddress;
        @Bind(R.id.txtStartedTime)
        TextView txtStartedTime;
        @Bind(R.id.ImgUnpan)
        ImageView ImgUnpan;
        @Bind(R.id.ImgEdit)
        ImageView ImgEdit;
        @Bind(R.id.Imgdelete)
        ImageView Imgdelete;
        @Bind(R.id.expandable_layout)
        ExpandableLinearLayout expandable_layout;
        @Bind(R.id.firstLayer)
        RelativeLayout firstLayer;
        @Bind(R.id.BtnEndTrack)
        Button BtnEndTrack;

        public EndTrackHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for check-in rows. Address and time-distance are ExpandableTextView so the tap
     * handlers can call expand and collapse on them.
     */
    public class CheckInHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txtTitle)
        TextView txtTitle;
        @Bind(R.id.txtAddress)
        ExpandableTextView txtAddress;
        @Bind(R.id.txtTimeDistance)
        ExpandableTextView txtTimeDistance;
        @Bind(R.id.ImgUnpan)
        ImageView ImgUnpan;
        @Bind(R.id.ImgEdit)
        ImageView ImgEdit;
        @Bind(R.id.Imgdelete)
        ImageView Imgdelete;
        @Bind(R.id.expandable_layout)
        ExpandableLinearLayout expandable_layout;
        @Bind(R.id.firstLayer)
        RelativeLayout firstLayer;
        @Bind(R.id.BtnCheckIn)
        Button BtnCheckIn;

        public CheckInHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for check-out rows. LinTravel is the section that IsVisitDistance shows or hides.
     */
    public class CheckOutHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.txtTitle)
        TextView txtTitle;
        @Bind(R.id.txtAddress)
        ExpandableTextView txtAddress;
        @Bind(R.id.txtTimeDistance)
        ExpandableTextView txtTimeDistance;
        @Bind(R.id.ImgUnpan)
        ImageView ImgUnpan;
        @Bind(R.id.ImgEdit)
        ImageView ImgEdit;
        @Bind(R.id.Imgdelete)
        ImageView Imgdelete;
        @Bind(R.id.expandable_layout)
        ExpandableLinearLayout expandable_layout;
        @Bind(R.id.firstLayer)
        RelativeLayout firstLayer;
        @Bind(R.id.BtnCheckOut)
        Button BtnCheckOut;
        /**
         * Declared as ExpandableTextView, though the adapter only sets its text.
         */
        @Bind(R.id.txtStartedTime)
        ExpandableTextView txtStartedTime;
        @Bind(R.id.LinTravel)
        LinearLayout LinTravel;

        public CheckOutHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for view-visit rows. It carries both the visit time line and the optional travel
     * line.
     */
    public class ViewVisitHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txtTitle)
        TextView txtTitle;
        @Bind(R.id.txtAddress)
        ExpandableTextView txtAddress;
        @Bind(R.id.txtTimeDistance)
        ExpandableTextView txtTimeDistance;
        @Bind(R.id.ImgUnpan)
        ImageView ImgUnpan;
        @Bind(R.id.ImgEdit)
        ImageView ImgEdit;
        @Bind(R.id.Imgdelete)
        ImageView Imgdelete;
        @Bind(R.id.expandable_layout)
        ExpandableLinearLayout expandable_layout;
        @Bind(R.id.firstLayer)
        RelativeLayout firstLayer;
        @Bind(R.id.BtnShow)
        Button BtnShow;
        @Bind(R.id.txtTimeDuration)
        ExpandableTextView txtTimeDuration;
        @Bind(R.id.LinTravel)
        LinearLayout LinTravel;

        public ViewVisitHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Callback for row taps. The first argument is the bound entry. The second is either that
     * entry's getVisitType value for a main button, or the literal "Edit" or "Delete" from a
     * start-track row's icons.
     */
    public interface RowClickEvent {
        void VisitClickEvent(VisitModal visitModal, String Visit_clickType);
    }


}
