/*
 * Holds one RecyclerView row that shows an address string in the tv_adress text view. The adapter
 * sets the text and click listener through this holder, or reaches the view directly through
 * getAddressView.
 */
package com.pelvetec.lz.main.activity.uploadlist.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;

public class TagTpyeViewHolder extends RecyclerView.ViewHolder{
    TextView addressView;
    Context context;
    public TagTpyeViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context=context;
        addressView=(TextView)itemView.findViewById(R.id.tv_adress);

    }
    public void setAddress(String address){
        addressView.setText(address);
    }
    public void setAddressClickListener(View.OnClickListener listener){
        addressView.setOnClickListener(listener);
    }
    public TextView getAddressView() {
        return addressView;
    }
}
