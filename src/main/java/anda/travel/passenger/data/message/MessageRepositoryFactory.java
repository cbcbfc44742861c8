/*
 * Dagger factory for MessageRepository. Each get() call pulls a MessageSource from the stored
 * provider and constructs a new MessageRepository, with no caching here. The static create() wraps
 * a provider in this factory.
 */
package anda.travel.passenger.data.message;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageRepositoryFactory implements Factory<MessageRepository> {
    private final Provider<MessageSource> sourceProvider;

    public MessageRepositoryFactory(Provider<MessageSource> sourceProvider) {
        assert sourceProvider != null;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public MessageRepository get() {
        return new MessageRepository(sourceProvider.get());
    }

    public static Factory<MessageRepository> create(Provider<MessageSource> sourceProvider) {
        return new MessageRepositoryFactory(sourceProvider);
    }
}
