/*
 * An abstract Room database that exposes one DAO accessor per stored record type. DatabaseManage
 * builds the single instance with Room.databaseBuilder and calls each accessor once, handing the
 * DAO to a matching wrapper class. Most accessors map to a wrapper of their own. The exception is
 * diseaseCollectUpDao together with collectChildUpDao: both go to DiseaseCollectUpDataUtil, which
 * keeps parent and child rows linked.
 */
package com.pelvetec.lz.database.room.database;

import androidx.room.RoomDatabase;

import com.pelvetec.lz.database.room.dao.AreaDao;
import com.pelvetec.lz.database.room.dao.BridgeMonitorUpDao;
import com.pelvetec.lz.database.room.dao.CollectAllLineRoadDao;
import com.pelvetec.lz.database.room.dao.CollectAllMapDataDao;
import com.pelvetec.lz.database.room.dao.CollectDao;
import com.pelvetec.lz.database.room.dao.DailyInspectDao;
import com.pelvetec.lz.database.room.dao.DiseaseCollectChildUpDao;
import com.pelvetec.lz.database.room.dao.DiseaseCollectUpDao;
import com.pelvetec.lz.database.room.dao.EventObjectDao;
import com.pelvetec.lz.database.room.dao.EventTypeTreeDao;
import com.pelvetec.lz.database.room.dao.EventUploadDao;
import com.pelvetec.lz.database.room.dao.InsuranceUploadDao;
import com.pelvetec.lz.database.room.dao.LightPatrolLineDao;
import com.pelvetec.lz.database.room.dao.LightPatrolMapDataDao;
import com.pelvetec.lz.database.room.dao.LightPatrolRoadDao;
import com.pelvetec.lz.database.room.dao.PatrolDao;
import com.pelvetec.lz.database.room.dao.PatrolLineStatusDao;
import com.pelvetec.lz.database.room.dao.PatrolMapDataDao;
import com.pelvetec.lz.database.room.dao.PatrolRoadDao;
import com.pelvetec.lz.database.room.dao.PatrolRoadLineDao;
import com.pelvetec.lz.database.room.dao.PatrolRoadStatusDao;

/**
 * Callers never create this class directly. The builder in DatabaseManage supplies the concrete
 * instance, and that instance owns every DAO returned below.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract EventUploadDao eventUploadDao();

    public abstract PatrolDao patrolDao();

    public abstract EventTypeTreeDao eventTypeTreeDao();

    public abstract PatrolRoadLineDao patrolRoadLineDao();

    public abstract EventObjectDao eventObjectDao();

    public abstract CollectDao collectDao();

    public abstract InsuranceUploadDao insuranceUploadDao();

    public abstract PatrolRoadDao patrolRoadDao();

    public abstract PatrolRoadStatusDao patrolRoadStatusDao();

    public abstract PatrolLineStatusDao patrolLineStatusDao();

    public abstract PatrolMapDataDao patrolMapDataDao();

    public abstract LightPatrolMapDataDao lightPatrolMapDataDao();

    /**
     * The accessor's name ends in DataDao, but its return type is LightPatrolLineDao.
     * DatabaseManage passes it to LightPatrolLineDataUtil.
     */
    public abstract LightPatrolLineDao lightPatrolLineDataDao();

    public abstract LightPatrolRoadDao lightPatrolRoadDataDao();

    public abstract CollectAllMapDataDao collectAllMapDataDao();

    public abstract CollectAllLineRoadDao collectAllLineRoadDao();

    public abstract AreaDao areaDao();

    public abstract DiseaseCollectUpDao diseaseCollectUpDao();

    /**
     * Returns the child-row DAO for disease collection. It is used only together with
     * diseaseCollectUpDao, inside DiseaseCollectUpDataUtil.
     */
    public abstract DiseaseCollectChildUpDao collectChildUpDao();

    public abstract BridgeMonitorUpDao bridgeMonitorUpDao();

    public abstract DailyInspectDao dailyInspectDao();
}
