/*
 * Singleton-scoped holder for the MessageSource it receives through its injected constructor.
 */
package anda.travel.passenger.data.message;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 消息
 */
@Singleton
public class MessageRepository {

    private final MessageSource source;

    @Inject
    public MessageRepository(MessageSource source) {
        this.source = source;
    }
}
