/*
 * Serializable record of six string attributes and an optional list of photo strings, filled
 * through the constructor or setters and read back through plain getters.
 */
package com.pelvetec.lz.model.luchanluquan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LCLQInfo  implements Serializable{
   private  String name;
    private  String type;
    private  String pathName;
    private  String pile;
    private  String area;
    private  String maix;
    /**
     * Not set by the constructor, so it stays null until setPhotoList is called.
     */
    private List<String> photoList;

    public LCLQInfo (String name, String type, String pathName, String pile, String area, String maix){

        this.name =name;
        this.type=type;
        this.pathName=pathName;
        this.pile =pile;
        this.area=area;
        this.maix=maix;
    }

    /**
     * Returns a fresh empty list when photoList is null, and items added to that returned list are
     * not stored, so callers must use setPhotoList to keep them.
     */
    public List<String> getPhotoList() {return photoList==null?new ArrayList<>():photoList;}

    public void setPhotoList(List<String> photoList) {this.photoList = photoList;}

    public String getName() {return name;}

    public void setName(String name) {this.name = name;}

    public String getType() {return type;}

    public void setType(String type) {this.type = type;}

    public String getPathName() {return pathName;}

    public void setPathName(String pathName) {this.pathName = pathName;}

    public String getPile() {return pile;}

    public void setPile(String pile) {this.pile = pile;}

    public String getArea() {return area;}

    public void setArea(String area) {this.area = area;}

    public String getMaix() {return maix;}

    public void setMaix(String maix) {this.maix = maix;}
}
