/*
 * Holds a paged response as a three-level tree of plain data holders: RoadInfoModel wraps one
 * DataBean, the DataBean carries four paging counters and a list of ListBean entries, and each
 * ListBean carries its own list of ChildSectionBean entries. Data enters only through setters and
 * leaves only through getters; no method here computes, validates or copies anything, apart from
 * isColleted, which derives a boolean from the collected counter. Every level implements
 * Serializable and declares no transient fields, so serializing the root writes the whole tree,
 * including whatever sits in the Object-typed fields. Callers must walk the tree top-down and test
 * each reference for null, because a reference that was never set stays null.
 */
package com.pelvetec.lz.main.netserver.model;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree; the only state it adds to BaseModel is the data reference, and since it
 * declares no constructor the compiler-supplied no-argument one leaves data null until setData is
 * called. No serialVersionUID is declared at any level, so the runtime derives one from each
 * class's shape and adding or removing a field makes earlier serialized copies fail to deserialize
 * with InvalidClassException.
 */
public class RoadInfoModel extends BaseModel implements Serializable {

    /**
     * Single entry point to the payload; a reader must test it for null before calling getList or
     * any paging getter on it, or a NullPointerException follows.
     */
    private DataBean data;

    /**
     * Returns the stored reference itself, not a copy, so changes a caller makes to the returned
     * DataBean, such as replacing its list, are seen by every other holder of this model.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole payload at once; null is accepted and simply clears it, and the caller's
     * DataBean is shared rather than copied, so later edits to that object show through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * One page of results: four int counters plus the list of entries on the page. Being a static
     * nested class it keeps no hidden reference to a RoadInfoModel, so it can be created, passed
     * around and serialized on its own.
     */
    public static class DataBean implements Serializable {

        /**
         * The counters are plain ints with no checks between them: setting total to 45 and
         * pageSize to 10 leaves totalPage at whatever was last set, 0 if never set, so paging code
         * must not assume the three agree.
         */
        private int total;
        /**
         * Because these are primitives, a value that was never set reads as 0 and cannot be told
         * apart from an explicit 0; a loop such as pageNo < totalPage would not run at all on an
         * untouched object.
         */
        private int totalPage;
        /**
         * Stored exactly as given; nothing in this class fixes whether counting starts at 0 or 1,
         * so code advancing pages must take that convention from wherever the values are produced.
         */
        private int pageNo;
        /**
         * A zero pageSize is stored without complaint, and int division by it throws
         * ArithmeticException. Deriving a page count also needs rounding up: with total 45 and
         * pageSize 10, 45 / 10 gives 4 because int division drops the remainder, while (45 + 10 -
         * 1) / 10 gives 5.
         */
        private int pageSize;
        /**
         * Entries of the current page in the order they were supplied; the field is null until
         * setList runs, and an empty list is a different value, so readers should handle both
         * cases.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Returns the live list: adding or removing elements through it changes this DataBean
         * directly, and a null result means no list was ever set.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the caller's list reference without copying, so caller and object share one list
         * afterwards; for serialization to succeed the list implementation and each element must
         * themselves be serializable.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One top-level entry of the page, holding its own counters and a nested list of
         * ChildSectionBean items. Several fields are typed Object, so their runtime type is
         * whatever was assigned, and code reading them must check with instanceof before casting.
         */
        public static class ListBean implements Serializable {

            /**
             * Primitive key: a missing value reads as 0, so 0 cannot be used to tell a real entry
             * from an unset one.
             */
            private int id;
            /**
             * Typed int here but Object in ChildSectionBean, so the same name holds different
             * types at the two levels; matching a parent to its children needs an explicit
             * conversion, since for example an Integer 3 does not equal a Double 3.0 under equals.
             */
            private int areaid;
            /**
             * Text fields stay null when unset; unlike the Object-typed fields below they need no
             * cast when read.
             */
            private String code;
            private String name;
            /**
             * From here the Object-typed fields accept any value, and different entries may hold
             * different types in the same field; assigning a value whose class is not serializable
             * makes serializing the whole tree fail with NotSerializableException.
             */
            private Object rdPathDeptCode;
            private Object rdPathDeptName;
            private Object qrcodeId;
            private Object createTime;
            private Object updateTime;
            /**
             * Independent of childSection: nothing keeps this in step with that list's size, so 3
             * children can sit beside a sectionCount of 0, and readers should choose one source
             * deliberately.
             */
            private int sectionCount;
            /**
             * No code here sums the children's distance values into this one, so the parent's
             * figure and the children's figures can disagree.
             */
            private int distance;
            /**
             * Object here but String in ChildSectionBean, so a value copied from a child keeps its
             * String type yet must be cast back when read through getManagement at this level.
             */
            private Object management;
            private int fiCount;
            /**
             * The accessors are getSCount and setSCount; a tool matching by field name sees
             * sCount, while JavaBeans introspection, which keeps a name whose first two letters
             * are capitals unchanged, sees SCount, so renaming either side can break mapping.
             */
            private int sCount;
            /**
             * The same naming split applies here: the field is cCount while its accessor pair
             * getCCount and setCCount forms the JavaBeans property CCount.
             */
            private int cCount;
            /**
             * Typed Object at this level but String in ChildSectionBean, so the same-named value
             * must be cast here yet not in the child.
             */
            private Object townName;
            /**
             * Defaults to false when never set, so a missing value and an explicit false look the
             * same.
             */
            private boolean reachInspect;
            /**
             * Second level of nesting; null until setChildSection runs, so iterating it without a
             * check throws NullPointerException.
             */
            private List<ChildSectionBean> childSection;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getAreaid() {
                return areaid;
            }

            public void setAreaid(int areaid) {
                this.areaid = areaid;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns the stored Object unchanged; a caller expecting a String must test
             * instanceof first, since casting a Number to String throws ClassCastException.
             */
            public Object getRdPathDeptCode() {
                return rdPathDeptCode;
            }

            public void setRdPathDeptCode(Object rdPathDeptCode) {
                this.rdPathDeptCode = rdPathDeptCode;
            }

            public Object getRdPathDeptName() {
                return rdPathDeptName;
            }

            public void setRdPathDeptName(Object rdPathDeptName) {
                this.rdPathDeptName = rdPathDeptName;
            }

            public Object getQrcodeId() {
                return qrcodeId;
            }

            public void setQrcodeId(Object qrcodeId) {
                this.qrcodeId = qrcodeId;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public int getSectionCount() {
                return sectionCount;
            }

            public void setSectionCount(int sectionCount) {
                this.sectionCount = sectionCount;
            }

            public int getDistance() {
                return distance;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public Object getManagement() {
                return management;
            }

            public void setManagement(Object management) {
                this.management = management;
            }

            public int getFiCount() {
                return fiCount;
            }

            public void setFiCount(int fiCount) {
                this.fiCount = fiCount;
            }

            public int getSCount() {
                return sCount;
            }

            public void setSCount(int sCount) {
                this.sCount = sCount;
            }

            public int getCCount() {
                return cCount;
            }

            public void setCCount(int cCount) {
                this.cCount = cCount;
            }

            public Object getTownName() {
                return townName;
            }

            public void setTownName(Object townName) {
                this.townName = townName;
            }

            /**
             * Uses the is prefix allowed for boolean properties, so JavaBeans introspection names
             * the property reachInspect; it returns false for any entry on which setReachInspect
             * was never called.
             */
            public boolean isReachInspect() {
                return reachInspect;
            }

            public void setReachInspect(boolean reachInspect) {
                this.reachInspect = reachInspect;
            }

            /**
             * Returns the live child list, so sorting or filtering it in place reorders or drops
             * children for every holder of this entry.
             */
            public List<ChildSectionBean> getChildSection() {
                return childSection;
            }

            /**
             * Stores the caller's list by reference; null is accepted and makes getChildSection
             * return null again.
             */
            public void setChildSection(List<ChildSectionBean> childSection) {
                this.childSection = childSection;
            }

            /**
             * Innermost level: one child item with many fields, most typed Object and a smaller
             * group typed String or int. Its only derived value is isColleted; every other method
             * simply stores or returns a field, and the Object-typed getters return whatever was
             * assigned, so callers must check runtime types before casting.
             */
            public static class ChildSectionBean implements Serializable {

                /**
                 * Primitive key like the parent's id; 0 is both the default and a possible real
                 * value, so it cannot mark an unset child.
                 */
                private int id;
                /**
                 * Held as Object, unlike the parent's int areaid, so an Integer 3 and a Long 3
                 * stored here do not compare equal with equals; code matching children to parents
                 * should bring both sides to one numeric type first.
                 */
                private Object areaid;
                /**
                 * Plain Strings that stay null until set; the class supplies no fallback, so a
                 * routine showing displayName needs its own default for null.
                 */
                private String displayName;
                private String code;
                private Object deptCode;
                private Object deptName;
                private String rdPathCode;
                private String rdPathName;
                private Object adminUserId;
                private Object villUserId;
                private Object villUserName;
                private Object townUserId;
                private Object townUserName;
                /**
                 * Start and end values are kept as text and never parsed or checked here, and
                 * nothing orders one before the other; numeric comparison requires parsing first,
                 * since as Strings "10" sorts before "9".
                 */
                private String startPile;
                private String endPile;
                /**
                 * Position and axis values are Strings too; the class neither splits nor validates
                 * them, and an unset value is null rather than empty, so readers must handle null
                 * before any string operation.
                 */
                private String startPosition;
                private String endPosition;
                private String mapAxis;
                private String startAxis;
                private String endAxis;
                private String townCode;
                private String townName;
                private String techGrade;
                private String laneType;
                private String surfaceType;
                /**
                 * Width and thickness are Strings, so arithmetic on them needs parsing:
                 * Double.parseDouble("6.5") gives 6.5, while a null input throws
                 * NullPointerException and a non-numeric one throws NumberFormatException rather
                 * than yielding 0.
                 */
                private String bedWidth;
                private String surfaceWidth;
                private String thickness;
                /**
                 * speed, distance and rdMaintId are primitive ints defaulting to 0; unlike their
                 * Object-typed neighbours they can never be null, so an unset value shows up as 0
                 * rather than as absence.
                 */
                private int speed;
                private int distance;
                private int rdMaintId;
                private Object rdMaintName;
                /**
                 * management and maintenance are Strings here, whereas the parent ListBean holds
                 * management as Object.
                 */
                private String management;
                private String maintenance;
                /**
                 * Every field from here through updateTime is typed Object with no constraint:
                 * each may hold a Boolean, Number, String or null independently of the others, and
                 * the fields whose names begin with is are not booleans, so testing them needs
                 * instanceof checks or equals against a concrete value rather than a plain if.
                 */
                private Object broChainType;
                private Object isStartDemar;
                private Object startDemarType;
                private Object isEndDemar;
                private Object endDemarType;
                private Object isTraffic;
                private Object isCgSec;
                private Object isThroughCity;
                private Object isBroSec;
                private Object isHighSpeed;
                private Object feeNature;
                private Object landform;
                private Object pass;
                private Object dhtv;
                private Object maintTypeTime;
                private Object maintTypeMoney;
                private Object maintDistance;
                private Object canGreenDistance;
                private Object greeningDistance;
                private Object gbmDistance;
                private Object civiDistance;
                private Object culCount;
                private Object culDistance;
                private Object repeatSecDept;
                private Object repeatPathCode;
                private Object repeatStartPile;
                private Object repeatEndPile;
                private Object newlyBuilt;
                /**
                 * begunDate through trafficDate are plain Objects despite their names, so no date
                 * type, parsing or time-zone handling is involved here; a reader must inspect the
                 * runtime type before formatting them.
                 */
                private Object begunDate;
                private Object completDate;
                private Object acceptDate;
                private Object trafficDate;
                private Object rebuild;
                private Object recentRepairs;
                private Object changeCause;
                private Object samplingCode;
                private Object proUcode;
                private Object proPname;
                private Object proPcode;
                /**
                 * Ten separate numbered fields rather than an array or list, so code treating them
                 * as a sequence must call each accessor from getProvUcode1 to getProvUcode10 by
                 * name; an eleventh would need a new field plus its own accessor pair.
                 */
                private Object provUcode1;
                private Object provUcode2;
                private Object provUcode3;
                private Object provUcode4;
                private Object provUcode5;
                private Object provUcode6;
                private Object provUcode7;
                private Object provUcode8;
                private Object provUcode9;
                private Object provUcode10;
                private Object oldPathCode;
                private Object oldPathName;
                private Object oldStartPile;
                private Object oldEndPile;
                private Object isPartPro;
                private Object ipeae;
                private Object isReport;
                /**
                 * startLng, startLat, endLng and endLat are Object-typed, whereas the axis and
                 * position fields above are Strings, so the two kinds of value need different
                 * conversions before use.
                 */
                private Object startLng;
                private Object startLat;
                private Object endLng;
                private Object endLat;
                private Object isAroundRd;
                private Object isAvoidTown;
                private Object isBuildPla;
                private Object isSpecMaint;
                private Object aadt;
                private Object uncorPcode;
                private Object uncorSpile;
                private Object uncorEpile;
                private Object reportRemark;
                private Object auditState;
                private Object reserveDistance;
                private Object edited;
                /**
                 * createTime and updateTime are Object at both the ListBean and ChildSectionBean
                 * levels, so neither level offers a typed timestamp.
                 */
                private Object createTime;
                private Object updateTime;
                /**
                 * times and unfinished are independent ints; nothing relates one to the other, and
                 * values such as 2 and 5 or a negative number are stored exactly as given.
                 */
                private int times;
                private int unfinished;
                /**
                 * Stored as given with no format check; null when never set.
                 */
                private String mobile;
                private String areaName;

                /**
                 * Read by isColleted, which treats exactly 1 as true; every other value, including
                 * the default 0, counts as false.
                 */
                private int collected;

                public int getCollected() {
                    return collected;
                }

                /**
                 * Any int is stored; values such as 2 or -1 are kept, and isColleted then reports
                 * false for them because it tests equality with 1 only.
                 */
                public void setCollected(int collected) {
                    this.collected = collected;
                }

                /**
                 * Gets its answer through getCollected rather than reading the field, so a
                 * subclass overriding getCollected changes this result too. Traced: collected 1
                 * gives true; 0, 2 or -1 give false. Under JavaBeans introspection this method
                 * alone forms a read-only boolean property named colleted, separate from the int
                 * property collected.
                 */
                public boolean isColleted(){
                    return getCollected() == 1;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public Object getAreaid() {
                    return areaid;
                }

                public void setAreaid(Object areaid) {
                    this.areaid = areaid;
                }

                public String getDisplayName() {
                    return displayName;
                }

                public void setDisplayName(String displayName) {
                    this.displayName = displayName;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public Object getDeptCode() {
                    return deptCode;
                }

                public void setDeptCode(Object deptCode) {
                    this.deptCode = deptCode;
                }

                public Object getDeptName() {
                    return deptName;
                }

                public void setDeptName(Object deptName) {
                    this.deptName = deptName;
                }

                public String getRdPathCode() {
                    return rdPathCode;
                }

                public void setRdPathCode(String rdPathCode) {
                    this.rdPathCode = rdPathCode;
                }

                public String getRdPathName() {
                    return rdPathName;
                }

                public void setRdPathName(String rdPathName) {
                    this.rdPathName = rdPathName;
                }

                public Object getAdminUserId() {
                    return adminUserId;
                }

                public void setAdminUserId(Object adminUserId) {
                    this.adminUserId = adminUserId;
                }

                public Object getVillUserId() {
                    return villUserId;
                }

                public void setVillUserId(Object villUserId) {
                    this.villUserId = villUserId;
                }

                public Object getVillUserName() {
                    return villUserName;
                }

                public void setVillUserName(Object villUserName) {
                    this.villUserName = villUserName;
                }

                public Object getTownUserId() {
                    return townUserId;
                }

                public void setTownUserId(Object townUserId) {
                    this.townUserId = townUserId;
                }

                public Object getTownUserName() {
                    return townUserName;
                }

                public void setTownUserName(Object townUserName) {
                    this.townUserName = townUserName;
                }

                public String getStartPile() {
                    return startPile;
                }

                public void setStartPile(String startPile) {
                    this.startPile = startPile;
                }

                public String getEndPile() {
                    return endPile;
                }

                public void setEndPile(String endPile) {
                    this.endPile = endPile;
                }

                public String getStartPosition() {
                    return startPosition;
                }

                public void setStartPosition(String startPosition) {
                    this.startPosition = startPosition;
                }

                public String getEndPosition() {
                    return endPosition;
                }

                public void setEndPosition(String endPosition) {
                    this.endPosition = endPosition;
                }

                public String getStartAxis() {
                    return startAxis;
                }

                public void setStartAxis(String startAxis) {
                    this.startAxis = startAxis;
                }

                public String getEndAxis() {
                    return endAxis;
                }

                public void setEndAxis(String endAxis) {
                    this.endAxis = endAxis;
                }

                public String getTownCode() {
                    return townCode;
                }

                public void setTownCode(String townCode) {
                    this.townCode = townCode;
                }

                public String getTownName() {
                    return townName;
                }

                public void setTownName(String townName) {
                    this.townName = townName;
                }

                public String getTechGrade() {
                    return techGrade;
                }

                public void setTechGrade(String techGrade) {
                    this.techGrade = techGrade;
                }

                public String getLaneType() {
                    return laneType;
                }

                public void setLaneType(String laneType) {
                    this.laneType = laneType;
                }

                public String getSurfaceType() {
                    return surfaceType;
                }

                public void setSurfaceType(String surfaceType) {
                    this.surfaceType = surfaceType;
                }

                public String getBedWidth() {
                    return bedWidth;
                }

                public void setBedWidth(String bedWidth) {
                    this.bedWidth = bedWidth;
                }

                public String getSurfaceWidth() {
                    return surfaceWidth;
                }

                public void setSurfaceWidth(String surfaceWidth) {
                    this.surfaceWidth = surfaceWidth;
                }

                public String getThickness() {
                    return thickness;
                }

                public void setThickness(String thickness) {
                    this.thickness = thickness;
                }

                public int getSpeed() {
                    return speed;
                }

                public void setSpeed(int speed) {
                    this.speed = speed;
                }

                public int getDistance() {
                    return distance;
                }

                public void setDistance(int distance) {
                    this.distance = distance;
                }

                public int getRdMaintId() {
                    return rdMaintId;
                }

                public void setRdMaintId(int rdMaintId) {
                    this.rdMaintId = rdMaintId;
                }

                public Object getRdMaintName() {
                    return rdMaintName;
                }

                public void setRdMaintName(Object rdMaintName) {
                    this.rdMaintName = rdMaintName;
                }

                public String getManagement() {
                    return management;
                }

                public void setManagement(String management) {
                    this.management = management;
                }

                public String getMaintenance() {
                    return maintenance;
                }

                public void setMaintenance(String maintenance) {
                    this.maintenance = maintenance;
                }

                public Object getBroChainType() {
                    return broChainType;
                }

                public void setBroChainType(Object broChainType) {
                    this.broChainType = broChainType;
                }

                public Object getIsStartDemar() {
                    return isStartDemar;
                }

                public void setIsStartDemar(Object isStartDemar) {
                    this.isStartDemar = isStartDemar;
                }

                public Object getStartDemarType() {
                    return startDemarType;
                }

                public void setStartDemarType(Object startDemarType) {
                    this.startDemarType = startDemarType;
                }

                public Object getIsEndDemar() {
                    return isEndDemar;
                }

                public void setIsEndDemar(Object isEndDemar) {
                    this.isEndDemar = isEndDemar;
                }

                public Object getEndDemarType() {
                    return endDemarType;
                }

                public void setEndDemarType(Object endDemarType) {
                    this.endDemarType = endDemarType;
                }

                public Object getIsTraffic() {
                    return isTraffic;
                }

                public void setIsTraffic(Object isTraffic) {
                    this.isTraffic = isTraffic;
                }

                public Object getIsCgSec() {
                    return isCgSec;
                }

                public void setIsCgSec(Object isCgSec) {
                    this.isCgSec = isCgSec;
                }

                public Object getIsThroughCity() {
                    return isThroughCity;
                }

                public void setIsThroughCity(Object isThroughCity) {
                    this.isThroughCity = isThroughCity;
                }

                public Object getIsBroSec() {
                    return isBroSec;
                }

                public void setIsBroSec(Object isBroSec) {
                    this.isBroSec = isBroSec;
                }

                public Object getIsHighSpeed() {
                    return isHighSpeed;
                }

                public void setIsHighSpeed(Object isHighSpeed) {
                    this.isHighSpeed = isHighSpeed;
                }

                public Object getFeeNature() {
                    return feeNature;
                }

                public void setFeeNature(Object feeNature) {
                    this.feeNature = feeNature;
                }

                public Object getLandform() {
                    return landform;
                }

                public void setLandform(Object landform) {
                    this.landform = landform;
                }

                public Object getPass() {
                    return pass;
                }

                public void setPass(Object pass) {
                    this.pass = pass;
                }

                public Object getDhtv() {
                    return dhtv;
                }

                public void setDhtv(Object dhtv) {
                    this.dhtv = dhtv;
                }

                public Object getMaintTypeTime() {
                    return maintTypeTime;
                }

                public void setMaintTypeTime(Object maintTypeTime) {
                    this.maintTypeTime = maintTypeTime;
                }

                public Object getMaintTypeMoney() {
                    return maintTypeMoney;
                }

                public void setMaintTypeMoney(Object maintTypeMoney) {
                    this.maintTypeMoney = maintTypeMoney;
                }

                public Object getMaintDistance() {
                    return maintDistance;
                }

                public void setMaintDistance(Object maintDistance) {
                    this.maintDistance = maintDistance;
                }

                public Object getCanGreenDistance() {
                    return canGreenDistance;
                }

                public void setCanGreenDistance(Object canGreenDistance) {
                    this.canGreenDistance = canGreenDistance;
                }

                public Object getGreeningDistance() {
                    return greeningDistance;
                }

                public void setGreeningDistance(Object greeningDistance) {
                    this.greeningDistance = greeningDistance;
                }

                public Object getGbmDistance() {
                    return gbmDistance;
                }

                public void setGbmDistance(Object gbmDistance) {
                    this.gbmDistance = gbmDistance;
                }

                public Object getCiviDistance() {
                    return civiDistance;
                }

                public void setCiviDistance(Object civiDistance) {
                    this.civiDistance = civiDistance;
                }

                public Object getCulCount() {
                    return culCount;
                }

                public void setCulCount(Object culCount) {
                    this.culCount = culCount;
                }

                public Object getCulDistance() {
                    return culDistance;
                }

                public void setCulDistance(Object culDistance) {
                    this.culDistance = culDistance;
                }

                public Object getRepeatSecDept() {
                    return repeatSecDept;
                }

                public void setRepeatSecDept(Object repeatSecDept) {
                    this.repeatSecDept = repeatSecDept;
                }

                public Object getRepeatPathCode() {
                    return repeatPathCode;
                }

                public void setRepeatPathCode(Object repeatPathCode) {
                    this.repeatPathCode = repeatPathCode;
                }

                public Object getRepeatStartPile() {
                    return repeatStartPile;
                }

                public void setRepeatStartPile(Object repeatStartPile) {
                    this.repeatStartPile = repeatStartPile;
                }

                public Object getRepeatEndPile() {
                    return repeatEndPile;
                }

                public void setRepeatEndPile(Object repeatEndPile) {
                    this.repeatEndPile = repeatEndPile;
                }

                public Object getNewlyBuilt() {
                    return newlyBuilt;
                }

                public void setNewlyBuilt(Object newlyBuilt) {
                    this.newlyBuilt = newlyBuilt;
                }

                public Object getBegunDate() {
                    return begunDate;
                }

                public void setBegunDate(Object begunDate) {
                    this.begunDate = begunDate;
                }

                public Object getCompletDate() {
                    return completDate;
                }

                public void setCompletDate(Object completDate) {
                    this.completDate = completDate;
                }

                public Object getAcceptDate() {
                    return acceptDate;
                }

                public void setAcceptDate(Object acceptDate) {
                    this.acceptDate = acceptDate;
                }

                public Object getTrafficDate() {
                    return trafficDate;
                }

                public void setTrafficDate(Object trafficDate) {
                    this.trafficDate = trafficDate;
                }

                public Object getRebuild() {
                    return rebuild;
                }

                public void setRebuild(Object rebuild) {
                    this.rebuild = rebuild;
                }

                public Object getRecentRepairs() {
                    return recentRepairs;
                }

                public void setRecentRepairs(Object recentRepairs) {
                    this.recentRepairs = recentRepairs;
                }

                public Object getChangeCause() {
                    return changeCause;
                }

                public void setChangeCause(Object changeCause) {
                    this.changeCause = changeCause;
                }

                public Object getSamplingCode() {
                    return samplingCode;
                }

                public void setSamplingCode(Object samplingCode) {
                    this.samplingCode = samplingCode;
                }

                public Object getProUcode() {
                    return proUcode;
                }

                public void setProUcode(Object proUcode) {
                    this.proUcode = proUcode;
                }

                public Object getProPname() {
                    return proPname;
                }

                public void setProPname(Object proPname) {
                    this.proPname = proPname;
                }

                public Object getProPcode() {
                    return proPcode;
                }

                public void setProPcode(Object proPcode) {
                    this.proPcode = proPcode;
                }

                public Object getProvUcode1() {
                    return provUcode1;
                }

                public void setProvUcode1(Object provUcode1) {
                    this.provUcode1 = provUcode1;
                }

                public Object getProvUcode2() {
                    return provUcode2;
                }

                public void setProvUcode2(Object provUcode2) {
                    this.provUcode2 = provUcode2;
                }

                public Object getProvUcode3() {
                    return provUcode3;
                }

                public void setProvUcode3(Object provUcode3) {
                    this.provUcode3 = provUcode3;
                }

                public Object getProvUcode4() {
                    return provUcode4;
                }

                public void setProvUcode4(Object provUcode4) {
                    this.provUcode4 = provUcode4;
                }

                public Object getProvUcode5() {
                    return provUcode5;
                }

                public void setProvUcode5(Object provUcode5) {
                    this.provUcode5 = provUcode5;
                }

                public Object getProvUcode6() {
                    return provUcode6;
                }

                public void setProvUcode6(Object provUcode6) {
                    this.provUcode6 = provUcode6;
                }

                public Object getProvUcode7() {
                    return provUcode7;
                }

                public void setProvUcode7(Object provUcode7) {
                    this.provUcode7 = provUcode7;
                }

                public Object getProvUcode8() {
                    return provUcode8;
                }

                public void setProvUcode8(Object provUcode8) {
                    this.provUcode8 = provUcode8;
                }

                public Object getProvUcode9() {
                    return provUcode9;
                }

                public void setProvUcode9(Object provUcode9) {
                    this.provUcode9 = provUcode9;
                }

                public Object getProvUcode10() {
                    return provUcode10;
                }

                public void setProvUcode10(Object provUcode10) {
                    this.provUcode10 = provUcode10;
                }

                public Object getOldPathCode() {
                    return oldPathCode;
                }

                public void setOldPathCode(Object oldPathCode) {
                    this.oldPathCode = oldPathCode;
                }

                public Object getOldPathName() {
                    return oldPathName;
                }

                public void setOldPathName(Object oldPathName) {
                    this.oldPathName = oldPathName;
                }

                public Object getOldStartPile() {
                    return oldStartPile;
                }

                public void setOldStartPile(Object oldStartPile) {
                    this.oldStartPile = oldStartPile;
                }

                public Object getOldEndPile() {
                    return oldEndPile;
                }

                public void setOldEndPile(Object oldEndPile) {
                    this.oldEndPile = oldEndPile;
                }

                public Object getIsPartPro() {
                    return isPartPro;
                }

                public void setIsPartPro(Object isPartPro) {
                    this.isPartPro = isPartPro;
                }

                public Object getIpeae() {
                    return ipeae;
                }

                public void setIpeae(Object ipeae) {
                    this.ipeae = ipeae;
                }

                public Object getIsReport() {
                    return isReport;
                }

                public void setIsReport(Object isReport) {
                    this.isReport = isReport;
                }

                public Object getStartLng() {
                    return startLng;
                }

                /**
                 * Accepts any Object, so a Double 112.5 and a String "112.5" are both stored as
                 * given yet compare unequal under equals; code writing here should settle on one
                 * type.
                 */
                public void setStartLng(Object startLng) {
                    this.startLng = startLng;
                }

                public Object getStartLat() {
                    return startLat;
                }

                public void setStartLat(Object startLat) {
                    this.startLat = startLat;
                }

                public Object getEndLng() {
                    return endLng;
                }

                public void setEndLng(Object endLng) {
                    this.endLng = endLng;
                }

                public Object getEndLat() {
                    return endLat;
                }

                public void setEndLat(Object endLat) {
                    this.endLat = endLat;
                }

                public Object getIsAroundRd() {
                    return isAroundRd;
                }

                public void setIsAroundRd(Object isAroundRd) {
                    this.isAroundRd = isAroundRd;
                }

                public Object getIsAvoidTown() {
                    return isAvoidTown;
                }

                public void setIsAvoidTown(Object isAvoidTown) {
                    this.isAvoidTown = isAvoidTown;
                }

                public Object getIsBuildPla() {
                    return isBuildPla;
                }

                public void setIsBuildPla(Object isBuildPla) {
                    this.isBuildPla = isBuildPla;
                }

                public Object getIsSpecMaint() {
                    return isSpecMaint;
                }

                public void setIsSpecMaint(Object isSpecMaint) {
                    this.isSpecMaint = isSpecMaint;
                }

                /**
                 * Returns Object; to use it as a number, test instanceof Number and call intValue
                 * or doubleValue, since a direct cast to Integer fails when a Double or Long was
                 * stored.
                 */
                public Object getAadt() {
                    return aadt;
                }

                public void setAadt(Object aadt) {
                    this.aadt = aadt;
                }

                public Object getUncorPcode() {
                    return uncorPcode;
                }

                public void setUncorPcode(Object uncorPcode) {
                    this.uncorPcode = uncorPcode;
                }

                public Object getUncorSpile() {
                    return uncorSpile;
                }

                public void setUncorSpile(Object uncorSpile) {
                    this.uncorSpile = uncorSpile;
                }

                public Object getUncorEpile() {
                    return uncorEpile;
                }

                public void setUncorEpile(Object uncorEpile) {
                    this.uncorEpile = uncorEpile;
                }

                public Object getReportRemark() {
                    return reportRemark;
                }

                public void setReportRemark(Object reportRemark) {
                    this.reportRemark = reportRemark;
                }

                public Object getAuditState() {
                    return auditState;
                }

                public void setAuditState(Object auditState) {
                    this.auditState = auditState;
                }

                public Object getReserveDistance() {
                    return reserveDistance;
                }

                public void setReserveDistance(Object reserveDistance) {
                    this.reserveDistance = reserveDistance;
                }

                /**
                 * Returns Object, so a condition needs a form such as
                 * Boolean.TRUE.equals(getEdited()), which is false for null, for a Boolean false
                 * and for any non-Boolean value such as the String "true".
                 */
                public Object getEdited() {
                    return edited;
                }

                public void setEdited(Object edited) {
                    this.edited = edited;
                }

                public Object getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(Object createTime) {
                    this.createTime = createTime;
                }

                public Object getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(Object updateTime) {
                    this.updateTime = updateTime;
                }

                public String getMapAxis() {
                    return mapAxis;
                }

                public void setMapAxis(String mapAxis) {
                    this.mapAxis = mapAxis;
                }

                /**
                 * Returns 0 both when the value was never set and when it was set to 0.
                 */
                public int getTimes() {
                    return times;
                }

                public void setTimes(int times) {
                    this.times = times;
                }

                public int getUnfinished() {
                    return unfinished;
                }

                public void setUnfinished(int unfinished) {
                    this.unfinished = unfinished;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                /**
                 * areaName is a String here while areaid on the same object is an Object; they are
                 * stored and read independently and nothing keeps them consistent.
                 */
                public String getAreaName() {
                    return areaName;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }
            }
        }
    }


}
