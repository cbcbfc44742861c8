package anda.travel.passenger.api;

/**
 * Message endpoints, relative to {@link AppPreferences#getVcPassengerUrl()}; nothing in the app calls one yet.
 */
public interface MessageApi {
}
