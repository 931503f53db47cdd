/*
 * Holds the app's single Room database and the per-table wrapper objects that the rest of the code
 * uses for storage. getInstance builds everything on first use. It opens a database file whose
 * name is prefixed with the current user id, creates each wrapper, and hands each its DAO. Callers
 * then reach a table through the matching getter. close shuts the database and clears the
 * singleton, so the next getInstance call opens the file again from scratch.
 */
package com.pelvetec.lz.database.room.manage;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.database.room.database.AppDatabase;
import com.pelvetec.lz.utils.ApplicationManage;

public class DatabaseManage {
    /**
     * volatile, so the null reset in close is visible to threads that call getInstance later.
     */
    private static volatile DatabaseManage databaseManage;
    /**
     * The file name is prefixed with the user id in init. For user id 42 the file is
     * "42DatabaseLuzhang.db", so each user id gets its own separate database file.
     */
    private static final String databaseName = "DatabaseLuzhang.db";
    private AppDatabase database;
    private EventUploatDataUtil uploatDataUtil;
    private PatrolDataUtil patrolDataUtil;
    private EventTypeTreeDataUtil eventTypeTreeDataUtil;
    private PatrolRoadLineDataUtil roadLineDataUtil;
    private PatrolRoadDataUtil roadDataUtil;
    private EventObjectDataUtil eventObjectDataUtil;
    private CollectDataUtil collectDataUtil;
    private InsuranceUploatDataUtil insuranceUploatDataUtil;
    private PatrolRoadStatusDataUtil patrolRoadStatusDataUtil;
    private PatrolLineStatusDataUtil patrolLineStatusDataUtil;
    private PatrolMapDataUtil patrolMapDataUtil;
    private LightPatrolMapDataUtil lightPatrolMapDataUtil;
    private LightPatrolLineDataUtil lightPatrolLineDataUtil;
    private LightPatrolRoadDataUtil lightPatrolRoadDataUtil;
    private CollectAllMapDataUtil collectAllMapDataUtil;
    private CollectAllLineRoadDataUtil collectAllLineRoadDataUtil;
    private AreaDataUtil areaDataUtil;
    private DiseaseCollectUpDataUtil diseaseCollectUpDataUtil;
    private BridgeMonitorUpDataUtil bridgeMonitorUpDataUtil;
    private DailyInspectDataUtil dailyInspectDataUtil;

    /**
     * Every call takes the class lock, so the inner null check always sees a settled value. The
     * instance is created and filled by init() while the lock is held. The field is set before
     * init() finishes, but every path to it goes through this lock, so no getInstance caller
     * receives a half-built instance. The first call after close() builds a new one.
     */
    public static DatabaseManage getInstance() {
        synchronized (DatabaseManage.class) {
            if (databaseManage == null) {
                synchronized (DatabaseManage.class) {
                    if (databaseManage == null) {
                        databaseManage = new DatabaseManage();
                        databaseManage.init();
                    }
                }
            }
        }
        return databaseManage;
    }

    /**
     * Reads the user id at build time, so the database file is fixed for this instance's lifetime.
     * A different user id takes effect only after close() and a new getInstance().
     */
    private void init() {
        Context context = ApplicationManage.getApplicationContext();
        int userId = DemoCache.getUserid();
        database = Room.databaseBuilder(context, AppDatabase.class, userId + databaseName)
                .addCallback(new RoomDatabase.Callback() {
                    // Room  数据库首次创建调用
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        // Both callbacks only call super, so creating or opening the database does
                        // nothing beyond Room's default behaviour.
                        super.onCreate(db);
                    }

                    // Room  数据库打开时调用
                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        super.onOpen(db);
                    }
                }).allowMainThreadQueries()  //主线程中进行数据库操作
                .fallbackToDestructiveMigration() //数据库升级后用新数据库替换原数据库
                .build();
        // All wrappers are created first and then given their DAOs. The database must already be
        // built at this point, because each DAO comes from it.
        uploatDataUtil = new EventUploatDataUtil();
        patrolDataUtil = new PatrolDataUtil();
        eventTypeTreeDataUtil = new EventTypeTreeDataUtil();
        roadLineDataUtil = new PatrolRoadLineDataUtil();
        roadDataUtil = new PatrolRoadDataUtil();
        eventObjectDataUtil = new EventObjectDataUtil();
        collectDataUtil = new CollectDataUtil();
        insuranceUploatDataUtil = new InsuranceUploatDataUtil();
        patrolRoadStatusDataUtil = new PatrolRoadStatusDataUtil();
        patrolLineStatusDataUtil = new PatrolLineStatusDataUtil();
        patrolMapDataUtil = new PatrolMapDataUtil();
        lightPatrolMapDataUtil = new LightPatrolMapDataUtil();
        lightPatrolLineDataUtil = new LightPatrolLineDataUtil();
        lightPatrolRoadDataUtil = new LightPatrolRoadDataUtil();
        collectAllMapDataUtil = new CollectAllMapDataUtil();
        collectAllLineRoadDataUtil = new CollectAllLineRoadDataUtil();
        areaDataUtil = new AreaDataUtil();
        diseaseCollectUpDataUtil = new DiseaseCollectUpDataUtil();
        bridgeMonitorUpDataUtil = new BridgeMonitorUpDataUtil();
        dailyInspectDataUtil = new DailyInspectDataUtil();
        // Each wrapper's init must run before its getter is used. Otherwise the wrapper's DAO
        // field is null.
        uploatDataUtil.init(database.eventUploadDao());
        patrolDataUtil.init(database.patrolDao());
        eventTypeTreeDataUtil.init(database.eventTypeTreeDao());
        roadLineDataUtil.init(database.patrolRoadLineDao());
        roadDataUtil.init(database.patrolRoadDao());
        eventObjectDataUtil.init(database.eventObjectDao());
        collectDataUtil.init(database.collectDao());
        insuranceUploatDataUtil.init(database.insuranceUploadDao());
        patrolRoadStatusDataUtil.init(database.patrolRoadStatusDao());
        patrolLineStatusDataUtil.init(database.patrolLineStatusDao());
        patrolMapDataUtil.init(database.patrolMapDataDao());
        lightPatrolMapDataUtil.init(database.lightPatrolMapDataDao());
        lightPatrolLineDataUtil.init(database.lightPatrolLineDataDao());
        lightPatrolRoadDataUtil.init(database.lightPatrolRoadDataDao());
        collectAllMapDataUtil.init(database.collectAllMapDataDao());
        collectAllLineRoadDataUtil.init(database.collectAllLineRoadDao());
        areaDataUtil.init(database.areaDao());
        // The disease wrapper is the only one that takes two DAOs: parent rows and their child
        // rows.
        diseaseCollectUpDataUtil.init(database.diseaseCollectUpDao(), database.collectChildUpDao());
        bridgeMonitorUpDataUtil.init(database.bridgeMonitorUpDao());
        dailyInspectDataUtil.init(database.dailyInspectDao());
    }

    /**
     * The getters return the same wrapper objects for the whole lifetime of this instance.
     */
    public EventUploatDataUtil getUploatDataUtil() {
        return uploatDataUtil;
    }

    public PatrolDataUtil getPatrolDataUtil() {
        return patrolDataUtil;
    }

    public EventTypeTreeDataUtil getEventTypeTreeDataUtil() {
        return eventTypeTreeDataUtil;
    }

    public PatrolRoadLineDataUtil getRoadLineDataUtil() {
        return roadLineDataUtil;
    }

    public EventObjectDataUtil getEventObjectDataUtil() {
        return eventObjectDataUtil;
    }

    public CollectDataUtil getCollectDataUtil() {
        return collectDataUtil;
    }

    public PatrolRoadDataUtil getRoadDataUtil() {
        return roadDataUtil;
    }

    public InsuranceUploatDataUtil getInsuranceUploatDataUtil() {
        return insuranceUploatDataUtil;
    }

    public PatrolRoadStatusDataUtil getPatrolRoadStatusDataUtil() {
        return patrolRoadStatusDataUtil;
    }

    public PatrolLineStatusDataUtil getPatrolLineStatusDataUtil() {
        return patrolLineStatusDataUtil;
    }

    public PatrolMapDataUtil getPatrolMapDataUtil() {
        return patrolMapDataUtil;
    }

    public LightPatrolMapDataUtil getLightPatrolMapDataUtil() {
        return lightPatrolMapDataUtil;
    }

    public LightPatrolLineDataUtil getLightPatrolLineDataUtil() {
        return lightPatrolLineDataUtil;
    }

    public LightPatrolRoadDataUtil getLightPatrolRoadDataUtil() {
        return lightPatrolRoadDataUtil;
    }

    public CollectAllMapDataUtil getCollectAllMapDataUtil() {
        return collectAllMapDataUtil;
    }

    public CollectAllLineRoadDataUtil getCollectAllLineRoadDataUtil() {
        return collectAllLineRoadDataUtil;
    }

    public AreaDataUtil getAreaDataUtil() {
        return areaDataUtil;
    }

    /**
     * Closes the database if it is still open, then clears the singleton. Wrappers taken earlier
     * still hold DAOs of the closed database, so fetch them again through getInstance()
     * afterwards.
     */
    public void close(){
        if(database.isOpen()){
                 database.close();
         }
         databaseManage =null;
    }

    public DiseaseCollectUpDataUtil getDiseaseCollectUpDataUtil() {
        return diseaseCollectUpDataUtil;
    }

    public BridgeMonitorUpDataUtil getBridgeMonitorUpDataUtil() {
        return bridgeMonitorUpDataUtil;
    }

    public DailyInspectDataUtil getDailyInspectDataUtil() {
        return dailyInspectDataUtil;
    }
}
