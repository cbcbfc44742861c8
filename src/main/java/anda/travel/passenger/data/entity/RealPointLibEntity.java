/*
 * Represents track points as LitePal rows tagged with an order uuid. createFrom builds a row from
 * a RealPointEntity, and only read accessors are exposed.
 */
package anda.travel.passenger.data.entity;

import org.litepal.crud.DataSupport;

/**
 * 行程实际轨迹点（LitePal 本地表，按 orderUuid 查询）。
 */
public class RealPointLibEntity extends DataSupport {
    private String orderUuid;
    private double lat;
    private double lng;

    /**
     * Copies lat and lng and sets orderUuid, but does not call save, so the row is not stored
     * until a later LitePal save.
     */
    public static RealPointLibEntity createFrom(RealPointEntity point, String orderUuid) {
        RealPointLibEntity entity = new RealPointLibEntity();
        entity.orderUuid = orderUuid;
        entity.lat = point.getLat();
        entity.lng = point.getLng();
        return entity;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
