/*
 * Marker interface with no methods; implementing it adds no obligations.
 */
package anda.travel.passenger.common.base;

public interface BasePresenter {
}
