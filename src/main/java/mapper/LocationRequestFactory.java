package mapper;

import android.content.Context;

import com.dalveno.generic.dto.TrackingLocationDTO;
import com.dalveno.generic.dto.location.LocationRequestDto;

import java.util.ArrayList;
import java.util.List;

import app.lookup.TrackingEvent;
import app.menu.NetworkUtil;
import entity.Location;
import util.DateUtil;

/**
 * Builds the add-tracking-points body: each location as a USER_TRACKING point taken at its own
 * time, for the signed-in user.
 */
public class LocationRequestFactory {

    public static LocationRequestDto create(Context context, List<Location> locations, String serverTime) {
        List<TrackingLocationDTO> points = new ArrayList<>();
        // locations must not be null. An empty list gives a body with no points.
        for (Location location : locations) {
            TrackingLocationDTO point = new TrackingLocationDTO(location);
            // Every point is tagged USER_TRACKING by the enum's name, whatever the location itself
            // records.
            point.setEvent(TrackingEvent.USER_TRACKING.name());
            // A point's time is the location's own time in DateUtil.DATE_TIME_FORMAT. It is kept
            // apart from serverTime, which goes on the body.
            point.setLocationTime(DateUtil.formatDate(DateUtil.DATE_TIME_FORMAT, location.getTime()));
            points.add(point);
        }
        return new LocationRequestDto(NetworkUtil.getUserId(context), serverTime, points);
    }
}
