/*
 * Shows a horizontal strip of daily forecast cards in which one card is highlighted as selected.
 * For each card, convert sets a fixed width, picks colours from two things: whether DateTimeUtil
 * reports night, and whether the row is the selected one. It then fills the weather, temperature
 * and day label. A tap stores the new selection, rebinds every row and then passes the click on to
 * the inherited item listener.
 */
package com.pelvetec.lz.adapter.weather;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

/****
 *
 *      description:天气未来一周的
 */
public class WeatherWeekAdapter extends BaseRecycleViewAdapter_T<LocalDayWeatherForecast> {


    /**
     * Index of the highlighted card. It starts at 0, so the first card is highlighted until a card
     * is tapped.
     */
    private int selectPosition =0;
    public WeatherWeekAdapter(Context context, int layoutID, List<LocalDayWeatherForecast> data) {
        super(context, layoutID, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final LocalDayWeatherForecast bean) {
        RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

        // The width is 0.90 × 0.29 of the screen width, cut to an int. A 1080 px screen gives 1080
        // × 0.9 = 972, then 972 × 0.29 = 281.88, so the card is 281 px wide.
        layoutParams.width= (int) (CommonUtils.getScreenMetrics().x*0.90f*0.29);
       holder.itemView.setLayoutParams(layoutParams);
       int textColor;
       int backgroundReId;
       // At night a selected card is white with dark text, and other cards get a white border with
       // white text. By day a selected card is blue with white text, and other cards are white
       // with dark text.
       if( DateTimeUtil.getNowTimeIsNight()){
           if(selectPosition==position){
               textColor=R.color.textcolor_32273b;
               backgroundReId=R.drawable.road_btn_round_white;
           }else {
               textColor=R.color.white;
               backgroundReId=R.drawable.bg_round_purble_border_white;
           }

       }else {
           if(selectPosition==position){
               textColor=R.color.white;
               backgroundReId=R.drawable.bg_round_blue;
           }else {
               textColor=R.color.textcolor_202020;
               backgroundReId=R.drawable.road_btn_round_white;
           }
       }
       holder.setbackgrounpResource(R.id.bg,backgroundReId);
        holder.setText(R.id.tv_day_weather,bean.getDayWeather()+"~"+bean.getNightWeather(), ContextCompat.getColor(context, textColor));
        holder.setText(R.id.tv_day_t,bean.getDayTemp()+"°~"+bean.getNightTemp()+"°", ContextCompat.getColor(context, textColor));
        // Rows 0 and 1 show the today and tomorrow strings. Later rows get a weekday name from
        // MapUtils.getWeek.
        if(position==0){
            holder.setText(R.id.tv_date, CommonUtils.getResString( R.string.today),ContextCompat.getColor(context, textColor));
        }else if(position==1) {
            holder.setText(R.id.tv_date, CommonUtils.getResString(R.string.tomorrow),ContextCompat.getColor(context, textColor));
        }else {
            holder.setText(R.id.tv_date, MapUtils.getWeek(bean.getWeek()),ContextCompat.getColor(context, textColor));
        }
       holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
           @Override
           public void onClick(View v) {
               // notifyDataSetChanged rebinds every row, so the previously selected card loses its
               // highlight. The position used here is the one captured when the row was bound.
               selectPosition =position;
               notifyDataSetChanged();
               if (onItemClickListner!=null){
                   onItemClickListner.onItemClickListner(v,position,bean);
               }
           }
       }));
    }
}
