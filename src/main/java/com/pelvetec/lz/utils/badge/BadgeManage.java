package com.pelvetec.lz.utils.badge;

import android.content.Context;

import com.pelvetec.lz.push.OnePushMsg;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.rxbus.RxBus;

import java.util.HashMap;
import java.util.Map;

public class BadgeManage {
    private Map<String,PushMsg> pushMsgMap = new HashMap<>();
    private static volatile BadgeManage instance;
    private Context context;

    public static BadgeManage getInstance() {
        if (instance == null) {
            synchronized (BadgeManage.class) {
                if (instance == null) {
                    instance = new BadgeManage();
                    instance.init(ApplicationManage.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void init(Context context){
        this.context= context;
        if (!RxBus.get().hasRegistered(context)){
            RxBus.get().register(context);
        }
    }

    public void setPush(OnePushMsg msg,String type){
        if (pushMsgMap.get(type) == null){
            PushMsg push = new PushMsg(1,type);
            pushMsgMap.put(type,push);
        }else {
            pushMsgMap.get(type).setNum(pushMsgMap.get(type).getNum() + 1);
        }
        RxBus.get().post(type, "" + pushMsgMap.get(type).getNum());
    }

    public void setPush(String type,int num){
        PushMsg push = new PushMsg(num,type);
        pushMsgMap.put(type,push);
        RxBus.get().post(type, "" + pushMsgMap.get(type).getNum());
    }

    public void cleanPush(String type){
        if (pushMsgMap.get(type) != null){
            pushMsgMap.get(type).cleanNum();
            RxBus.get().post(type, "" + pushMsgMap.get(type).getNum());
        }

    }

    public void dstory(){
        if (RxBus.get().hasRegistered(context)){
            RxBus.get().unregister(context);
        }
    }

    public int getHomePageBadgeNum(){
        int num = 0;
        for (Map.Entry<String,PushMsg> entry : pushMsgMap.entrySet()){
            if (BadgeId.ANNOUNCEMENT_NOTICE.equals(entry.getKey())
                    ||BadgeId.UPCOMING_NOTICE.equals(entry.getKey())
                    ){
                num +=  entry.getValue().getNum();
            }

        }
        return num;
    }

    public int getEventBadgeNum(){
        int num = 0;
        for (Map.Entry<String,PushMsg> entry : pushMsgMap.entrySet()){
            if (BadgeId.EVENT_NOTICE.equals(entry.getKey())){
                num +=  entry.getValue().getNum();
            }

        }
        return num;
    }

    public int getBadgeNum(String type){
        int num = 0;
        if (pushMsgMap.get(type) != null){
            num = pushMsgMap.get(type).getNum();
        }
        return num;
    }

    public int getBadgeTotal(){
        int num = 0;
        for(Map.Entry<String,PushMsg> entry : pushMsgMap.entrySet()){
            num += entry.getValue().getNum();
        }
        return num;
    }
}
