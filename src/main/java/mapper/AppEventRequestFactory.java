package mapper;

import android.content.Context;

import com.dalveno.generic.dto.appEvent.AppEventRequestDTO;

import java.util.List;

import app.menu.NetworkUtil;
import entity.AppEvent;

/**
 * Builds the app event upload body for the signed-in user.
 */
public class AppEventRequestFactory {

    /**
     * The user id is read through NetworkUtil from the context on each call. The events and
     * serverTime go straight to the body's constructor.
     */
    public static AppEventRequestDTO create(Context context, List<AppEvent> events, String serverTime) {
        return new AppEventRequestDTO(NetworkUtil.getUserId(context), serverTime, events);
    }
}
