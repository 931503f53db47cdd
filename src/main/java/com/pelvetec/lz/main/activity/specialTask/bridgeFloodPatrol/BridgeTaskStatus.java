package com.pelvetec.lz.main.activity.specialTask.bridgeFloodPatrol;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BridgeTaskStatus {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_AGO = 1;
    public static final int TYPE_CENTRAL = 2;
    public static final int TYPE_LATER = 3;
    @IntDef({TYPE_ALL, TYPE_AGO, TYPE_CENTRAL, TYPE_LATER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TASK_PATROL_TYPE{

    }

    /**
     * The patrol filter for each page; the patrol list activity passes one of these to each
     * BridgeFloodTaskPatrolFragment it builds.
     */
    public static final int PATROL_STATE_ALL = 0;
    public static final int PATROL_STATE_YES = 1;
    public static final int PATROL_STATE_NO = 2;
    @IntDef({PATROL_STATE_ALL, PATROL_STATE_YES, PATROL_STATE_NO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TASK_PATROL_STATE{

    }

}
