/*
 * Shows a grid or list of check-out images from ImageModal paths and reports taps to one listener:
 * tapping a row sends type "View", tapping its delete icon sends "Delete". The owner then calls
 * DeleteImage to remove the item. The latest instance is kept in a static field so other code can
 * reach it.
 */
package com.zalrotec.trackE.View.CheckOut.Modal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.ImageLoader.UniversalImageLoading;

import java.util.ArrayList;

public class ImageSelectionAdapter extends RecyclerView.Adapter<ImageSelectionAdapter.MyViewHolder>
{
    Context mContext;
    /**
     * Points to the most recently constructed adapter; each new instance replaces it, and
     * CheckOutActivity clears it at destroy.
     */
    public static ImageSelectionAdapter imageSelectionAdapter;

    /**
     * The caller's list is held by reference, so DeleteImage removes from the caller's list as
     * well.
     */
    ArrayList<ImageModal> albumList;
    /**
     * Called without a null check from both click handlers, so it must be set before the user can
     * tap a row.
     */
    OnItemClickListener mItemClickListener;
    UniversalImageLoading imageLoading;

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        ImageView img_image,Img_delete;

        public MyViewHolder(View v)
        {
            super(v);

            img_image = (ImageView) v.findViewById(R.id.img_image);
            Img_delete = (ImageView) v.findViewById(R.id.Img_delete);


            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View view)
                {
                    // NO_POSITION means the holder was removed or not yet laid out, so the tap is
                    // dropped rather than indexing the list.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                    {
                        return;
                    }
                    mItemClickListener.onItemClick(view, position, albumList.get(position),"View");
                }
            });
        }
    }


    public ImageSelectionAdapter(Context mContext, ArrayList<ImageModal> albumList)
    {
        this.mContext = mContext;
        this.albumList = albumList;
        imageSelectionAdapter = this;
        // The same error drawable serves as both placeholder arguments.
        imageLoading = new UniversalImageLoading(mContext, R.drawable.ic_error_image_white, R.drawable.ic_error_image_white);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_check_out_image, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position)
    {
        final ImageModal imageModal = albumList.get(position);

        imageLoading.loadImagePathholder(imageModal.getImagePath(), holder.img_image);

        // The delete handler keeps the position from bind time; it stays correct because
        // DeleteImage rebinds every row.
        holder.Img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, position, imageModal,"Delete");
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return albumList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ImageModal imageModal, String Type);
    }
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * notifyDataSetChanged rebinds all rows, refreshing the positions captured by each delete
     * handler after the removal shifts the items.
     */
    public void DeleteImage(int pos)
    {
        albumList.remove(pos);
        notifyDataSetChanged();
    }

}
