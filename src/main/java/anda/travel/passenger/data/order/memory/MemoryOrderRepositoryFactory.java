/*
 * Dagger factory held as a single enum constant. get and create each build a new
 * MemoryOrderRepository, and the factory caches nothing.
 */
package anda.travel.passenger.data.order.memory;

import dagger.internal.Factory;

public enum MemoryOrderRepositoryFactory implements Factory<MemoryOrderRepository> {
    INSTANCE;


    @Override
    public MemoryOrderRepository get() {
        return create();
    }

    public MemoryOrderRepository create() {
        return new MemoryOrderRepository();
    }

    public static Factory<MemoryOrderRepository> getInstance() {
        return INSTANCE;
    }
}
