/*
 * A DoraemonKit panel entry that lists five feature labels in a single-choice dialog and opens the
 * matching screen for the row that is tapped. The listener picks the screen by comparing the
 * tapped label's text, so each label in the array must match its comparison string exactly. The
 * names array is rebuilt on every click and read by the listener.
 */
package com.pelvetec.lz.utils.assistant;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.ChildFunctionEasyActivity;
import com.pelvetec.lz.main.activity.collect.CollectActivity;
import com.pelvetec.lz.main.activity.news.NewsActivity;
import com.pelvetec.lz.main.activity.notice.manage.NoticeManageActivity;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.state.UserStateManage;
import com.pelvetec.lz.widget.filtrate.CustomSearchDemoActivity;

/**
 * @description 点击弹出新功能入口选择对话框
 */

public class NewFunctionClickKit extends AbstractKit {

    @Override
    public int getIcon() {
        return R.mipmap.function_bhcj;
    }

    @Override
    public int getName() {
        return R.string.open_new_function;
    }

    @Override
    public void onAppInit(Context context) {
    }

    /**
     * Shared between onClick and its listener, and replaced on every click.
     */
    private String[] names = null;

    @Override
    public void onClick(Context context) {
        // A dialog needs a real context, so without one an info toast is shown through the
        // application context instead.
        if (context == null) {
            ToastUtil.showInfo(ApplicationManage.getApplicationContext(), "~~ context null ~~");
            return;
        }

        names = new String[]{"新闻管理", "专项任务", "采集", "通知管理", "可配置新搜索"};
        new AlertDialog.Builder(context)

                .setSingleChoiceItems(names, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (names[which].equals("新闻管理")) {
                            context.startActivity(new Intent(context, NewsActivity.class));
                        } else if (names[which].equals("专项任务")) {
                            // Casts the context to Activity, so this row works only when the panel
                            // passed an Activity; the child functions come from UserStateManage.
                            ChildFunctionEasyActivity.startIntent((Activity) context, new Function(1065),
                                    UserStateManage.init().getFunctionUtil().getSpecialTaskChild());
                        } else if (names[which].equals("采集")) {
                            context.startActivity(new Intent(context, CollectActivity.class));
                        }
                        // These are separate ifs rather than else-ifs, but the labels are all
                        // different, so one tap opens at most one screen.
                        if (names[which].equals("通知管理")) {
                            context.startActivity(new Intent(context, NoticeManageActivity.class));
                        }
                        if (names[which].equals("可配置新搜索")) {
                            context.startActivity(new Intent(context, CustomSearchDemoActivity.class));
                        }
                    }
                })
                .show();
    }
}
