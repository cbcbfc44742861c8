/*
 * A plain data holder for a pushed driver position. The outer wrapper holds one nested
 * DriverPositionBean with the driver id, latitude, longitude and current trip fare. No field is
 * checked: doubles that were never set read as 0.0, and references read as null.
 */
package anda.travel.passenger.service.socket.message;

/**
 * 长连接推送：司机位置。
 */
public class PushDriverPositionBean {
    private DriverPositionBean driverPositionBean;

    public DriverPositionBean getDriverPositionBean() {
        return driverPositionBean;
    }

    public void setDriverPositionBean(DriverPositionBean driverPositionBean) {
        this.driverPositionBean = driverPositionBean;
    }

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class DriverPositionBean {
        private String driverUuid;
        /**
         * Coordinates are stored exactly as given; nothing here checks their range.
         */
        private double lat;
        private double lng;
        // 当前行程费用
        private double fare;

        public String getDriverUuid() {
            return driverUuid;
        }

        public void setDriverUuid(String driverUuid) {
            this.driverUuid = driverUuid;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getFare() {
            return fare;
        }

        public void setFare(double fare) {
            this.fare = fare;
        }
    }
}
