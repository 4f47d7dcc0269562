/*
 * Holds one BANNER row: a nullable Long id that bannerDao fills in after insert, an int type that
 * can never be null, and two nullable strings. The one-argument constructor sets only the id, and
 * the full constructor takes its fields in table column order.
 */
package com.veldazo.juma001.bean.db;

/**
 * Entity mapped to table "BANNER".
 */
public class banner {

    private Long id;
    private int type;
    private String typeData;
    private String imageUrl;

    public banner() {
    }

    public banner(Long id) {
        this.id = id;
    }

    public banner(Long id, int type, String typeData, String imageUrl) {
        this.id = id;
        this.type = type;
        this.typeData = typeData;
        this.imageUrl = imageUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeData() {
        return typeData;
    }

    public void setTypeData(String typeData) {
        this.typeData = typeData;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
