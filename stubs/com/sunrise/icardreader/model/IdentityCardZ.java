// Stand-in for the Sunrise ID-card reader SDK (not served): icardreader.model.IdentityCardZ, the
// data read from one identity card.
package com.sunrise.icardreader.model;

public class IdentityCardZ {
    public String address;
    public String authority;
    public String birth;
    public String cardNo;
    public String ethnicity;
    public String name;
    public String period;
    public String periodStart;
    public String periodEnd;
    public String sex;
    public byte[] avatar;
    public String originalString;
    public byte[] originalBytes;
    public String UUID;
    public String nfcSignature;
    public String timeTag;
    public String englishName;
    public String chineseName;
    public String nationality;
    public String idType;
    public String issuanceDate;
    public String expiryDate;
    public String authorityCode;
    public String PassNu;
    public String PassCardNo;
    public String CertType;
}
