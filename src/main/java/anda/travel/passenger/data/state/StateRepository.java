/*
 * Empty singleton-scoped type whose only member is an injectable no-argument constructor.
 */
package anda.travel.passenger.data.state;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 状态
 */
@Singleton
public class StateRepository {

    @Inject
    public StateRepository() {
    }
}
