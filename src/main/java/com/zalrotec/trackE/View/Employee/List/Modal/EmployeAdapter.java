/*
 * Feeds a RecyclerView with employee rows. Each row shows a name built from the first name, middle
 * initial and last name, plus the phone number and a photo, and it forwards taps to the EMPClick
 * callback with an action string. The adapter reads albumList for both the count and binding. A
 * copy taken at construction goes to the EmployeFilter, which is created only when first
 * requested. The constructor also records itself in the static employeAdapter field and prepares
 * one image loader shared by all rows.
 */
package com.zalrotec.trackE.View.Employee.List.Modal;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.CircleImageView;
import com.zalrotec.trackE.Utils.ImageLoader.UniversalImageLoading;

import java.util.ArrayList;

public class EmployeAdapter extends RecyclerView.Adapter<EmployeAdapter.MyViewHolder> implements Filterable {
    /**
     * Created on the first getFilter call and reused afterwards, so it keeps the filteredList it
     * was built with.
     */
    EmployeFilter filter;
    EMPClick empClick;
    /**
     * Every constructor call overwrites this with the newest adapter; EmployeActivity clears it
     * at destroy.
     */
    public static EmployeAdapter employeAdapter;
    UniversalImageLoading imageLoading;
    /**
     * Snapshot of albumList's elements at construction; later additions or removals in albumList
     * are not copied here.
     */
    ArrayList<EmployeModal> filteredList = new ArrayList<EmployeModal>();
    Context mContext;
    /**
     * Backing list for getItemCount and onBindViewHolder; adapter positions index into it
     * directly, so its contents decide what is shown.
     */
    ArrayList<EmployeModal> albumList;
    public EmployeAdapter(Context mContext, ArrayList<EmployeModal> albumList, EMPClick empClick) {
        this.mContext = mContext;
        this.albumList = albumList;
        filteredList.addAll(albumList);
        this.empClick = empClick;
        employeAdapter= this;
        // The same error drawable is passed for both resource arguments of the loader.
        imageLoading= new UniversalImageLoading(mContext,R.drawable.ic_error_image,R.drawable.ic_error_image);
    }

    /**
     * Receives the tapped employee plus one of the action strings "view", "edit", "delete" or
     * "call" set in onBindViewHolder.
     */
    public interface EMPClick{
        void EmployeeClick(EmployeModal employeModal, String click);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtEmpName, txtEmpMobile;
        public CircleImageView img_emp_profile;
        ProgressBar progress;
        CardView card_emp;
        ImageView ImgEdit, Imgdelete;

        public MyViewHolder(View view) {
            super(view);
            txtEmpName = (TextView) view.findViewById(R.id.txtEmpName);
            txtEmpMobile = (TextView) view.findViewById(R.id.txtEmpMobile);
            img_emp_profile = (CircleImageView) view.findViewById(R.id.img_emp_profile);
            progress = (ProgressBar) view.findViewById(R.id.progress);
            card_emp = (CardView) view.findViewById(R.id.card_emp);
            ImgEdit = (ImageView) view.findViewById(R.id.ImgEdit);
            Imgdelete = (ImageView) view.findViewById(R.id.Imgdelete);
        }
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_employee_data, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listeners below capture the model for this bind; a recycled holder
        // gets fresh listeners on its next bind.
        final EmployeModal employeModal = albumList.get(position);
        String FirstName = employeModal.getFirstName();
        String LastName = employeModal.getLastName();
        // The middle name shrinks to its uppercased first letter, so Anna / maria / Lee shows as
        // "Anna M Lee"; getMidleName must not return null because isEmpty is called on it.
        String MiddleName = employeModal.getMidleName().isEmpty()?"": employeModal.getMidleName().substring(0, 1).toUpperCase();
        // An empty middle name takes this branch to avoid a double space: "Anna Lee" rather than
        // "Anna  Lee".
        if (employeModal.getMidleName().isEmpty())
            holder.txtEmpName.setText(FirstName + " " + LastName);
        else
            holder.txtEmpName.setText(FirstName + " " + MiddleName + " " + LastName);

        holder.txtEmpMobile.setText(employeModal.getPhoneNumber());
        imageLoading.loadImageholder(employeModal.getPhoto(),holder.img_emp_profile);
        holder.card_emp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                empClick.EmployeeClick(employeModal, "view");
            }
        });

        holder.ImgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                empClick.EmployeeClick(employeModal, "edit");
            }
        });

        holder.Imgdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                empClick.EmployeeClick(employeModal, "delete");
            }
        });

        // Tapping the name behaves like tapping the card: both report "view".
        holder.txtEmpName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                empClick.EmployeeClick(employeModal, "view");
            }
        });

        // Tapping the phone number reports "call"; acting on it is left to the EMPClick receiver.
        holder.txtEmpMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                empClick.EmployeeClick(employeModal, "call");
            }
        });
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null)
            filter = new EmployeFilter(filteredList, EmployeAdapter.this);
        return filter;
    }
}
