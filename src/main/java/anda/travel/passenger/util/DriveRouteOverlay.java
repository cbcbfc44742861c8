/*
 * Draws one driving route on an AMap as a chain of polylines. addToMap walks each step's traffic
 * sections, then the through points, then a final link to the end point. Each piece starts at the
 * last point of the piece before it, so the line has no gaps. Every polyline is kept in one list
 * so removeFromMap can take them all off. addToMap clears earlier lines first, so calling it twice
 * does not draw the route twice.
 */
package anda.travel.passenger.util;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 在地图上画一条驾车路线：按路况分段着色，两端接到起点与终点。
 */
public class DriveRouteOverlay {

    private static final float ROUTE_WIDTH = 17.0f;

    private final AMap map;
    private final DrivePath path;
    private final LatLng start;
    private final LatLng end;
    private final List<LatLonPoint> throughPoints;
    /**
     * Owned by this overlay: addSegment and the tail add to it, and removeFromMap empties it.
     */
    private final List<Polyline> polylines = new ArrayList<>();

    public DriveRouteOverlay(AMap map, DrivePath path, LatLng start, LatLng end, List<LatLonPoint> throughPoints) {
        this.map = map;
        this.path = path;
        this.start = start;
        this.end = end;
        this.throughPoints = throughPoints;
    }

    public void addToMap() {
        removeFromMap();
        // Starting from start joins the first piece to the origin. With a null start, the first
        // piece begins at the route's own first point instead.
        LatLng last = start;
        for (DriveStep step : path.getSteps()) {
            List<TMC> tmcs = step.getTMCs();
            // A step without traffic data is drawn whole in the default colour.
            if (tmcs == null || tmcs.isEmpty()) {
                last = addSegment(last, step.getPolyline(), null);
                continue;
            }
            for (TMC tmc : tmcs) {
                last = addSegment(last, tmc.getPolyline(), tmc.getStatus());
            }
        }
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                // Each through point becomes a one-point segment, which draws a straight line from
                // the previous end to that point.
                last = addSegment(last, Collections.singletonList(point), null);
            }
        }
        // The tail runs from the last drawn point to end. It is skipped when end is null, or when
        // nothing was drawn and start was null.
        if (last != null && end != null) {
            List<LatLng> tail = new ArrayList<>();
            tail.add(last);
            tail.add(end);
            polylines.add(map.addPolyline(new PolylineOptions().addAll(tail)
                    .color(colorOf(null)).width(ROUTE_WIDTH)));
        }
    }

    public void removeFromMap() {
        for (Polyline polyline : polylines) {
            if (polyline != null) {
                polyline.remove();
            }
        }
        polylines.clear();
    }

    /**
     * 从上一段的末点接着画一段，返回这段的末点
     */
    private LatLng addSegment(LatLng from, List<LatLonPoint> points, String status) {
        // Null or empty points draw nothing and return from unchanged, so the chain continues from
        // the same place.
        if (points == null || points.isEmpty()) {
            return from;
        }
        List<LatLng> latLngs = new ArrayList<>();
        // Example: from A with points P1 and P2, this draws A-P1-P2 and returns P2.
        if (from != null) {
            latLngs.add(from);
        }
        for (LatLonPoint point : points) {
            latLngs.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        polylines.add(map.addPolyline(new PolylineOptions().addAll(latLngs)
                .color(colorOf(status)).width(ROUTE_WIDTH)));
        return latLngs.get(latLngs.size() - 1);
    }

    /**
     * Maps the traffic status text (smooth, slow, congested, severely congested) to green, yellow,
     * red and dark red. Null or any other text gets blue.
     */
    private static int colorOf(String status) {
        if ("畅通".equals(status)) {
            return Color.parseColor("#3DBF6A");
        } else if ("缓行".equals(status)) {
            return Color.parseColor("#F5C342");
        } else if ("拥堵".equals(status)) {
            return Color.parseColor("#E5453D");
        } else if ("严重拥堵".equals(status)) {
            return Color.parseColor("#A3201A");
        }
        return Color.parseColor("#3E88F5");
    }
}
