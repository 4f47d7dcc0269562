package com.veldazo.juma001.bean.db;

/**
 * Entity mapped to table "HOLIDAY".
 */
public class holiday {

    /** Not-null value; "yyyy-MM-dd", the primary key. */
    private String day;
    /**
     * Nullable; its TEXT column has no NOT NULL.
     */
    private String name;
    /**
     * Stored in a NOT NULL column, so an unset value is saved as 0.
     */
    private int status;

    public holiday() {
    }

    public holiday(String day) {
        this.day = day;
    }

    /**
     * Argument order follows holidayDao's column order.
     */
    public holiday(String day, String name, int status) {
        this.day = day;
        this.name = name;
        this.status = status;
    }

    /** Not-null value. */
    public String getDay() {
        return day;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setDay(String day) {
        this.day = day;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
