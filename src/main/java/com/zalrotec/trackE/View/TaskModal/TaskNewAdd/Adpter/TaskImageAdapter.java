/*
 * Binds a list of ImageTaskModal attachments to RecyclerView rows, each with a picture or a
 * file-type icon, a progress spinner and a delete button. onBindViewHolder first splits on
 * getImageType. Local items show their stored bitmap (file type "Image") or an icon picked by
 * extension (file type "Documents"). Remote items get an icon by extension, or for any other
 * extension are fetched from their path with Universal Image Loader. A tap on the picture calls
 * the listener set through SetOnItemClickListener, and the delete button, shown only in "Edit"
 * mode, calls ImageDelete after the user confirms.
 */
package com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

/**
 * One row layout serves every row; how a row looks depends only on the fields of its
 * ImageTaskModal and on identity.
 */
public class     TaskImageAdapter  extends RecyclerView.Adapter<TaskImageAdapter.MyViewHolder> {

    /**
     * Used to load drawables, to build the default image-loader configuration and as the owner of
     * the delete confirmation dialog.
     */
    Context mContext;
    /**
     * Held by reference as passed in; getItemCount and onBindViewHolder read it directly, so the
     * caller's changes show up on the next count and bind.
     */
    ArrayList<ImageTaskModal> albumList;
    /**
     * Stays null until SetOnItemClickListener is called; the click handlers read this field when
     * tapped, not when bound.
     */
    OnItemClickListener mItemClickListener;
    /**
     * Null when the three-argument constructor is used.
     */
    ImageDelete imageDelete;
    /**
     * Built once in the constructor and shared by every remote image load.
     */
    DisplayImageOptions options;

    /**
     * Only the exact value "Edit" makes the delete button visible; any other value hides it.
     */
    String identity = "";
    /**
     * Called only after the user taps yes in the confirm dialog, with the position and item
     * captured when the row was bound; the adapter itself never removes anything from albumList.
     */
    public  interface ImageDelete{

        public void ImageDelete(int position,ImageTaskModal imageTaskModal);
    }

    /**
     * Fileformat is "Image" or one of xlsx, xls, doc, docx, ppt, pptx, pdf, txt; FileidentityType
     * is "File" for local items and "URL" for remote ones.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position, ImageTaskModal imageTaskModal, String Fileformat, String FileidentityType);
    }

    /**
     * Holds the picture, the delete button and the spinner, looked up once by id when the row is
     * inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView Img_Task,Imgdelete;
        ProgressBar progress;

        public MyViewHolder(View view) {
            super(view);
            Img_Task = view.findViewById(R.id.Img_Task);

            Imgdelete = view.findViewById(R.id.Imgdelete);
            progress = view.findViewById(R.id.progress);
        }
    }
    /**
     * Image options show the error drawable for an empty URI or a failed load, wait 1000 ms before
     * loading and cache neither in memory nor on disk, so each bind of a remote image fetches it
     * again.
     */
    public TaskImageAdapter(Context mContext, ArrayList<ImageTaskModal> albumList,String identity,
                            ImageDelete imageDelete) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.identity=identity;
        this.imageDelete=imageDelete;
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error_image)
                .showImageOnFail(R.drawable.ic_error_image)
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(1000)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .build();

    }
    /**
     * Read-only form, as the task close screen uses it: with no ImageDelete it can delete nothing.
     */
    public TaskImageAdapter(Context mContext, ArrayList<ImageTaskModal> albumList, String identity) {
        this(mContext, albumList, identity, null);
    }

    /**
     * Returning the position as the view type gives each row its own type, so RecyclerView keeps a
     * separate holder pool per position and does not hand one row's holder to another position.
     */
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // viewType is ignored here because every row uses the same layout; attachToRoot is false
        // because RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_task_image_data, parent, false);



        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // position and imageTaskModal are final so the click and dialog handlers below capture the
        // values from this bind.
        final ImageTaskModal imageTaskModal = albumList.get(position);
        // Local attachment ("File"); otherwise a remote one ("URL")
        if (imageTaskModal.getImageType()){
            // Local items whose file type is neither "Image" nor "Documents" fall through both
            // branches, so nothing in the row is set here for them.
            if (imageTaskModal.getFileType().equals("Image")){


                 // The bitmap is already held in the model, so nothing is loaded and the spinner
                 // is hidden at once.
                 holder.Img_Task.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.Img_Task.setImageBitmap(imageTaskModal.getImagebitmap());
                holder.progress.setVisibility(View.GONE);
                holder.Img_Task.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mItemClickListener.onItemClick(holder.itemView, position, imageTaskModal, "Image","File");
                    }
                });
            }else  if(imageTaskModal.getFileType().equals("Documents")){
                // A local document is never loaded, only shown as an icon, so the spinner is
                // hidden before the extension check.
                holder.progress.setVisibility(View.GONE);

                String picturePath = imageTaskModal.getImagePath();

                // The extension is compared with equals against lower-case names, so only an exact
                // match picks an icon; for example "pdf" matches but "PDF" goes to the final else.
                String Strfile = UtilFunction.getFileExt(picturePath);

                if(Strfile.equals("xlsx")){
                    holder.Img_Task.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_excel));
                    holder.Img_Task.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            mItemClickListener.onItemClick(holder.itemView, position, imageTaskModal, "xlsx","File");
                        }
                    });
                }else
                if(Strfile.equals("xls")){
                    holder. Img_Task.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_excel));
                    holder.Img_Task.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            mItemClickListener.onItemClick(holder.itemView, position, imageTaskModal, "xls","File");
                        }
                    });
                }else
                if(Strfile.equals("doc")){
                    holder. Img_Task.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_word));
                    holder.Img_Task.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            mItemClickListener.onItemClick(holder.itemView, position, imageTaskModal, "doc","File");
                        }
                    });
                }else
                if(Strfile.equals("docx")){
                    holder. Img_Task.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_word));
                    holder.Img_Task.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            mItemClickListener.onItemClick(holder.itemView, position,imageTaskModal, "docx","File");
                        }
                    });
                }else
                if(Strfile.equals("ppt")){
                    holder. Img_Task.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_ppt));
                    holder.Img_Task.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            mItemClickListener.onItemClick(holder.itemView, position,  imageTaskModal, "ppt","File");
                        }
                    });
                }else
                if(Strfile.equals("pptx")){
                    holder.Img_Task.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_ppt));
                    holder.Img_Task.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            mItemClickListener.onItemClick(holder.itemView, position,  imageTaskModal, "pptx","File");
                        }
                    });
                }else

                if(Strfile.equals("pdf")){
                    holder.Img_Task.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_pdf));
                    holder.Img_Task.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            mItemClickListener.onItemClick(holder.itemView, position,  imageTaskModal, "pdf","File");
                        }
                    });
                }else
                if(Strfile.equals("txt")){
                    holder.Img_Task.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_txt));
                    holder.Img_Task.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            mItemClickListener.onItemClick(holder.itemView, position,  imageTaskModal, "txt","File");
                        }
                    });
                }
                else{
                    // An unknown extension gets the generic file icon and no click listener is set
                    // in this branch.
                    holder.Img_Task.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_other_file));
                }
            }
        }else{





            // Remote items use the same extension table as local documents, but report "URL"
            // instead of "File" on tap.
            String Strfile = UtilFunction.getFileExt(imageTaskModal.getImagePath());
            Log.e("Strfile","::"+Strfile);
            // Hidden here so icon-only rows never show the spinner; the image branch below shows
            // it again through the loading listener.
            holder.progress.setVisibility(View.GONE);
            if(Strfile.equals("xlsx")){
                holder.Img_Task.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_excel));
                holder.Img_Task.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mItemClickListener.onItemClick(holder.itemView, position, imageTaskModal, "xlsx","URL");
                    }
                });
            }else
            if(Strfile.equals("xls")){
                holder. Img_Task.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_excel));
                holder.Img_Task.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mItemClickListener.onItemClick(holder.itemView, position, imageTaskModal, "xls","URL");
                    }
                });
            }else
            if(Strfile.equals("doc")){
                holder. Img_Task.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_word));
                holder.Img_Task.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mItemClickListener.onItemClick(holder.itemView, position, imageTaskModal, "doc","URL");
                    }
                });
            }else
            if(Strfile.equals("docx")){
                holder. Img_Task.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_word));
                holder.Img_Task.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mItemClickListener.onItemClick(holder.itemView, position, imageTaskModal, "docx","URL");
                    }
                });
            }else
            if(Strfile.equals("ppt")){
                holder. Img_Task.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_ppt));
                holder.Img_Task.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mItemClickListener.onItemClick(holder.itemView, position,  imageTaskModal, "ppt","URL");
                    }
                });
            }else
            if(Strfile.equals("pptx")){
                holder.Img_Task.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_ppt));
                holder.Img_Task.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mItemClickListener.onItemClick(holder.itemView, position,  imageTaskModal, "pptx","URL");
                    }
                });
            }else

            if(Strfile.equals("pdf")){
                holder.Img_Task.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_pdf));
                holder.Img_Task.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mItemClickListener.onItemClick(holder.itemView, position, imageTaskModal, "pdf","URL");
                    }
                });
            }else
            if(Strfile.equals("txt")){
                holder.Img_Task.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_txt));
                holder.Img_Task.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mItemClickListener.onItemClick(holder.itemView, position, imageTaskModal, "txt","URL");
                    }
                });
            }
            else {


                // Any extension outside the table, image formats included, is treated as an image
                // and fetched from getImagePath.
                holder.Img_Task.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader imageLoader = ImageLoader.getInstance();
                // displayImage needs the singleton to be initialised, so init runs with a default
                // configuration built from mContext before the first load.
                imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));


                // The listener toggles the spinner: it is shown when loading starts and hidden on
                // completion, failure or cancellation.
                imageLoader.displayImage(imageTaskModal.getImagePath(), holder.Img_Task, options, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                        holder.progress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        holder.progress.setVisibility(View.GONE);

                        // On failure the row ends up with the generic file icon, as for an unknown
                        // local extension.
                        holder.Img_Task.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_other_file));
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                        holder.progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        holder.progress.setVisibility(View.GONE);
                    }
                });




                // The tap is reported as "Image" and "URL" whether or not the load succeeded.
                holder.Img_Task.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mItemClickListener.onItemClick(holder.itemView, position, imageTaskModal, "Image","URL");
                    }
                });
            }
        }


        // The check runs on every bind, so each row follows identity as it was set in the
        // constructor.
        if (identity.equals("Edit")){
            holder.Imgdelete.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the button's space in the layout, so rows line up the same in both
            // modes.
            holder.Imgdelete.setVisibility(View.INVISIBLE);
        }
        // The handler is attached in both modes; with the button invisible it does not receive
        // taps.
        holder.Imgdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is built on each tap with mContext, so that context must be able to
                // show an AlertDialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("Delete");
                builder.setMessage("Are you sure you want to delete attachment?");

                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Passes the position and item captured at bind time, not a position
                        // looked up again when the dialog is answered.
                        imageDelete.ImageDelete(position,imageTaskModal);

                    }
                });

                builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining only closes the dialog; nothing is passed on and the list is
                        // unchanged.
                        dialog.cancel();
                    }
                });

                builder.show();


            }
        });
    }



    @Override
    public int getItemCount() {
        // Reads the live list size, so the count follows any change the caller makes to the same
        // list.
        return albumList.size();
    }
    public void SetOnItemClickListener(final TaskImageAdapter.OnItemClickListener mItemClickListener) {
        // Replaces any earlier listener; rows that are already bound use the new one on their next
        // tap because they read this field when tapped.
        this.mItemClickListener = mItemClickListener;
    }
}
