/*
 * Shows a list of notifications in a RecyclerView. onCreateViewHolder inflates the notification
 * row layout into a GeneralHolder, whose constructor has ButterKnife fill its six view fields.
 * onBindViewHolder then copies the item at that position into those fields: title, text, formatted
 * sent date and time, and a badge color chosen by the pending flag. A tap on the row's card calls
 * the listener registered through SetOnItemClickListener with the item and its position. The
 * adapter keeps the caller's list reference, so the count and contents follow that list.
 */
package com.zalrotec.trackE.View.Notification.Modal;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter {
    ArrayList<NotificationModal> itemModels;
    Context mContext;
    OnItemClickListener mItemClickListener;
    public NotificationAdapter(Context context, ArrayList<NotificationModal> itemModels) {
        this.itemModels = itemModels;
        mContext = context;

    }
    @Override
    public int getItemCount() {
        return itemModels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is still
        // passed so the row's layout params are applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notificaion, parent, false);
        return new GeneralHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final NotificationModal model = itemModels.get(position);
        GeneralHolder viewHolder = (GeneralHolder) holder;
        viewHolder.txtNotificationTitle.setText(model.getNotificationTitle());
        viewHolder.txtNotificationMessage.setText(model.getText());


        // Date and time are set only for a non-empty sent date; otherwise both views are cleared.
        // getSentDate() must not return null here.
        if (!model.getSentDate().isEmpty()){
            viewHolder.txtDate.setText(UtilFunction.getDateToFullDate(model.getSentDate()));
            viewHolder.txtTime.setText(UtilFunction.getTimeToFullDate(model.getSentDate()));
        } else {
            viewHolder.txtDate.setText("");
            viewHolder.txtTime.setText("");
        }

        // getPending returns a Boolean that is unboxed here, so each item needs its pending flag
        // set; pending rows get HintColor and the rest get colorPrimary.
        if (model.getPending())
        viewHolder.txtType.setBackgroundColor(mContext.getResources().getColor(R.color.HintColor));
        else
        viewHolder.txtType.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));



        viewHolder.Cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound. The listener must
                // already be set, since it is called without a null check.
                mItemClickListener.onItemClick(model,position);
            }
        });
    }

    public void SetOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
    public interface OnItemClickListener {
        void onItemClick(NotificationModal itemModel, int position);
    }
    public class GeneralHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.Cardview)
        CardView Cardview;
        @Bind(R.id.txtNotificationTitle)
        TextView txtNotificationTitle;
        @Bind(R.id.txtNotificationMessage)
        TextView txtNotificationMessage;
        @Bind(R.id.txtDate)
        TextView txtDate;
        @Bind(R.id.txtTime)
        TextView txtTime;
        @Bind(R.id.txtType)
        TextView txtType;
        public GeneralHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
