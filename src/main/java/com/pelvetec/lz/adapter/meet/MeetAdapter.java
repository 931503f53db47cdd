/*
 * Lists pending video meeting invitations with the inviter's role and name, a formatted time and
 * an avatar. Taps on a row's join button are forwarded to an optional OnJoinListener together with
 * the row's position and data.
 */
package com.pelvetec.lz.adapter.meet;

import android.content.Context;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.push.VideoMeetInfo;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.widget.contactheadview.ContactHeadView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class MeetAdapter extends BaseRecycleViewAdapter_T<VideoMeetInfo> {
    private  OnJoinListener onJoinListener;

    public MeetAdapter setOnJoinListener(OnJoinListener onJoinListener) {
        this.onJoinListener = onJoinListener;
        return this;
    }

    public MeetAdapter(Context context, int layoutId, List<VideoMeetInfo> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final VideoMeetInfo bean) {
        holder.setText(R.id.tv_invite_user, bean.getRoleName() + "：" + bean.getUserName());
        // The date is stored as a string and parsed as an epoch value in milliseconds, so a
        // non-numeric value throws NumberFormatException during binding.
        holder.setText(R.id.tv_time, DateTimeUtil.getTime(Long.valueOf(bean.getDate())));
       ContactHeadView headView= holder.setViewBind(R.id.iv_head);
       // An empty user name shows the placeholder as both the avatar text and the colour seed.
       // Otherwise the avatar shows the name's first character and is coloured from the full name.
       headView.setTextAndColorSeed("".equals(bean.getUserName()) ?"未知":bean.getUserName().substring(0,1),"".equals(bean.getUserName()) ?"未知":bean.getUserName());
       // Wrapping the click in NoDoubleClickLisetener suppresses rapid repeat taps before the join
       // callback runs.
       holder.setOnClickListener(R.id.tv_join, new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if(onJoinListener!=null){
                    onJoinListener.onJoin(view,position,bean);
                }
            }
        }));

    }
    /**
     * Receives the tapped view, the row position and the meeting info for that row.
     */
    public interface OnJoinListener{
      public  void onJoin(View view, int position, VideoMeetInfo Ｔ);
    }
}
