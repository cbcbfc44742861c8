/*
 * Caches the plate, car and name text views under one driver-info view and fills them from a
 * DriverVO. Color and brand are joined into a single car line.
 */
package anda.travel.passenger.module.detail;

import anda.travel.passenger.R;
import anda.travel.passenger.module.vo.DriverVO;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * 司机信息：车牌、车辆颜色品牌、司机姓名
 */
public class DriverInfoHolder {

    private final TextView mTvDriverPlate;
    private final TextView mTvDriverCar;
    private final TextView mTvDriverName;

    public DriverInfoHolder(View rootView) {
        mTvDriverPlate = (TextView) rootView.findViewById(R.id.tv_driver_plate);
        mTvDriverCar = (TextView) rootView.findViewById(R.id.tv_driver_car);
        mTvDriverName = (TextView) rootView.findViewById(R.id.tv_driver_name);
    }

    /**
     * driver must be non-null. SpecialDetailCompletedHolder checks for null before calling.
     */
    public void setDriverInfo(DriverVO driver) {
        mTvDriverPlate.setText(driver.getPlateNumber());
        // Color and brand are each skipped when empty, and the separator appears only between two
        // present parts. For example, red with Audi gives "red · Audi", brand alone gives "Audi",
        // and neither leaves the line empty.
        StringBuilder car = new StringBuilder();
        if (!TextUtils.isEmpty(driver.getVehicleColor())) {
            car.append(driver.getVehicleColor());
        }
        if (!TextUtils.isEmpty(driver.getVehicleBrand())) {
            car.append(car.length() > 0 ? " · " : "").append(driver.getVehicleBrand());
        }
        mTvDriverCar.setText(car);
        mTvDriverName.setText(driver.getName());
    }
}
