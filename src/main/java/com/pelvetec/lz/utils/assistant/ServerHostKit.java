/*
 * A DoraemonKit panel entry for choosing the backend host from a fixed list. On the first click it
 * fills a hosts list, a parallel names list with one label per URL, and a label-to-URL map. The
 * dialog preselects the stored base host. A pick saves the URL, sets HttpConfig.SERVER and clears
 * ServiceFactory and NetRequest, as AssistantApp does at startup, so the next launch and the
 * current session both use the chosen host.
 */
package com.pelvetec.lz.utils.assistant;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.netserver.NetRequest;
import com.pelvetec.lz.network.HttpConfig;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ServerHostKit extends AbstractKit {

    private Map<String, String> hostMap = new HashMap<>();
    private ArrayList<String> hosts = new ArrayList<>();

    @Override
    public int getIcon() {
        return R.drawable.icon_server_host;
    }

    @Override
    public int getName() {
        return R.string.str_server_host_dokit;
    }

    @Override
    public void onAppInit(Context context) {
    }

    private String[] names = null;

    @Override
    public void onClick(Context context) {
        // The lists are filled only once for each kit instance; hosts and names must keep the same
        // length and order, because index i of one labels index i of the other.
        if (hosts == null || hosts.size() == 0) {
            hosts = new ArrayList<>();
            hosts.add("http://prod.host.example/");
            hosts.add("http://test4.host.example:75/");
            hosts.add("http://203.0.113.1:1880/");
            hosts.add("http://test.host.example");
            hosts.add("http://203.0.113.2:7821/");
            hosts.add("http://203.0.113.3:7811/");
            hosts.add("http://203.0.113.4:7821/");
            hosts.add("http://203.0.113.5:7822/");

            hosts.add("http://192.168.1.132:7201/");
            hosts.add("http://192.168.1.182:7201/");
            hosts.add("http://192.168.1.122:7201/");
            hosts.add("http://192.168.1.237:7201/");
            hosts.add("http://192.168.1.155:6001/");
            hosts.add("http://192.168.1.229:6001/");
            hosts.add("http://172.20.10.3:6001/");
            names = new String[]{"线上", "旧测试服", "内网测试服", "外网测试服",
                    "政务云一", "政务云二", "政务云三", "政务云四",
                    "张三", "李四", "王五", "赵六", "孙七155", "孙七229", "孙七172.20.10.3:6001"};
            hostMap = new HashMap<>();

            for (int i = 0; i < names.length; i++) {
                hostMap.put(names[i], hosts.get(i));
            }

        }
        // indexOf gives -1 when the stored host is not in the list; in Java -1 % 15 is still -1,
        // so no row is preselected. A found index is below the size, so the modulo leaves it
        // unchanged.
        int pos = hosts.indexOf(BaseHostConfig.getBaseHost()) % hosts.size();
        // This check comes after the lists are built, so they are filled even when no dialog can
        // be shown.
        if (context == null) {
            ToastUtil.showInfo(ApplicationManage.getApplicationContext(), "~~ context null ~~");
            return;
        }
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(names, pos, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saving first means the next startup through AssistantApp.initConfig
                        // reads the same host.
                        BaseHostConfig.setBaseHost(hosts.get(which));
                        // changeBaseHost
                        // 1. 修改 HttpConfig.SERVER
                        // 2. 清理 Retrofit Service
                        HttpConfig.SERVER = hosts.get(which);
                        // Clears the cached request objects so that those created afterwards pick
                        // up the new HttpConfig.SERVER.
                        ServiceFactory.clean();
                        NetRequest.clean();
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
