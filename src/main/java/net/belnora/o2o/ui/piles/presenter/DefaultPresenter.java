/*
 * Adds no members; it gives EmptyContract a concrete presenter class.
 */
package net.belnora.o2o.ui.piles.presenter;

import net.belnora.o2o.ui.piles.charge.EmptyContract;

public class DefaultPresenter extends EmptyContract.Presenter {

}
