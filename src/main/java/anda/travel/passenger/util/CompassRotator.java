/*
 * Turns a map marker to follow the phone's heading, using the rotation-vector sensor. start and
 * stop register and unregister this listener, and the started flag makes repeated calls do
 * nothing. Each sensor event converts the rotation vector to an azimuth and applies it to whatever
 * marker setMarker last set.
 */
package anda.travel.passenger.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.amap.api.maps.model.Marker;

/**
 * 按手机朝向旋转"我的位置"标记（方向传感器）。
 */
public class CompassRotator implements SensorEventListener {

    private final SensorManager sensorManager;
    private final Sensor sensor;
    private final float[] rotation = new float[9];
    private final float[] orientation = new float[3];
    private Marker marker;
    private boolean started;

    public CompassRotator(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // With no sensor service or no rotation-vector sensor, sensor stays null and start never
        // registers.
        sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    public void start() {
        if (started || sensor == null) {
            return;
        }
        started = true;
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        sensorManager.unregisterListener(this, sensor);
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events that arrive before setMarker, or after it is set to null, are ignored.
        if (marker == null) {
            return;
        }
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        SensorManager.getOrientation(rotation, orientation);
        // orientation[0] is the azimuth in radians, from -π to π, which gives -180 to 180 in
        // degrees. The next line's (360 - azimuth) % 360 then maps azimuth 90 to 270, and -90 to
        // 90 (450 % 360).
        float azimuth = (float) Math.toDegrees(orientation[0]);
        // 地图标记的旋转角为逆时针
        marker.setRotateAngle((360 - azimuth) % 360);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
