/*
 * Pairs a tag name with an int star value in a Serializable bean with plain accessors.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 标签。
 */
public class TagEntity implements Serializable {
    private String tagName;
    /**
     * Reads 0 when never set, and no range is enforced.
     */
    private int star;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
