/*
 * Enum-singleton factory for StateRepository. With no dependencies, one shared INSTANCE serves
 * every request, and both get() and create() return a new StateRepository.
 */
package anda.travel.passenger.data.state;

import dagger.internal.Factory;

public enum StateRepositoryFactory implements Factory<StateRepository> {
    INSTANCE;


    @Override
    public StateRepository get() {
        return create();
    }

    public StateRepository create() {
        return new StateRepository();
    }

    public static Factory<StateRepository> getInstance() {
        return INSTANCE;
    }
}
