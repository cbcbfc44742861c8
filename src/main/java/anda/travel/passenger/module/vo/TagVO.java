/*
 * One tag, with its name and, for rating tags, a star level, copied from its entity.
 */
package anda.travel.passenger.module.vo;

import anda.travel.passenger.data.entity.TagEntity;

import java.io.Serializable;

/**
 * 标签（捎话 / 评价 / 求助）。
 */
public class TagVO implements Serializable {
    private String tagName;
    // 评价标签对应的星级
    private int star;

    public static TagVO createFrom(TagEntity entity) {
        TagVO vo = new TagVO();
        vo.tagName = entity.getTagName();
        vo.star = entity.getStar();
        return vo;
    }

    public String getTagName() {
        return tagName;
    }

    public int getStar() {
        return star;
    }
}
