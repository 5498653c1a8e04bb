/*
 * Shows KYC document images with their type names and reports taps to a ClientClick callback, with
 * a tag naming the action. Rows whose item reports getChange show the item's in-memory bitmap and
 * tag image taps "File"; other rows load getFilePath through UniversalImageLoading and tag them
 * "URL". The delete icon always sends "delete", ClientFiledelete removes entries by client detail
 * id, and the identification string decides whether the delete icon is shown.
 */
package com.zalrotec.trackE.View.Client.AddClients.Adpter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.ImageLoader.UniversalImageLoading;
import com.zalrotec.trackE.View.Client.AddClients.Modal.KYCModal;

import java.util.ArrayList;

public class KYCAdapter extends RecyclerView.Adapter<KYCAdapter.MyViewHolder> {

    private ArrayList<KYCModal> kycList;
    Context mContext;
    String identification;
    /**
     * Holds the most recently constructed instance until KYCFragment is destroyed.
     */
    public static KYCAdapter kycAdapter;
    /**
     * Loader built once per adapter, with ic_kyc_upload_image passed for both of
     * UniversalImageLoading's drawable arguments.
     */
    UniversalImageLoading imageLoading;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtName;
        public ImageView ImageShow,Imgdelete;
        public ProgressBar progress;

        public MyViewHolder(View view) {
            super(view);
            ImageShow = view.findViewById(R.id.ImageShow);
            progress = view.findViewById(R.id.progress);
            txtName = view.findViewById(R.id.txtName);
            Imgdelete = view.findViewById(R.id.Imgdelete);
        }
    }

    ClientClick clientClick;

    public interface ClientClick {
        public void AdpterClickClient(KYCModal item, String Value);
    }


    public KYCAdapter(Context mContext, ArrayList<KYCModal> kycList, String identificat, ClientClick clientClick) {
        this.mContext = mContext;
        this.kycList = kycList;
        this.identification = identificat;
        this.clientClick = clientClick;
        // Each construction overwrites the static reference, so it points at the newest adapter.
        kycAdapter = this;
        imageLoading = new UniversalImageLoading(this.mContext, R.drawable.ic_kyc_upload_image, R.drawable.ic_kyc_upload_image);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_list_kyc, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final KYCModal kyc = kycList.get(position);
        if (kyc.getChange()) {
            // Only this branch hides the progress bar; the loader branch leaves it as the layout
            // or a recycled row left it.
            holder.progress.setVisibility(View.GONE);
            Uri filePath = Uri.parse(kyc.getFilePath());
            holder.ImageShow.setImageBitmap(kyc.getImageBitmap());
            holder.txtName.setText(kyc.getType());
            holder.ImageShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clientClick.AdpterClickClient(kyc, "File");
                }
            });

        } else {

            imageLoading.loadImageholder(kyc.getFilePath(), holder.ImageShow);
            holder.txtName.setText(kyc.getType());
            holder.ImageShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clientClick.AdpterClickClient(kyc, "URL");
                }
            });
        }

        // Uses literal strings rather than the TokenType constants of the other adapters; GONE
        // removes the delete icon's space entirely, and an unmatched value leaves a recycled row's
        // icon as it was.
        if (identification.equals("View")) {
            holder.Imgdelete.setVisibility(View.GONE);
        } else if (identification.equals("Edit")) {
            holder.Imgdelete.setVisibility(View.VISIBLE);
        } else if (identification.equals("Add")) {
            holder.Imgdelete.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind, so the final kyc it captures always matches the row
        // currently shown.
        holder.Imgdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clientClick.AdpterClickClient(kyc, "delete");
            }
        });
    }

    @Override
    public int getItemCount() {
        return kycList.size();
    }

    /**
     * An entry matches when its getClientDetailId equals the given item's, whether or not it is
     * the same object; notifyDataSetChanged redraws all rows after each removal.
     */
    public void ClientFiledelete(KYCModal kycModal) {
        for (int i = 0; i < kycList.size(); i++){
            if (kycList.get(i).getClientDetailId().equals(kycModal.getClientDetailId())){
                kycList.remove(i);
                notifyDataSetChanged();
            }

        }
    }
}
