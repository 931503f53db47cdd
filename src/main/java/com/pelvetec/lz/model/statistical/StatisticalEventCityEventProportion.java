/*
 * Holds one city's event statistics in two independent groups: five per-category event counts
 * (facilities, property, insurance, epi, others) with optional preformatted proportion strings,
 * and a status pair sCount/cCount with the string proportions sProportion/cProportion. The string
 * getters never return null and give "" instead. The float *Int getters work in two ways. The
 * status ones parse the stored string. The category ones ignore their strings and recompute from
 * the counts through BigDecimalUtil and StringUtil.getPercent. The counts must therefore be set
 * before those category getters are read. isTypeEmptyData and isStatusEmptyData check each group
 * for all-zero counts.
 */
package com.pelvetec.lz.model.statistical;

import com.pelvetec.lz.utils.BigDecimalUtil;
import com.pelvetec.lz.utils.StringUtil;

import java.io.Serializable;

public class StatisticalEventCityEventProportion implements Serializable {

    /**
     * These proportions arrive as text and are only parsed on read by getsProportionInt and
     * getcProportionInt; no count here is used to compute them.
     */
    private String sProportion;
    private String cProportion;
    private int sCount;
    private int cCount;

    /**
     * Stored as given; getEventEpiProportionInt does not read this string and recomputes from the
     * counts instead.
     */
    private String eventEpiProportion;
    private int eventEpi;

    public String getEventEpiProportion() {
        return eventEpiProportion == null ? "" : eventEpiProportion;
    }

    /**
     * Numerator is eventEpi and the denominator is BigDecimalUtil.adds over all five category
     * counts, the same denominator used by every category *Int getter. For example, with property
     * 3, facilities 1, insurance 0, epi 2 and others 4, the call is bigToDiv(2, adds(3, 1, 0, 2,
     * 4)), then getPercent, then floatValue. Any exception from these helpers is printed and 0 is
     * returned, so a 0 result does not tell a real zero apart from a failure.
     */
    public float getEventEpiProportionInt() {
        try {

            return StringUtil.getPercent
                    (
                            BigDecimalUtil.bigToDiv(getEventEpi(),
                                    BigDecimalUtil.adds(getEventProperty(), getEventFacilities(), getEventInsurance(), getEventEpi(), getEventOthers())
                            )).floatValue();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns this so calls can be chained, as setEventEpi does; the other setters return void.
     */
    public StatisticalEventCityEventProportion setEventEpiProportion(String eventEpiProportion) {
        this.eventEpiProportion = eventEpiProportion;
        return this;
    }

    public String getsProportion() {
        return sProportion == null ? "" : sProportion;
    }

    /**
     * Float.valueOf on the stored text: "12.5" gives 12.5f, while a null field becomes "" through
     * getsProportion, throws NumberFormatException, and yields 0 after the stack trace is printed.
     */
    public float getsProportionInt() {
        try {
            return Float.valueOf(getsProportion());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getEventEpi() {
        return eventEpi;
    }

    public StatisticalEventCityEventProportion setEventEpi(int eventEpi) {
        this.eventEpi = eventEpi;
        return this;
    }

    public void setsProportion(String sProportion) {
        this.sProportion = sProportion;
    }

    public String getcProportion() {
        return cProportion == null ? "" : cProportion;
    }

    public float getcProportionInt() {
        try {
            return Float.valueOf(getcProportion());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setcProportion(String cProportion) {
        this.cProportion = cProportion;
    }

    public int getsCount() {
        return sCount;
    }

    public void setsCount(int sCount) {
        this.sCount = sCount;
    }

    public int getcCount() {
        return cCount;
    }

    public void setcCount(int cCount) {
        this.cCount = cCount;
    }

    /**
     * eventAll is a separate value that callers must set themselves; no proportion getter or empty
     * check reads it, and it is not kept in step with the five category counts.
     */
    private int eventFacilities;
    private int eventProperty;
    private int eventOthers;
    private int eventInsurance;
    private int eventAll;

    public int getEventFacilities() {
        return eventFacilities;
    }

    public void setEventFacilities(int eventFacilities) {
        this.eventFacilities = eventFacilities;
    }

    public int getEventProperty() {
        return eventProperty;
    }

    public void setEventProperty(int eventProperty) {
        this.eventProperty = eventProperty;
    }

    public int getEventOthers() {
        return eventOthers;
    }

    public void setEventOthers(int eventOthers) {
        this.eventOthers = eventOthers;
    }

    public int getEventAll() {
        return eventAll;
    }

    public void setEventAll(int eventAll) {
        this.eventAll = eventAll;
    }

    private String facilitiesProportion;
    private String propertyProportion;
    private String othersProportion;
    private String insuranceProportion;

    public String getFacilitiesProportion() {
        return facilitiesProportion == null ? "" : facilitiesProportion;
    }

    public float getFacilitiesProportionInt() {
        try {

            // Same computation as getEventEpiProportionInt, with eventFacilities as the numerator
            // over the same five counts; facilitiesProportion is not consulted.
            return StringUtil.getPercent
                    (
                            BigDecimalUtil.bigToDiv(getEventFacilities(),
                                    BigDecimalUtil.adds(getEventProperty(), getEventFacilities(), getEventInsurance(), getEventEpi(), getEventOthers())
                            )).floatValue();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public void setFacilitiesProportion(String facilitiesProportion) {
        this.facilitiesProportion = facilitiesProportion;
    }

    public String getPropertyProportion() {
        return propertyProportion == null ? "" : propertyProportion;
    }

    public float getPropertyProportionInt() {
        try {

            // Same pattern with eventProperty as the numerator; changing the set of counts in the
            // denominator here would make the categories inconsistent with one another.
            return StringUtil.getPercent
                    (
                            BigDecimalUtil.bigToDiv(getEventProperty(),
                                    BigDecimalUtil.adds(getEventProperty(), getEventFacilities(), getEventInsurance(), getEventEpi(), getEventOthers())
                            )).floatValue();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setPropertyProportion(String propertyProportion) {
        this.propertyProportion = propertyProportion;
    }

    public String getOthersProportion() {
        return othersProportion == null ? "" : othersProportion;
    }

    public float getOthersProportionInt() {
        try {

            return StringUtil.getPercent
                    (
                            BigDecimalUtil.bigToDiv(getEventOthers(),
                                    BigDecimalUtil.adds(getEventProperty(), getEventFacilities(), getEventInsurance(), getEventEpi(), getEventOthers())
                            )).floatValue();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setOthersProportion(String othersProportion) {
        this.othersProportion = othersProportion;
    }

    public String getInsuranceProportion() {
        return insuranceProportion == null ? "" : insuranceProportion;
    }

    public float getInsuranceProportionInt() {
        try {

            return StringUtil.getPercent
                    (
                            BigDecimalUtil.bigToDiv(getEventInsurance(),
                                    BigDecimalUtil.adds(getEventProperty(), getEventFacilities(), getEventInsurance(), getEventEpi(), getEventOthers())
                            )).floatValue();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public void setInsuranceProportion(String insuranceProportion) {
        this.insuranceProportion = insuranceProportion;
    }

    public int getEventInsurance() {
        return eventInsurance;
    }

    public void setEventInsurance(int eventInsurance) {
        this.eventInsurance = eventInsurance;
    }

    @Override
    public String toString() {
        // Only the facilities, property and others fields plus eventAll appear in this output;
        // epi, insurance and the status fields are left out.
        return "StatisticalEventCityEventProportion{" +
                "facilitiesProportion='" + facilitiesProportion + '\'' +
                ", propertyProportion='" + propertyProportion + '\'' +
                ", othersProportion='" + othersProportion + '\'' +
                ", eventFacilities=" + eventFacilities +
                ", eventProperty=" + eventProperty +
                ", eventOthers=" + eventOthers +
                ", eventAll=" + eventAll +
                '}';
    }

    /**
     * 类型判断数据为空
     *
     * @return
     */
    public boolean isTypeEmptyData() {
        try {
            // True only when all five category counts are zero; eventAll and the status counts
            // play no part, so a record with only eventAll set still counts as empty.
            if (eventFacilities == 0 &&
                eventProperty == 0 &&
                eventInsurance == 0 &&
                eventEpi == 0 &&
                eventOthers == 0) {
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 状态判断数据为空
     *
     * @return
     */
    public boolean isStatusEmptyData() {
        try {

            // Looks only at sCount and cCount; the string proportions may hold text even when this
            // returns true.
            if (sCount == 0 && cCount == 0) {
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }
}
