/*
 * Describes one insurance item by a type string, a name, an int required flag and an optional
 * selectItems string. Values come in through one of three constructors or the setters and are
 * returned exactly as stored.
 */
package com.pelvetec.lz.model.insurance;

public class InsuranceItem {
    private String itemType;
    private String itemName;
    private String selectItems;
    /**
     * A plain int, so it reads 0 until set; this class gives no meaning to particular values.
     */
    private int isRequired;

    /**
     * Leaves every reference field null and isRequired 0 for the setters to fill.
     */
    public InsuranceItem(){}


    /**
     * selectItems stays null with this constructor; use the four-argument one to set it.
     */
    public InsuranceItem(String itemType, String itemName, int isRequired) {
        this.itemType = itemType;
        this.itemName = itemName;
        this.isRequired = isRequired;
    }

    public InsuranceItem(String itemType, String itemName, int isRequired, String selectItems) {
        this.itemType = itemType;
        this.itemName = itemName;
        this.isRequired = isRequired;
        this.selectItems = selectItems;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(int isRequired) {
        this.isRequired = isRequired;
    }

    public String getSelectItems() {
        return selectItems;
    }

    public void setSelectItems(String selectItems) {
        this.selectItems = selectItems;
    }
}
