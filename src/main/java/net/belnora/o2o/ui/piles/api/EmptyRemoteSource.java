/*
 * Implements EmptyContract.Model with no members of its own, so it issues no requests.
 */
package net.belnora.o2o.ui.piles.api;

import net.belnora.o2o.ui.piles.charge.EmptyContract;

public class EmptyRemoteSource implements EmptyContract.Model {
}
