/*
 * Singleton-scoped holder of a MessageApi and the UserLocationParams, both received through its
 * injected constructor and kept in final fields.
 */
package anda.travel.passenger.data.message;

import anda.travel.passenger.api.MessageApi;
import anda.travel.passenger.data.params.UserLocationParams;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 消息的远程数据
 */
@Singleton
public class MessageSource {

    private final MessageApi api;
    private final UserLocationParams locationParams;

    @Inject
    public MessageSource(MessageApi api, UserLocationParams locationParams) {
        this.api = api;
        this.locationParams = locationParams;
    }
}
