/*
 * Shows the detail screen for one study item or one laws-and-regulations item taken from the
 * launching Intent's extras. The int extra "type" picks the Serializable to read: 1 reads
 * "studyListItem", 2 reads "lawsRegListItem". Title, content and time are copied into three
 * TextViews.
 */
package com.pelvetec.lz.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.lawsreg.LawsRegListItem;
import com.pelvetec.lz.main.activity.study.StudyListItem;
import com.pelvetec.lz.main.base.UI;
import com.pelvetec.lz.model.ToolBarOptions;

import java.text.SimpleDateFormat;

/**
 * 功能描述：法律法规界面
 */
public class StudyLawsRegActivity extends UI {

    TextView tvTitle;
    TextView tvTime;
    TextView tvDetial;

    public static void start(Context context) {
        start(context, null);
    }


    public static void start(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, StudyLawsRegActivity.class);
        // CLEAR_TOP with SINGLE_TOP removes any activities above an existing instance, and that
        // instance gets the intent in onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With no extras the Intent carries no bundle, so onCreate skips filling the views and
        // they keep their layout defaults.
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studylawgreg);
        ToolBarOptions op = new ToolBarOptions();
        op.titleId = R.string.data_details;
        op.navigateId = R.drawable.ic_back;
        setToolBar(R.id.toolbar_activity, R.id.toolbar_title, op);

        tvTitle = findView(R.id.tv_title);
        tvTime = findView(R.id.tv_time);
        tvDetial = findView(R.id.tv_detial);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = "";
            String detial = "";
            // A type other than 1 or 2 leaves these defaults: empty title and content, and time 0,
            // which hides the time view below.
            long time = 0;
            int type = bundle.getInt("type");
            if (type == 1) {
                StudyListItem studyListItem = (StudyListItem) bundle.getSerializable("studyListItem");
                title = studyListItem.getTitle();
                time = studyListItem.getTime();
                detial = studyListItem.getContent();
            } else if (type == 2) {
                LawsRegListItem lawsRegListItem = (LawsRegListItem) bundle.getSerializable("lawsRegListItem");
                title = lawsRegListItem.getTitle();
                time = lawsRegListItem.getTime();
                detial = lawsRegListItem.getContent();
            }

            tvTitle.setText(title);
            tvDetial.setText(detial);
            if (time > 0){
                // The long is read as epoch milliseconds and cut to a calendar day in the device's
                // default time zone and locale, so a value at midnight UTC can show as the
                // previous or next day.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                tvTime.setText(sdf.format(time));
            }else{
                // Times of 0 or below mean no date, so the view is removed from layout instead of
                // showing an empty line.
                tvTime.setVisibility(View.GONE);
            }
        }


    }
}
